/*
 * Loads aop-context.xml and checks three kinds of advice on Greeter. LogAdvice logs each call with
 * its class, method, arguments and return value. A method marked LogAudit produces the five
 * notices printed to standard output. A host aspect can read the annotation's description through
 * LogAuditAop.getDescription.
 */
package com.zenlemex.common.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlemex.common.logaudit.aop.LogAudit;
import com.zenlemex.common.logaudit.aop.LogAuditAop;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

/** Advices applied by Spring AOP as a host configures them in aop-context.xml. */
public class AdviceTest {

    /**
     * Greeter implements no interface, so advice reaches it only through a subclass proxy, which
     * is what getBean(Greeter.class) returns.
     */
    public static class Greeter {
        public String greet(String name) {
            return "hello " + name;
        }

        @LogAudit(description = "audited greeting")
        public String audited(String name) {
            return "audited " + name;
        }
    }

    /** A host's aspect that reads the description of LogAudit methods. */
    @Aspect
    public static class DescriptionReader {
        /**
         * Static so the value outlives the Spring-created aspect instance and can be checked after
         * the context closes.
         */
        static String description;

        /**
         * Only methods annotated with LogAudit match, so greet does not trigger this advice.
         */
        @Before("@annotation(com.zenlemex.common.logaudit.aop.LogAudit)")
        public void read(JoinPoint joinPoint) throws Exception {
            description = LogAuditAop.getDescription(joinPoint);
        }
    }

    @Test
    public void callsAreLoggedAndAuditedMethodsAdvised() {
        // The cast to logback's Logger allows attaching a ListAppender, and the level is set to
        // INFO so the call entries are recorded whatever the configured level.
        Logger logger = (Logger) LoggerFactory.getLogger(LogAdvice.class);
        logger.setLevel(Level.INFO);
        ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
        appender.start();
        logger.addAppender(appender);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("aop-context.xml");
        try {
            Greeter greeter = ctx.getBean(Greeter.class);
            assertEquals("hello ann", greeter.greet("ann"));
            // Only the newest event is checked, since context startup may log other events.
            String last = appender.list.get(appender.list.size() - 1).getFormattedMessage();
            assertEquals("{class:" + Greeter.class.getName() + ",method:greet,参数值:[ann],返回值:hello ann}", last);
            // A null argument is written as null both in the argument list and in the returned
            // value.
            assertEquals("hello null", greeter.greet(null));
            last = appender.list.get(appender.list.size() - 1).getFormattedMessage();
            assertEquals("{class:" + Greeter.class.getName() + ",method:greet,参数值:[null],返回值:hello null}", last);

            // Output is captured only around the audited call; autoflush makes each print reach
            // the buffer at once.
            System.setOut(new PrintStream(printed, true));
            assertEquals("audited bob", greeter.audited("bob"));
        } finally {
            System.setOut(out);
            logger.detachAppender(appender);
            ctx.close();
        }
        String text = printed.toString();
        // Each notice is checked only for presence, not order; the notice text serves as the
        // failure message.
        for (String notice : new String[] {"进入环绕通知", "前置通知", "退出方法", "后置通知", "最终通知"}) {
            assertTrue(notice, text.contains(notice));
        }
        assertEquals("audited greeting", DescriptionReader.description);
    }
}
