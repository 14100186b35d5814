/*
 * A Spring aspect that wraps each method carrying this package's LogAudit and prints a console
 * line at every advice stage: around entry, before, after-returning or after-throwing, finally,
 * and around exit. The around advice calls proceed exactly once and returns the target's result
 * unchanged, so the audited method's behaviour is not altered. A static helper finds the
 * annotation's description for a join point by reflective lookup on the target class, and no
 * advice here calls it.
 */
package com.zenlemex.common.logaudit.aop;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.stereotype.Component;

/**
 * Only this package's LogAudit triggers these advices, not com.zenlemex.common.annotations.LogAudit,
 * which the Hibernate listener checks.
 */
@Aspect
@Component
public class LogAuditAop {
	//Pointcut是触发时机，这里指定触发时机是所有使用@LogAudit注解的地方
	//这里@annotation表示触发方式为注解触发，后边参数是注解的地点
	@Pointcut("@annotation(com.zenlemex.common.logaudit.aop.LogAudit)")
	public void aspect(){}
	//@Around环绕 @Before之前 @After之后 @AfterThrowing错误 
	//以上标签都需要指定Pointcut，也就是触发时机
	@Around("aspect()")
	public Object doBasicProfiling(ProceedingJoinPoint pjp) throws Throwable{
		System.out.println("进入环绕通知");
		// proceed runs the remaining advice chain and the target once; if it throws, the exit line
		// below is skipped and the exception propagates unchanged.
		Object object = pjp.proceed();
		System.out.println("退出方法");
		return object;
	}
	
	/**
	 * Receives the join point but reads nothing from it.
	 */
	@Before("aspect()")
	public void doBefore(JoinPoint joinPoint){
		System.out.println("前置通知");
	}
	@After("aspect()")
	public void after(){
		System.out.println("最终通知");
	}
	/**
	 * Runs only when the target returns normally, while doAfterThrow runs only when it throws and
	 * after() runs in both cases.
	 */
	@AfterReturning("aspect()")
	public void doAfter(){
		System.out.println("后置通知");
	}
	@AfterThrowing("aspect()")
	public void doAfterThrow(){
		System.out.println("例外通知");
	}
	/*
     * 获取注解中对方法的描述信息
     */
    public static String getDescription(JoinPoint joinPoint) throws Exception{
        //获得注解
    	String targetName = joinPoint.getTarget().getClass().getName();
        String methodName = joinPoint.getSignature().getName();
        Object[] arguments = joinPoint.getArgs();
        // The class is looked up again by name, and getMethods then lists only public methods,
        // including inherited ones.
        Class targetClass = Class.forName(targetName);
        Method[] method = targetClass.getMethods();
        String description = "";
        // Matches by name, argument count and the LogAudit annotation; the first such method wins,
        // and the description stays empty if none match.
        for (Method m : method){
            if(m.getName().equals(methodName)){
                Class[] clazzs = m.getParameterTypes();
            // getMethods returns methods in no particular order, so when annotated overloads share
            // an argument count, which one is picked is not fixed.
            if(clazzs.length == arguments.length && m.isAnnotationPresent(LogAudit.class)){
                description = m.getAnnotation(LogAudit.class).description();
                break;
                }
            }
        }
        // The annotation's own default is also empty, so an empty result does not tell a missing
        // match from a blank description.
        return description;
    }

}
