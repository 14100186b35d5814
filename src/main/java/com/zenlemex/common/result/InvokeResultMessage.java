/*
 * Carries a code and a text message that DubboInvokeResult and InvokeResult attach to a result. It
 * is Serializable so it can travel inside a DubboInvokeResult, and its fields can be set through
 * the constructor or the setters.
 */
package com.zenlemex.common.result;

import java.io.Serializable;

/**
 * 服务调用结果的提示信息
 */
public class InvokeResultMessage implements Serializable {

    private static final long serialVersionUID = 3308516270512264419L;

    private String code;

    private String message;

    public InvokeResultMessage() {
    }

    public InvokeResultMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
