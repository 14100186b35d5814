package com.zenlemex.common.result;

import com.zenlemex.common.enums.InvokeResultStatus;

/**
 * Constructors are private, so instances come only from the static factories. Unlike
 * DubboInvokeResult, T has no Serializable bound.
 */
public class InvokeResult<T> {

	private T data;

	private Integer status = InvokeResultStatus.SUCCESS.status();

	private InvokeResultMessage message;


	/**
	 * Leaves status at the SUCCESS default; success() and voidResult() rely on this.
	 */
	private InvokeResult() {
	}

	private InvokeResult(Integer status) {
		this.status = status;
	}

	private InvokeResult(Integer status, InvokeResultMessage message) {
		this.status = status;
		this.message = message;
	}

	private InvokeResult(T data, Integer status) {
		this.data = data;
		this.status = status;
	}

	private InvokeResult(T data, Integer status, InvokeResultMessage message) {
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

	public static <T> InvokeResult<T> success(T data) {
		return new InvokeResult<T>(data, InvokeResultStatus.SUCCESS.status());
	}

	public static <T> InvokeResult<T> success() {
		return new InvokeResult<T>();
	}

	public static <T> InvokeResult<T> success(T data, InvokeResultMessage message) {
		return new InvokeResult<T>(data, InvokeResultStatus.SUCCESS.status(), message);
	}

	/**
	 * Failure results carry no data, only status and an optional message.
	 */
	public static <T> InvokeResult<T> failure(InvokeResultMessage message) {
		return new InvokeResult<T>(InvokeResultStatus.FAILURE.status(), message);
	}

	public static <T> InvokeResult<T> failure() {
		return new InvokeResult<T>(InvokeResultStatus.FAILURE.status());
	}

	public static InvokeResult<Void> voidResult() {
		return new InvokeResult<Void>();
	}

}
