/*
 * Unchecked exception with no fields of its own; each constructor passes its arguments straight to
 * the matching RuntimeException constructor.
 */
package com.zenlemex.common.exception;

/**
 * Class Name: NotUserException
 * Description: 非用户异常
 */
public class NotUserException extends RuntimeException {
    private static final long serialVersionUID = 5564405313746544945L;


    public NotUserException() {
        super();

    }

    /**
     * Passing false for writableStackTrace skips capturing the stack trace.
     */
    public NotUserException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public NotUserException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotUserException(String message) {
        super(message);
    }

    public NotUserException(Throwable cause) {
        super(cause);
    }
}
