package com.zenlemex.common.check;

/**
 * T is the type of the target value that check compares against clz.
 */
public interface ICheck<T> {
	
	/**
	 * 检查当前是否为指定的类型
	 * @param clz 需要检查的类型
	 * @param targetClass 实际对应的类型
	 */
	public boolean check(Class clz, T targetClass);
}
