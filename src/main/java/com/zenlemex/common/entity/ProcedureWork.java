/*
 * Runs a stored procedure as a Hibernate Work: execute either hands off to a database-specific
 * IJdbcSpecial or binds the Param list itself, and out/inout values end up in the results map
 * keyed by 1-based parameter position. Callers build the work with the call string and parameters,
 * pass it to Hibernate, then read getResults afterwards; whichever path runs fills that same map.
 */
package com.zenlemex.common.entity;

import com.zenlemex.common.enums.InOut;
import com.zenlemex.common.jdbc.IJdbcSpecial;
import com.zenlemex.common.jdbc.JdbcAdapter;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.jdbc.Work;

/**
 * 调用存储过程的执行类
 * 
 * @desc ProcedureWork<br>
 * 
 */
public class ProcedureWork implements Work {

	/** 携带返回值信息 */
	private Map<Integer, Object> results = new HashMap<Integer, Object>();

	/** ProcedureName */
	private String procedureName;

	/** 参数信息,包括：in、out、inout类型的参数信息 */
	private List<Param> params = null;

	/**
	 * 构造函数
	 * 
	 * @param procedureName
	 * @param params
	 */
	public ProcedureWork(String procedureName, List<Param> params) {
		this.procedureName = procedureName;
		this.params = params;
	}
	
	/**
	 * Runs the call on the connection Hibernate supplies. The database-specific class is chosen
	 * from that connection's metadata; a database with no such class (MySQL, H2, ...) runs the
	 * call here with plain JDBC.
	 */
	@Override
	public void execute(Connection connection) throws SQLException {
		JdbcAdapter jdbcAdapter = new JdbcAdapter();
		IJdbcSpecial jdbcSpecial = jdbcAdapter.autoAdapt(connection);
		if (jdbcSpecial != null) {
			jdbcSpecial.executeProcedure(this, connection);
			return;
		}
        // Maps the position of each out or inout parameter to its declared type, so the values can
        // be fetched after execution.
        Map<Integer, ParamType> outParam = new HashMap<>();
        CallableStatement stmt = connection.prepareCall(procedureName);
        try {
            // Positions are 1-based as JDBC expects; a null params list binds nothing and runs the
            // call with no arguments.
            for(int index = 1; params!=null && index <= params.size(); index++){
                Param param = params.get(index - 1);
                // The position is written back on the Param, so a caller can find its result under
                // the same key.
                param.setIndex(index);
                if(param.getType() == InOut.IN){
                    stmt.setObject(index, param.getValue());
                }
                else if(param.getType() == InOut.OUT){
                    outParam.put(index, param.getParamType());
                    stmt.registerOutParameter(index, param.getParamType().getDbType());
                }
                else if(param.getType() == InOut.IN_OUT){
                    outParam.put(index, param.getParamType());
                    stmt.setObject(index, param.getValue());
                    stmt.registerOutParameter(index, param.getParamType().getDbType());
                }
            }
            stmt.execute();

            Iterator<Integer> keys = outParam.keySet().iterator();
            while (keys.hasNext())
            {
                Integer key = keys.next();
                int dbType = outParam.get(key).getDbType();
                Object temp = stmt.getObject(key);
                switch (dbType)
                {
                    default:
                        // Each out value is stored as the driver returns it; for example, a third
                        // parameter registered as out ends up under key 3.
                        results.put(key, temp);
                        break;
                }
            }
        } finally {
            // Runs even when binding or execution throws, so the statement is not left open on the
            // connection.
            stmt.close();
        }
	}
	
	public Map<Integer, Object> getResults() {
		return results;
	}

	public void setResults(Map<Integer, Object> results) {
		this.results = results;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}

	public List<Param> getParams() {
		return params;
	}

	public void setParams(List<Param> params) {
		this.params = params;
	}

}
