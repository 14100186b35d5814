/*
 * Runtime exception that carries an error code and an optional list of parameters. The code also
 * serves as the Throwable message. getMessage rebuilds the text from message() plus the code, so a
 * caller never sees the raw code alone.
 */
package com.zenlemex.common.exception;

import com.zenlemex.common.enums.ExceptionCode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：异常基类
 */
public class DseException extends RuntimeException {

    private static final long serialVersionUID = -7687238526742184545L;

    private String errorCode;

    /**
     * Starts as an empty list, so the constructors that take no params leave getParams returning
     * an empty list rather than null.
     */
    private List<Object> params = Collections.emptyList();

    public DseException(String errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
    }

    public DseException(String errorCode, Throwable cause) {
        super(errorCode, cause);
        this.errorCode = errorCode;
    }

    public DseException(String errorCode, Object... params) {
        this(errorCode, Arrays.asList(params));
    }

    public DseException(String errorCode, List<Object> params) {
        super(errorCode);
        this.errorCode = errorCode;
        this.params = params;
    }

    public DseException(String errorCode, Throwable cause, Object... params) {
        this(errorCode, cause, Arrays.asList(params));
    }

    public DseException(String errorCode, Throwable cause, List<Object> params) {
        super(errorCode, cause);
        this.errorCode = errorCode;
        this.params = params;
    }

    @Override
    public String getMessage() {
        // Example: for code "E01" the result is the message() text, a space, then "[errorCode:
        // E01] ", including the trailing space.
        return message() + " " + String.format("[errorCode: %s] ", getErrorCode());
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<Object> getParams() {
        return params;
    }

    public String message() {
        // A null or blank code gives the literal "common error". Any other code gives the
        // COMMON_ERROR description, so this text does not change with the code itself.
        return StringUtils.isBlank(errorCode) ? "common error" : ExceptionCode.COMMON_ERROR.getDescription();
    }

}
