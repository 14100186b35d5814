package com.zenlemex.common;

/**
 * Shared keys and literals. Several are contracts with Context: changing a thread-param key or the
 * cache-name key changes what existing lookups find.
 */
public class CONSTANT {
    /*标点符号常量值**/
    public static final String CMMOT = ".";
    public static final String SEMICOLON = ";";
    public static final String UNDER_LINE = "_";
    //英文","
    public static final String COMMA_SYMBOL = ",";

    /*系统常量值**/
    public static final String PREFIX = "GD";

    /*日志频道常量值**/
    public static final String IS_LOG_AUDIT="isLogAudit";
    public static final String IS_THREE_MANAGE="isThreeManage";

    // 加密算法
    public static final String KEY_SHA = "SHA";
    public static final String KEY_MD5 = "MD5";
    /**
     * "HmacMD5" is the standard JCA algorithm name, so it must keep the provider's exact spelling.
     */
    public static final String KEY_MAC = "HmacMD5";
    public static final String UTF_8 = "UTF-8";

    /*组件名**/
    public static final String KEY_FIELD_SESSION_FACTORY = "sessionFactory";
    public static final String KEY_DEFAULT_SESSION_FACTORY = "default_session_factory_name";
    /**
     * A string, so root nodes are matched by the text "-1" rather than by a numeric id.
     */
    public static final String ROOT_TREE_NODE_PID="-1";
    public static final String KEY_LOGIN_COUNT_LIMIT="loginCountLimit";
    /*上下文线程参数Key值**/
    public static final String KEY_THREAD_PARAM_LIST = "thread_param_4_list";
    /**
     * Context.set(ServletRequest) writes the request parameters, the copied attributes and the
     * session under these three keys; Context.getSession reads the session back by its key.
     */
    public static final String KEY_THREAD_PARAM_REQ_PARAMETER = "thread_param_4_parameter";
    public static final String KEY_THREAD_PARAM_REQ_ATTRIBUTE = "thread_param_4_ATTRIBUTE";
    public static final String KEY_THREAD_PARAM_SESSION = "thread_param_4_session";
    public static final String KEY_THREAD_PARAM_USER = "thread_param_4_user";
    public static final String KEY_THREAD_PARAM_USERNAME = "thread_param_4_username";
    public static final String KEY_SESSION_USER = "session_user";
    /*枚举类扫描的包key值*/
    public static final String KEY_ENUM_SCAN_PACKAGE = "enum_scan_package";
    public static final String KEY_ENUM_SCAN_ANNOTATION_CLASS = "enum_scan_annotation_class";
    public static final String KEY_ENUM_SCAN_INTERFACE_CLASS = "enum_scan_interface_class";
    /* Redis Service Default Port */
    public static final String KEY_REDIS_DEFAULT_PORT = "6379";
    //redis服务IP
    public static final String KEY_REDIS_SERVERS_HOST = "redis.host";
    //redis服务端口
    public static final String KEY_REDIS_SERVERS_PORT = "redis.port";
    //redis服务密码
    public static final String KEY_REDIS_SERVERS_PASSWORD = "redis.password";
    /**
     *
     * 默认缓存过期时间key
     *
     */
    public static final String KEY_DEFAULT_CACHE_EXPIRE_TIME="default_cache_expire_time";
    /**
     *
     * 默认缓存名字key
     *
     */
    public static final String KEY_DEFAULT_CACHE_NAME="default_cache_name";
    /**
     * 超级管理员idsKey
     */
    public static final String KEY_SUPER_ADMIN_IDS="super_admin_ids";
    /**
     * 超级管理员userNamesKey
     */
    public static final String KEY_SUPER_ADMIN_NAMES="super_admin_userNames";

    public static final String KEY_DEFAULT_BASEPLATFORM_RESOURCE_ID ="default_baseplatform_resource_id";
    public static final String KEY_DEFAULT_BASEPLATFORM_USER_MANAGE_ID ="default_baseplatform_user_manage_id";

    /*枚举类中用于匹配value值为空的默认值*/
    public static final Integer KEY_ENUM_NULL_VALUE = 1000;

    /*未删除的数据标识*/
    public static final String UN_DELETE = "0";

    /**
     * 默认开启状态
     */
    public static final String OPEN_STATUS = "1";
}
