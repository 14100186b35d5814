package com.zenlemex.common.jdbc;

import com.zenlemex.common.entity.ProcedureWork;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 执行存储过程
 * 
 * @desc protecedure<br>
 *
 */
public interface IJdbcSpecial {
	
	/**
	 * 执行存储过程
	 *  
	 * @param work
	 * @param connection
	 * @return
	 * @throws SQLException
	 */
	public IJdbcSpecial executeProcedure(ProcedureWork work,Connection connection) throws SQLException;
	

}
