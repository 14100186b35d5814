/*
 * A Spring post-processor that looks at every bean before its init callbacks run. It logs each
 * bean's name and class, and passes BaseDao instances to SessionFactoryUtil.setSessionFactory so
 * they get a session factory before initialization. Any failure is printed and rethrown as a
 * BeansException, which stops creation of that bean.
 */
package com.zenlemex.common.beanpostprocessor;

import com.zenlemex.common.dao.BaseDao;
import com.zenlemex.common.helper.SpringContextHelper;
import com.zenlemex.common.util.SessionFactoryUtil;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;

/**
 * @Description SessionFactory处理器
 */
@Component
public class DseSessionFactoryBeanProcessor implements BeanPostProcessor{
	@Autowired
	private SpringContextHelper helper;

	@Override
	public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
		try {
			System.out.println(beanName+"--"+bean.getClass().getName());
			if(bean instanceof BaseDao) {
				SessionFactoryUtil.setSessionFactory(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// BeansException is abstract, so an empty anonymous subclass is thrown.
			throw new BeansException("SessionFacory 设置失败") {
			};
		}
		return bean;
	}

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		return bean;
	}

}
