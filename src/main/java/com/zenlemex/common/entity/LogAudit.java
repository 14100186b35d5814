/*
 * JPA entity mapped to table t_sys_logaudit, with one row per audited operation: the system and
 * module it belongs to, when it happened, the operation type, the text describing it and the
 * operator id. The id is a string of at most 32 characters, produced by the named generator when
 * the entity is saved. Getters and setters hold no logic.
 */
package com.zenlemex.common.entity;

import com.zenlemex.common.enums.Operation;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 系统审计日志
 */
@Entity
@Table(name = "t_sys_logaudit")
public class LogAudit implements Serializable {

    private static final long serialVersionUID = -4061545853372441516L;

    /**
     * The key comes from the generator class named here on persist, so callers do not need to set
     * it.
     */
    @Id
    @GeneratedValue(generator = "logAuditId")
    @GenericGenerator(name = "logAuditId", strategy = "com.zenlemex.common.idgenerator.DefaultIdentifierGenerator")
    @Column(name = "id", length = 32)
    private String id;

    /** 所属系统 */
    @Column(name = "system_id")
    private String systemId;

    /** 所属模块 */
    @Column(name = "module_id")
    private String moduleId;

    /** 记录时间, 新建时取当前时间 */
    @Column(name = "create_time")
    private Date createTime = new Date();

    /** 操作类型, 以枚举的index存储 */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "type")
    private Operation type;

    /** 操作内容 */
    @Column(name = "content", length = 4000)
    private String content;

    /** 操作人id */
    @Column(name = "operator")
    private String operator;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * createTime already holds the construction time, so this is only needed to override it;
     * passing null stores null.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Persisted by ordinal, which matches Operation's index only because ADD, UPDATE and DELETE
     * are declared as 0, 1 and 2; reordering the constants would change the meaning of stored
     * rows.
     */
    public Operation getType() {
        return type;
    }

    public void setType(Operation type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    /**
     * The mapped column holds at most 4000 characters.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
