package com.zenlemex.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Properties;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Stand-in for an Oracle or a Microsoft SQL Server database, neither of which runs here: it hands
 * out H2 connections whose metadata reports the product name of the server it stands in for
 * ("Oracle", "Microsoft SQL Server"). Everything else goes to H2 unchanged.
 */
public class ProductNameDataSource extends DriverManagerDataSource {

    private final String productName;

    public ProductNameDataSource(String url, String productName) {
        super(url);
        this.productName = productName;
    }

    @Override
    protected Connection getConnectionFromDriver(Properties props) throws SQLException {
        final Connection connection = super.getConnectionFromDriver(props);
        return (Connection) wrap(Connection.class, connection, new Delegate(connection) {
            Object answer(Method method, Object[] args) throws Throwable {
                if (method.getName().equals("getMetaData")) {
                    final DatabaseMetaData metaData = connection.getMetaData();
                    return wrap(DatabaseMetaData.class, metaData, new Delegate(metaData) {
                        Object answer(Method method, Object[] args) throws Throwable {
                            return method.getName().equals("getDatabaseProductName") ? productName : call(method, args);
                        }
                    });
                }
                return call(method, args);
            }
        });
    }

    private static Object wrap(Class<?> type, Object target, InvocationHandler handler) {
        return Proxy.newProxyInstance(ProductNameDataSource.class.getClassLoader(), new Class<?>[] {type}, handler);
    }

    /** Passes each call to the H2 object, unless answer says otherwise. */
    private abstract static class Delegate implements InvocationHandler {
        private final Object target;

        Delegate(Object target) {
            this.target = target;
        }

        abstract Object answer(Method method, Object[] args) throws Throwable;

        Object call(Method method, Object[] args) throws Throwable {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return answer(method, args);
        }
    }
}
