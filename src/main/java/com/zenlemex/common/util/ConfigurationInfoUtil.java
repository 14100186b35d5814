/*
 * Reads application settings from two kinds of source. An XML configuration, loaded once at class
 * initialization from /conf/config.xml via Commons Configuration, backs getString, getList, getInt
 * and the prefix lookups, and the string readers re-decode each value from ISO-8859-1 bytes to
 * UTF-8. Classpath properties or text files are read by get and getProperties and cached per file
 * name in PARAMS, which the three file readers share. Whichever reader first loads a given name
 * fixes the cached map's shape, so a file first read line by line later answers key lookups with
 * line-number keys; a file that cannot be found is not cached and is retried on the next call.
 */
package com.zenlemex.common.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationFactory;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurationInfoUtil {
    /**
     * Stays null if loading in the static block fails; the getters then return empty or default
     * values, while the prefix lookups and setString need it set.
     */
    private static Configuration configuration;

    private static Logger log = LoggerFactory.getLogger(ConfigurationInfoUtil.class);
    private static final String FILE_PATH = "/conf/config.xml";
    /**
     * Keyed by the file name exactly as passed in, so the same file reached by two spellings is
     * loaded twice.
     */
    private static ConcurrentMap<String, Map<String, String>> PARAMS = new ConcurrentHashMap<String, Map<String, String>>();

    static {
        setConfigurationForFactory();
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Replaces the loaded configuration for all later reads.
     */
    public static void setConfiguration(Configuration configuration) {
        ConfigurationInfoUtil.configuration = configuration;
    }

    /**
     * 通过ConfigurationFactory方式加载配置文件
     */
    public static void setConfigurationForFactory() {
        try {
            ConfigurationFactory factory = new ConfigurationFactory();
            // Class.getResource with a leading slash resolves the path from the classpath root.
            factory.setConfigurationURL(ConfigurationInfoUtil.class
                    .getResource(FILE_PATH));
            // On failure the error is logged and configuration keeps its previous value.
            configuration = factory.getConfiguration();
        } catch (Exception e) {
            log.error("获取配置文件错误", e);
        }
    }

    /**
     * 
     * @param key
     * @return
     */
    public static String getString(String key) {
        String value = null;
        if (configuration == null) {
            // An empty string, not null, signals that no configuration is loaded; a key missing
            // from a loaded configuration still yields null.
            value = "";
        } else {
            value = configuration.getString(key);
            try {
                if (null != value)
                    value = new String(value.getBytes("ISO-8859-1"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                log.error("读取配置信息错误", e);
            }
        }
        return value;
    }

    /**
     * 通过指定的key值从配置文件中获取一个值，split指定分割的条件
     * @param key
     * @param split
     * @return
     */
    public static List<String> getString(String key, String split) {
        String value = null;
        if (configuration == null) {
            value = "";
        } else {
            value = configuration.getString(key);
            try {
                if (null != value)
                    value = new String(value.getBytes("ISO-8859-1"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                log.error("读取配置信息错误", e);
            }
        }
        List<String> items = null;
        if (value != null) {
            // split is a regular expression; with no configuration the value "" yields a
            // one-element list holding an empty string, and the list from Arrays.asList is
            // fixed-size.
            String[] temp = value.split(split);
            items = Arrays.asList(temp);
        }
        return items;
    }

    /**
     * 
     * @param key
     * @return
     */
    public static List<String> getList(String key) {
        List<Object> value = null;
        List<String> tempValue = new ArrayList<String>();
        if (configuration == null) {
            value = new ArrayList<Object>();
        } else {
            value = configuration.getList(key);
            for (int i=0; i<value.size(); i++) {
                // Each element is cast to String, so a non-string element raises
                // ClassCastException.
                String valueStr = (String) value.get(i);
                try {
                    valueStr = new String(valueStr.getBytes("ISO-8859-1"),
                            "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    log.error("读取配置信息错误", e);
                }
                tempValue.add(valueStr);
            }
        }
        return tempValue;
    }

    /**
     * 
     * @param key
     * @return
     */
    public static Map<String, List<String>> getListByKeyPrefix(String key) {
        List<String> keys = new ArrayList<String>();
        // Walks every key; startsWith is plain text matching, so prefix "db" also picks up
        // "dbx.url".
        for (Iterator<String> items = configuration.getKeys(); items.hasNext();) {
            String keyName = items.next();
            if (keyName.startsWith(key)) {
                keys.add(keyName);
            }
        }
        Map<String, List<String>> values = new HashMap<String, List<String>>();
        for (String keyName : keys) {
            // Each matching full key maps to its decoded values from getList.
            values.put(keyName, getList(keyName));
        }
        return values;
    }

    /**
     * 从配置文件中获取以key为前缀的所有键，返回去掉前缀及分隔符后的键名列表
     * @param key
     * @return
     */
    public static List<String> getKeysByPrefix(String key) {
        List<String> keys = new ArrayList<String>();
        // Drops the prefix plus one separator character, so key "db" turns "db.url" into "url".
        for (Iterator<String> items = configuration.getKeys(); items.hasNext();) {
            String keyName = items.next();
            // The prefix itself names no key after it and is left out.
            if (keyName.startsWith(key) && keyName.length() > key.length()) {
                //从指定的位置截取字符串
                keys.add(keyName.substring(key.length() + 1));
            }
        }
        return keys;
    }

    /**
     * 
     * @param key、
     * @return
     */
    public static int getInt(String key) {
        // -1 is returned only when no configuration is loaded.
        int value = -1;
        if (configuration == null) {
            value = -1;
        } else {
            value = configuration.getInt(key);
        }
        return value;
    }

    /**
     * 
     * @param name
     * @param value
     */
    public static void setString(String name, String value) {
        // Changes the in-memory configuration only; nothing here writes the file.
        configuration.setProperty(name, value);
    }

    /**
     * 获取properties文件中key对应的值,通过PARAMS 缓存文件配置信息
     * @param fileName
     *            properties文件路径 配置到classes根路径就.xx.properties 子路径/xx.properties
     * @param key
     *            配置项名称
     * @return 配置值
     */
    public static String get(String fileName, String key){
        // A blank file name or key gives null without touching the cache.
        if(StringUtils.isBlank(fileName) || StringUtils.isBlank(key)) return null;
        String value = null;
        Properties pro = null;
        if (!PARAMS.containsKey(fileName)) {
            try {
                // The class loader resolves fileName relative to the classpath root.
                InputStream is = ConfigurationInfoUtil.class.getClassLoader()
                        .getResourceAsStream(fileName);
                if (null != is) {
                    Map<String, String> temp = new HashMap<String, String>();
                    pro = new Properties();
                    pro.load(is);
                    is.close();
                    // The first load answers from the Properties object, and setMap copies all its
                    // entries into the map cached for later calls.
                    value = pro.getProperty(key);
                    setMap(pro, temp);
                    PARAMS.put(fileName, temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Reads the cached map; a key absent from it gives null.
            value = PARAMS.get(fileName).get(key);
        }
        return value;
    }

    /**
     * 读取配置文件,按行号保存不含#的行
     * @param fileName
     *            properties文件路径 配置到classes根路径就.xx.properties 子路径/xx.properties
     * @return 配置信息
     */
    public static Map<String, String> get(String fileName) {
        if(StringUtils.isBlank(fileName)) return null;
        Map<String, String> temp = new HashMap<String, String>();
        if (!PARAMS.containsKey(fileName)) {
            try {
                InputStream is = ConfigurationInfoUtil.class.getClassLoader()
                        .getResourceAsStream(fileName);
                if (null != is) {
                    // Lines are decoded as UTF-8.
                    BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
                    String line = null;
                    int i = 1;
                    while ((line = br.readLine()) != null) {
                        // Any line containing '#' anywhere is dropped, not only lines starting
                        // with it, and numbering counts kept lines only: "a", "#x", "b" become
                        // {"1":"a","2":"b"}.
                        if(line.indexOf("#") == -1){
                            temp.put(Integer.toString(i), line);
                            i++;
                        }
                    }
                    br.close();
                    // Cached only when the resource exists; a missing file gives a fresh empty map
                    // on each call.
                    PARAMS.put(fileName, temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            temp = PARAMS.get(fileName);
        }
        return temp;
    }

    /**
     * 获取指定文件的实际信息
     * @param fileName
     * @return
     */
    public static Map<String,String> getProperties(String fileName) {
        // Unlike get with a key, returns the whole map; a missing file gives an empty, uncached
        // map.
        if(StringUtils.isBlank(fileName)) return null;
        Properties pro = null;
        Map<String,String> datas = new HashMap<String,String>();
        if (!PARAMS.containsKey(fileName)) {
            try {
                InputStream is = ConfigurationInfoUtil.class.getClassLoader()
                        .getResourceAsStream(fileName);
                if (null != is) {
                    pro = new Properties();
                    pro.load(is);
                    is.close();
                    setMap(pro, datas);
                    PARAMS.put(fileName, datas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            datas = PARAMS.get(fileName);
        }
        return datas;
    }
    /**
     * 将Properties设置到Map中
     * @param pro
     *            属性配置类
     * @param datas
     *            配置的集合
     */
    private static void setMap(Properties pro, Map<String, String> datas){
        if(pro != null && datas != null){
            Set<Map.Entry<Object, Object>> set = pro.entrySet();
            Iterator<Map.Entry<Object, Object>> items = set.iterator();
            String key = null;
            String value = null;
            while(items.hasNext()){
                Map.Entry<Object, Object> entry = items.next();
                // String.valueOf turns every key and value into its text form.
                key = String.valueOf(entry.getKey());
                value = String.valueOf(entry.getValue());
                datas.put(key, value);
            }
        }
    }

    /**
     * 测试方法
     * @param args
     */
    public static void main(String[] args) {
        // Prints sample lookups against classpath files when run directly.
        System.out.println(get("com/zenlemex/common/util/b.properties", "xtt"));
        System.out.println(get("conf/a", "xtt"));
        System.out.println(getProperties("conf/a.properties"));
    }
}
