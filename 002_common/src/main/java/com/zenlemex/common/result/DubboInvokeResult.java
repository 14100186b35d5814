package com.zenlemex.common.result;

import com.zenlemex.common.enums.InvokeResultStatus;

import java.io.Serializable;

/**
 * T is bound to Serializable so the whole result stays serializable. Status defaults to SUCCESS
 * unless a constructor sets it.
 */
public class DubboInvokeResult<T extends Serializable> implements Serializable {


	private static final long serialVersionUID = 777700500549740147L;

	private T data;

	/**
	 * Constructors that take a status overwrite this default, and a null status stays null.
	 */
	private Integer status = InvokeResultStatus.SUCCESS.status();
	
	private InvokeResultMessage message;
	

	public DubboInvokeResult() {
	}

	public DubboInvokeResult(Integer status) {
		this.status = status;
	}
	
	public DubboInvokeResult(Integer status, InvokeResultMessage message) {
		this.status = status;
		this.message = message;
	}

	public DubboInvokeResult(T data, Integer status) {
		this.data = data;
		this.status = status;
	}
	
	public DubboInvokeResult(T data, Integer status, InvokeResultMessage message) {
		this.data = data;
		this.status = status;
		this.message = message;
	}

	public T getData() {
		return data;
	}
	
	public InvokeResultMessage getMessage() {
		return message;
	}
	
	public Integer getStatus() {
		return status;
	}

	public static <T extends Serializable> DubboInvokeResult<T> success(T data) {
		return new DubboInvokeResult<T>(data, InvokeResultStatus.SUCCESS.status());
	}
	
	public static <T extends Serializable> DubboInvokeResult<T> success(T data, InvokeResultMessage message) {
		return new DubboInvokeResult<T>(data, InvokeResultStatus.SUCCESS.status(), message);
	}
	
	public static <T extends Serializable> DubboInvokeResult<T> success(InvokeResultMessage message) {
		return new DubboInvokeResult<T>(null, InvokeResultStatus.SUCCESS.status(), message);
	}

	/**
	 * Failure results never carry data, only status and an optional message.
	 */
	public static <T extends Serializable> DubboInvokeResult<T> failure(InvokeResultMessage message) {
		return new DubboInvokeResult<T>(InvokeResultStatus.FAILURE.status(), message);
	}

	public static <T extends Serializable> DubboInvokeResult<T> failure() {
		return new DubboInvokeResult<T>(InvokeResultStatus.FAILURE.status());
	}
	
	/**
	 * Raw type with SUCCESS status and null data and message.
	 */
	public static DubboInvokeResult voidResult(){
		return new DubboInvokeResult();
	}

	

}
