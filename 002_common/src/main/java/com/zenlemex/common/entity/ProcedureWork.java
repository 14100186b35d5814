package com.zenlemex.common.entity;

import com.zenlemex.common.jdbc.JdbcAdapter;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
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
	private Map<Integer, Object> results = new HashMap<Integer, Object>();;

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
	 * from that connection's metadata.
	 */
	@Override
	public void execute(Connection connection) throws SQLException {
		JdbcAdapter jdbcAdapter = new JdbcAdapter();
		jdbcAdapter.autoAdapt(connection).executeProcedure(this, connection);
	}
	
	/**
	 * Keys are 1-based parameter positions. On SQL Server, result sets returned directly by the
	 * procedure are added after the last parameter.
	 */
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
