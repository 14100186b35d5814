/*
 * Empty Serializable base, so subclasses are serializable without declaring it.
 */
package com.zenlemex.common.result;

import java.io.Serializable;

/**
 * 返回结果基类
 */
public class Result implements Serializable {

    private static final long serialVersionUID = -1207815473315620186L;
}
