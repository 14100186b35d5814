/*
 * Checks that DseBeanTransformer fills a Row from a result tuple and its column aliases, matching
 * aliases to properties whatever their case and underscores, and converting each value to the
 * property's type. It also pins the ConverterTypeUtil rules behind those conversions. Row's
 * setters are the targets, and transform builds a fresh transformer for every call.
 */
package com.zenlemex.common.beantransfromer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlemex.common.enums.Operation;
import com.zenlemex.common.util.ConverterTypeUtil;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Lob;
import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;

import oracle.sql.TIMESTAMP;

import org.junit.Test;

public class DseBeanTransformerTest {

    public static class Row {
        private String userName;
        private Integer age;
        private BigDecimal amount;
        private Operation type;
        private String note;
        private String text;
        private Date time;

        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public Integer getAge() { return age; }
        public void setAge(Integer age) { this.age = age; }
        public BigDecimal getAmount() { return amount; }
        public void setAmount(BigDecimal amount) { this.amount = amount; }
        public Operation getType() { return type; }
        public void setType(Operation type) { this.type = type; }
        @Lob
        public String getNote() { return note; }
        public void setNote(String note) { this.note = note; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public Date getTime() { return time; }
        public void setTime(Date time) { this.time = time; }
    }

    /**
     * Tuple values and aliases pair up by position. The cast is needed because transformTuple
     * returns Object.
     */
    private static Row transform(Object[] tuple, String... aliases) {
        return (Row) new DseBeanTransformer<Row>(Row.class).transformTuple(tuple, aliases);
    }

    @Test
    public void aliasesInAnyFormFillProperties() {
        // Every spelling must reach userName, so alias matching ignores case and underscores. The
        // alias doubles as the assertion message, showing which spelling failed.
        for (String alias : new String[] {"userName", "USERNAME", "username", "user_name", "USER_NAME"}) {
            assertEquals(alias, "ann", transform(new Object[] {"ann"}, alias).getUserName());
        }
        // An alias with no matching property is skipped without error. The Integer 1 becomes
        // Operation.UPDATE, the constant at index 1.
        Row row = transform(new Object[] {"x", 1}, "no_such_column", "TYPE");
        assertEquals(Operation.UPDATE, row.getType());
    }

    @Test
    public void valuesAreConvertedToThePropertyType() throws Exception {
        Timestamp when = Timestamp.valueOf("2026-01-02 03:04:05");
        // Worked conversions: BigDecimal 12.9 becomes Integer 12 by dropping the fraction, a
        // double becomes a BigDecimal, two Clobs are read into Strings, and an Oracle TIMESTAMP
        // becomes a Date.
        Row row = transform(new Object[] {new BigDecimal("12.9"), 1234.56d, new SerialClob("clob".toCharArray()),
                new SerialClob("lob".toCharArray()), new TIMESTAMP(when)}, "AGE", "AMOUNT", "TEXT", "NOTE", "TIME");
        assertEquals(Integer.valueOf(12), row.getAge());
        // BigDecimal.equals compares scale, so the double must come through as 1234.56 with scale
        // 2, not as its exact binary expansion.
        assertEquals(new BigDecimal("1234.56"), row.getAmount());
        assertEquals("clob", row.getText());
        assertEquals("lob", row.getNote());
        // Compared as milliseconds because the property holds a Date while the expected value is a
        // Timestamp.
        assertEquals(when.getTime(), row.getTime().getTime());
        // A null tuple value leaves the property null instead of failing conversion.
        assertNull(transform(new Object[] {null}, "AGE").getAge());
    }

    @Test
    public void converterRules() throws Exception {
        // Blob bytes become text, and signed decimal strings keep their scale. Text that is not a
        // number yields null, and a Long-to-Integer request also returns null rather than
        // converting.
        assertEquals("blob", ConverterTypeUtil.converter(new SerialBlob("blob".getBytes("UTF-8")), String.class));
        assertEquals("c", ConverterTypeUtil.converter('c', String.class));
        assertEquals("1.5", ConverterTypeUtil.converter(new BigDecimal("1.5"), String.class));
        assertEquals(new BigDecimal("12.50"), ConverterTypeUtil.converter("12.50", BigDecimal.class));
        assertEquals(new BigDecimal("-12.50"), ConverterTypeUtil.converter("-12.50", BigDecimal.class));
        assertNull(ConverterTypeUtil.converter("12a", BigDecimal.class));
        assertNull(ConverterTypeUtil.converter(1L, Integer.class));
    }
}
