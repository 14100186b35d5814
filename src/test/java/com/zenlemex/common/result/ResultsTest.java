/*
 * Checks the static factories of InvokeResult and DubboInvokeResult and the message format of
 * DseException. Success factories set the SUCCESS status and keep the given data and message.
 * Failure factories set FAILURE and leave the data null.
 */
package com.zenlemex.common.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zenlemex.common.enums.InvokeResultStatus;
import com.zenlemex.common.exception.DseException;

import org.junit.Test;

public class ResultsTest {

    private final InvokeResultMessage message = new InvokeResultMessage("E1", "failed");

    @Test
    public void invokeResultFactories() {
        assertEquals("d", InvokeResult.success("d").getData());
        assertEquals(InvokeResultStatus.SUCCESS.status(), InvokeResult.success().getStatus());
        assertSame(message, InvokeResult.success("d", message).getMessage());
        InvokeResult<String> failure = InvokeResult.failure(message);
        assertEquals(InvokeResultStatus.FAILURE.status(), failure.getStatus());
        assertNull(failure.getData());
        assertEquals(InvokeResultStatus.FAILURE.status(), InvokeResult.failure().getStatus());
        // voidResult counts as success even though it carries no data.
        assertEquals(InvokeResultStatus.SUCCESS.status(), InvokeResult.voidResult().getStatus());
    }

    @Test
    public void dubboInvokeResultFactories() {
        assertEquals("d", DubboInvokeResult.success("d").getData());
        assertSame(message, DubboInvokeResult.success(message).getMessage());
        assertEquals(InvokeResultStatus.FAILURE.status(), DubboInvokeResult.failure(message).getStatus());
        assertEquals(InvokeResultStatus.FAILURE.status(), DubboInvokeResult.failure().getStatus());
        assertEquals(InvokeResultStatus.SUCCESS.status(), DubboInvokeResult.voidResult().getStatus());
    }

    @Test
    public void exceptionMessagesCarryTheCode() {
        // The code is placed inside "[errorCode: ...] " with a trailing space. The prefix text
        // before it differs between these two codes, as the expected strings show.
        assertEquals("系统异常 [errorCode: E01] ", new DseException("E01").getMessage());
        assertEquals("common error [errorCode:  ] ", new DseException(" ").getMessage());
    }
}
