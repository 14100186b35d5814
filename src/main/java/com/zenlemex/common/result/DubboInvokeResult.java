/*
 * Wraps a remote call's outcome as a serializable object holding optional data, an integer status
 * and an optional message. The bound on T lets the whole result serialize together with its data.
 * Static factories pick the status from InvokeResultStatus, SUCCESS or FAILURE, so callers need
 * not pass raw numbers.
 */
package com.zenlemex.common.result;

import com.zenlemex.common.enums.InvokeResultStatus;

import java.io.Serializable;

/**
 * dubbo服务调用后返回封装类
 * @param <T>
 */
@SuppressWarnings("serial")
public class DubboInvokeResult <T extends Serializable> implements Serializable{
	
	private static final long serialVersionUID = 777700500549740147L;
	
	private T data;
	/**
	 * Defaults to the success status, so the no-argument constructor and voidResult both yield a
	 * success with null data and message.
	 */
	private Integer status = InvokeResultStatus.SUCCESS.status();
	private InvokeResultMessage message;
	
	/**
	 * Constructors are public, beside the static factories.
	 */
	public DubboInvokeResult() { }
	public DubboInvokeResult(Integer status) {
		this.status = status;
	}
	public DubboInvokeResult(Integer status, InvokeResultMessage message) {
		this.status = status;
		this.message = message;
	}
	public DubboInvokeResult(T data, Integer status){
		this.data = data;
		this.status = status;
	}
	public DubboInvokeResult(T data, Integer status, InvokeResultMessage message){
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
	public static <T extends Serializable> DubboInvokeResult<T> success(T data){
		return new DubboInvokeResult<T>(data, InvokeResultStatus.SUCCESS.status());
	}
	/**
	 * 返回执行成功
	 * @param data
	 * @param message
	 * @return
	 */
	public static <T extends Serializable> DubboInvokeResult<T> success(T data, InvokeResultMessage message){
		return new DubboInvokeResult<T>(data, InvokeResultStatus.SUCCESS.status(),message);
	}
	/**
	 * 返回执行成功
	 * @param message
	 * @return
	 */
	public static <T extends Serializable> DubboInvokeResult<T> success(InvokeResultMessage message){
		// Success with only a message: data is passed as null explicitly.
		return new DubboInvokeResult<T>(null, InvokeResultStatus.SUCCESS.status() , message);
	}
	
	/**
	 * 返回执行失败
	 * @param message
	 * @return
	 */
	public static <T extends Serializable>DubboInvokeResult<T> failure(InvokeResultMessage message){
		// Failure results carry no data; getData returns null.
		return new DubboInvokeResult<T>(InvokeResultStatus.FAILURE.status(), message);
	}
	
	/**
	 * 返回执行失败
	 * @return
	 */
	public static <T extends Serializable> DubboInvokeResult<T> failure(){
		return new DubboInvokeResult<T>(InvokeResultStatus.FAILURE.status());
	}
	
	/**
	 * 返回无返回值的执行成功
	 * @return
	 */
	public static DubboInvokeResult voidResult(){
		// Same as the no-argument constructor: success status, null data and null message.
		DubboInvokeResult invokeResult = new DubboInvokeResult();
		return invokeResult;
	}
}
