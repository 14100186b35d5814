/*
 * Configuration bean for one filterScan element: an id, an enable flag, and package and interface
 * names that may each hold several values separated by semicolons. Values are stored exactly as
 * given, and nothing here splits them.
 */
package com.zenlemex.common.entity;

/**
 * 过滤器扫描配置, filterScan元素所定义的bean
 */
public class FilterScan {

    private String id;

    /**
     * Defaults to false, so a scan stays off unless it is enabled explicitly.
     */
    private boolean enable;

    /** 扫描的包名,多个以;分隔 */
    private String packageName;

    /** 过滤器接口名,多个以;分隔 */
    private String interfaceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }
}
