/*
 * Generates Hibernate primary keys as strings built from a prefix constant, the current date and a
 * NumberUtil suffix.
 */
package com.zenlemex.common.idgenerator;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.util.DateUtil;
import com.zenlemex.common.util.NumberUtil;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * 描述：默认主键生成器
 */
public class DefaultIdentifierGenerator implements IdentifierGenerator {

    /**
     * The session and entity are ignored, so each key depends only on the clock and NumberUtil.
     */
    @Override
    public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
        // The date is formatted in the JVM's default time zone.
        String idPre = DateUtil.date2String(new Date(), "yyyyMMdd");
        // IDs are "GD", the current date as yyyyMMdd, then the value of
        // NumberUtil.getFixLenthString(6).
        return CONSTANT.PREFIX + idPre + NumberUtil.getFixLenthString(6);
    }

}
