package com.zenlemex.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared keys and literals. Several are contracts with Context: changing a thread-param key or the
 * cache-name key changes what existing lookups find.
 */
public class CONSTANT {

	public final static String USER_INFO = "user_info";
	
	/*标点符号常量值**/
	public final static String CMMOT = ".";
	
	public final static String SEMICOLON = ";";

	public final static String UNDER_LINE = "_";
	
	//英文","
	public final static String COMMA_SYMBOL = ",";
	
	/*系统常量值**/
	public final static String PREFIX = "GD";
	
	/*日志频道常量值**/
	public final static String IS_LOG_AUDIT = "isLogAudit";
	
	public final static String IS_THREE_MANAGE = "isThreeManage";
	
	// 加密算法
	/**
	 * Standard JCA algorithm names, as accepted by MessageDigest and Mac getInstance.
	 */
	public static final String KEY_SHA = "SHA";

    public static final String KEY_MD5 = "MD5";
	
	// MAC算法
	/**
	 * "HmacMD5" is the standard JCA algorithm name, so it must keep the provider's exact spelling.
	 */
	public static final String KEY_MAC = "HmacMD5";
	
	//常用的Charset类的个一些常用静态实例的名称
	public static final String UTF_8 = "UTF-8";
	
	/*组件名**/
	public final static String KEY_FIELD_SESSION_FACTORY = "sessionFactory";
	
	public final static String KEY_DEFAULT_SESSION_FACTORY = "default_session_factory_name";
	
	//根节点的父ID
	/**
	 * A string, so root nodes are matched by the text "-1" rather than by a numeric id.
	 */
	public final static String ROOT_TREE_NODE_PID = "-1";
	
	//登录次数
	public final static String KEY_LOGIN_COUNT_LIMIT = "loginCountLimit";
	/*上下文线程参数Key值**/
	//存放criteria的列表
	public final static String KEY_THREAD_PARAM_LIST = "thread_param_4_list";
	/**
	 * Context.set(ServletRequest) writes the request parameters, the copied attributes and the
	 * session under these three keys; Context.getSession reads the session back by its key.
	 */
	//线程请求参数
	public final static String KEY_THREAD_PARAM_REQ_PARAMETER = "thread_param_4_parameter";
	//线程请求Attribute
	public final static String KEY_THREAD_PARAM_REQ_ATTRIBUTE = "thread_param_4_ATTRIBUTE";
	//线程的Session
	public final static String KEY_THREAD_PARAM_SESSION = "thread_param_4_session";
	//线程的当前操作的用户
	public final static String KEY_THREAD_PARAM_USER = "thread_param_4_user";
	//线程的当前操作的用户的登陆名称
	public final static String KEY_THREAD_PARAM_USERNAME = "thread_param_4_username";
	//session中用于保存用户的attribute的key
	public final static String KEY_SESSION_USER = "session_user";


	/**
	 * 枚举类泛型参数，
	 * 	利用反射获取枚举类获取泛型参数类型与配置文件配置的，泛型参数类型做比较来动态扫描包下的类
	 * 
	 */
	/*枚举类扫描的包key值*/
	//枚举类泛型配置,扫描的包路径名称
	public final static String KEY_ENUM_SCAN_PACKAGE = "enum_scan_package";
	//枚举类泛型配置,扫描的包路径下类是否有AnnotationClass Annotation标记
	public final static String KEY_ENUM_SCAN_ANNOTATION_CLASS = "enum_scan_annotation_class";
	//枚举类泛型配置,扫描的包路径下类继承的接口类名 - 比较的参数
	public final static String KEY_ENUM_SCAN_INTERFACE_CLASS = "enum_scan_interface_class";
	
	//redis
	/* Redis Service Default Port */
	public final static String KEY_REDIS_DEFAULT_PORT = "6379";
	
	/**
	 * Configuration property names, not values; KEY_REDIS_DEFAULT_PORT above is the port value
	 * itself, although it carries the KEY_ prefix.
	 */
	//redis服务IP
	public final static String KEY_REDIS_SERVERS_HOST = "redis.host";
	
	//redis服务端口
	public final static String KEY_REDIS_SERVERS_PORT = "redis.port";
	
	//redis服务密码
	public final static String KEY_REDIS_SERVERS_PASSWORD = "redis.password";
	
	/**
	 *
	 * 默认缓存过期时间key
	 *
	 */
	public final static String KEY_DEFAULT_CACHE_EXPIRE_TIME = "default_cache_expire_time";
	
	/**
	 *
	 * 默认缓存名字key
	 *
	 */
	public final static String KEY_DEFAULT_CACHE_NAME = "default_cache_name";
	
	//管理员用户ID
	/**
	 * 超级管理员idsKey
	 */
	public final static String KEY_SUPER_ADMIN_IDS = "super_admin_ids";
	
	//管理员用户名
	/**
	 * 超级管理员userNamesKey
	 */
	public final static String KEY_SUPER_ADMIN_NAMES = "super_admin_userNames";
		
	public final static String KEY_DEFAULT_BASEPLATFORM_RESOURCE_ID = "default_baseplatform_resource_id";
	
	public final static String KEY_DEFAULT_BASEPLATFORM_USER_MANAGE_ID = "default_baseplatform_user_manage_id";
	
	/*枚举类中用于匹配value值为空的默认值*/
	public final static Integer KEY_ENUM_NULL_VALUE = 1000;
	
	//是否删除 否
	/*未删除的数据标识*/
	public final static String UN_DELETE = "0";
	
	//是否开启1：是
	/**
	 * 默认开启状态
	 */
	public final static String OPEN_STATUS = "1";
	
	//登录一系列调整信息码 -- begin
	public final static String LOGIN_EQ_OLD_USER_NAME = "-1";
	/**
	 * Codes are strings so they can be used directly as keys of LOGIN_MSG below; a new code needs
	 * a matching entry there.
	 */
	public final static String LOGIN_SUCCESS = "0";
	public final static String LOGIN_NO_USER_NAME = "1";
	public final static String LOGIN_WRONG_PWD = "2";
	public final static String LOGIN_NULL_USER_NAME = "3";
	public final static String LOGIN_NULL_PWD = "4";
	//登录一系列调整信息码 -- end
	
	//登录系列调整提示 -- begin
	public final static Map<String,String> LOGIN_MSG = new HashMap<String, String>(){
		// Needed because the anonymous subclass inherits HashMap's Serializable.
		private static final long serialVersionUID = -8164653884996984485L;
		{
			put("-1","登录的账号与原账号相同");
			put("0","登录成功");
			put("1","用户不存在");
			put("2","密码错误");
			put("3","请输入用户名");
			put("4","请输入密码");
		}
	};
	//登录系列调整提示-- end
}
