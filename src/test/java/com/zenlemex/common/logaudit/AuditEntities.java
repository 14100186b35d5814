/*
 * Three mapped entities that differ only in how they are marked for auditing; LogAuditListenerTest
 * saves them and checks which produce audit rows. Fields are package-private so the tests can
 * change name directly before a flush. The no-argument constructors serve Hibernate.
 */
package com.zenlemex.common.logaudit;

import com.zenlemex.common.annotations.LogAudit;
import com.zenlemex.common.entity.base.LogAuditable;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Entities of the audit tests: one annotated with LogAudit, one LogAuditable, one with neither. */
public class AuditEntities {

    @Entity
    @Table(name = "t_annotated")
    @LogAudit
    public static class Annotated implements Serializable {
        @Id
        String id;
        String name;
        /**
         * Only this entity has these stamp fields; the listener test reads them back by column
         * name after insert and update.
         */
        Date createTime;
        String creator;
        Date lastUpdateTime;
        String lastUpdator;

        public Annotated() {
        }

        public Annotated(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    @Entity
    @Table(name = "t_audited")
    public static class Audited implements Serializable, LogAuditable {
        @Id
        String id;
        String name;

        public Audited() {
        }

        public Audited(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    @Entity
    @Table(name = "t_plain")
    public static class Plain implements Serializable {
        @Id
        String id;
        String name;

        public Plain() {
        }

        public Plain(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
