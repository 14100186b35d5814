/*
 * Serializable pair of a database type code and a Java class, settable through the constructor or
 * setters.
 */
package com.zenlemex.common.entity;

import java.io.Serializable;

public class ParamType implements Serializable
{
    /**
     * An Integer rather than an int, so it stays null after the no-argument constructor.
     */
    private Integer dbType;

    private Class<?> clz;

    public ParamType() {
    }

    public ParamType(Integer dbType, Class<?> clz) {
        this.dbType = dbType;
        this.clz = clz;
    }

    public Integer getDbType() {
        return dbType;
    }

    public void setDbType(Integer dbType) {
        this.dbType = dbType;
    }

    public Class<?> getClz() {
        return clz;
    }

    public void setClz(Class<?> clz) {
        this.clz = clz;
    }
}
