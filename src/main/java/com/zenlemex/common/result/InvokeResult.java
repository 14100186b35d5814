/*
 * Holds a call's outcome as optional data, an integer status and an optional message. Constructors
 * are private, so instances come only from the static factories, which pick SUCCESS or FAILURE
 * from InvokeResultStatus; unlike DubboInvokeResult, T has no Serializable bound.
 */
package com.zenlemex.common.result;

import com.zenlemex.common.enums.InvokeResultStatus;

public class InvokeResult <T>{
	
	private T data;
	/**
	 * Success unless a constructor sets another status.
	 */
	private Integer status = InvokeResultStatus.SUCCESS.status();
	private InvokeResultMessage message;
	
	private InvokeResult() { }
	private InvokeResult(Integer status) {
		this.status = status;
	}
	private InvokeResult(Integer status, InvokeResultMessage message) {
		this.status = status;
		this.message = message;
	}
	private InvokeResult(T data, Integer status){
		this.data = data;
		this.status = status;
	}
	private InvokeResult(T data, Integer status, InvokeResultMessage message){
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
	
	/**
	 * 返回执行成功
	 * @param data
	 * @return
	 */
	public static <T> InvokeResult<T> success(T data){
		return new InvokeResult<T>(data, InvokeResultStatus.SUCCESS.status());
	}
	public static <T> InvokeResult<T> success() {
		// Uses the default status, giving success with null data and message, the same result as
		// voidResult.
		return new InvokeResult<T>();
	}

	/**
	 * 返回执行成功
	 * @param data
	 * @param message
	 * @return
	 */
	public static <T> InvokeResult<T> success(T data, InvokeResultMessage message){
		return new InvokeResult<T>(data, InvokeResultStatus.SUCCESS.status(),message);
	}
	
	/**
	 * 返回执行失败
	 * @param message
	 * @return
	 */
	public static <T>InvokeResult<T> failure(InvokeResultMessage message){
		return new InvokeResult<T>(InvokeResultStatus.FAILURE.status(), message);
	}
	
	/**
	 * 返回执行失败
	 * @return
	 */
	public static <T> InvokeResult<T> failure(){
		// Failure without a message; getMessage returns null.
		return new InvokeResult<T>(InvokeResultStatus.FAILURE.status());
	}
	
	/**
	 * 返回无返回值的执行成功
	 * @return
	 */
	public static InvokeResult<Void> voidResult(){
		// Typed as Void so getData can only return null.
		InvokeResult<Void> invokeResult = new InvokeResult<Void>();
		return invokeResult;
	}
}
