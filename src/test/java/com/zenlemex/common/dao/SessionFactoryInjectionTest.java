/*
 * Checks that DSESessionFactoryMapping chooses the session factory a BaseDao gets, whether it sits
 * on the DAO class, on a field or on a setter-style method. A DAO without the annotation must get
 * the context's sessionFactory bean. Both factories are autowired by qualifier and compared by
 * identity with what each DAO holds.
 */
package com.zenlemex.common.dao;

import static org.junit.Assert.assertSame;

import com.zenlemex.common.annotations.DSESessionFactoryMapping;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("/dao-context.xml")
public class SessionFactoryInjectionTest {

    @DSESessionFactoryMapping(name = "dse_log_sessionFactory")
    public static class ClassMappedDao extends BaseDao<Person, String> {
    }

    public static class FieldMappedDao extends BaseDao<Person, String> {
        @DSESessionFactoryMapping(name = "dse_log_sessionFactory")
        SessionFactory logFactory;
    }

    public static class MethodMappedDao extends BaseDao<Person, String> {
        @DSESessionFactoryMapping(name = "dse_log_sessionFactory")
        public void useFactory(SessionFactory factory) {
            // The annotated method receives the named factory and passes it on, and
            // getSessionFactory later returns it.
            setSessionFactory(factory);
        }
    }

    @Autowired @Qualifier("sessionFactory") SessionFactory defaultFactory;
    @Autowired @Qualifier("dse_log_sessionFactory") SessionFactory logFactory;
    @Autowired PersonDao personDao;
    @Autowired ClassMappedDao classMappedDao;
    @Autowired FieldMappedDao fieldMappedDao;
    @Autowired MethodMappedDao methodMappedDao;

    @Test
    public void eachDaoHoldsTheFactoryItNames() {
        assertSame(defaultFactory, personDao.getSessionFactory());
        assertSame(logFactory, classMappedDao.getSessionFactory());
        // For the field mapping the field itself is checked, not getSessionFactory.
        assertSame(logFactory, fieldMappedDao.logFactory);
        assertSame(logFactory, methodMappedDao.getSessionFactory());
    }
}
