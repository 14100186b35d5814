package com.zenlemex.common.example;

import com.zenlemex.common.annotations.LogAudit;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The example's entity: annotated with LogAudit, so each change to it writes an audit row.
 */
@Entity
@Table(name = "t_note")
@LogAudit
public class Note implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private String id;

    private String text;

    /** Stamped by PropertyModifyListener. */
    private Date createTime;

    private String creator;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
