/*
 * Runs a stored procedure on SQL Server for a ProcedureWork: binds its parameters by position,
 * executes, then stores out values and any result sets the procedure returns in the work's results
 * map. Out parameters keep their position as key, and returned result sets take the keys after the
 * last parameter.
 */
package com.zenlemex.common.jdbc.microsoftsqlserver;

import com.zenlemex.common.entity.Param;
import com.zenlemex.common.entity.ParamType;
import com.zenlemex.common.entity.ProcedureWork;
import com.zenlemex.common.enums.InOut;
import com.zenlemex.common.jdbc.IJdbcSpecial;
import com.zenlemex.common.util.ResultHandler4ProcedureUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MicrosoftSQLServerSpecial implements IJdbcSpecial {
	@Override
	public IJdbcSpecial executeProcedure(ProcedureWork work, Connection connection) throws SQLException {
		// 记录out/inout类型参数所对应的列
		Map<Integer, ParamType> outParam = new HashMap<Integer, ParamType>();
		// 创建CallableStatement
		CallableStatement stmt = connection.prepareCall(work.getProcedureName());
		try {
			for (int i = 1; work.getParams() != null && i <= work.getParams().size(); i++) {
				Param param = work.getParams().get(i - 1);
				param.setIndex(i);
				if (param.getType() == InOut.IN) {
					// A java.util.Date input is bound as java.sql.Date, which keeps only the date
					// part; inout values skip this conversion.
					if (param.getValue() instanceof Date) {
						stmt.setDate(i, new java.sql.Date(((Date) param.getValue()).getTime()));
					} else {
						stmt.setObject(i, param.getValue());
					}
				} else if (param.getType() == InOut.OUT) {
					outParam.put(i, param.getParamType());
					stmt.registerOutParameter(i, param.getParamType().getDbType());
				} else if (param.getType() == InOut.IN_OUT) {
					outParam.put(i, param.getParamType());
					stmt.setObject(i, param.getValue());
					stmt.registerOutParameter(i, param.getParamType().getDbType());
				}
			}
			// 执行存储过程
			stmt.execute();
			//out类型参数封装
			for(Iterator<Integer> it = outParam.keySet().iterator();it.hasNext();){
				Integer key = it.next();
				Object temp = stmt.getObject(key);
				// A result-set out value is turned into a list of the parameter's declared class,
				// then closed.
				if(temp instanceof ResultSet){
					ResultSet rs = (ResultSet)temp;
					work.getResults().put(key, ResultHandler4ProcedureUtil.getBeans4Cursor(rs,outParam.get(key).getClz()));
					rs.close();
				}else{
					work.getResults().put(key, temp);
				}
			}
			//收集存储过程直接返回的结果集，序号接在参数之后
			int updateCount = -1;
			int length = work.getParams() == null ? 0 : work.getParams().size();
			// Walks the mix of update counts and result sets: an update count is skipped by
			// advancing, a result set is converted to a list, and the loop ends once no update
			// count is current and getMoreResults reports no further result set.
			do{
				updateCount = stmt.getUpdateCount();
				if(updateCount!=-1){
					stmt.getMoreResults();
				}else{
			        Object resultList = ResultHandler4ProcedureUtil.getBeans4Cursor(stmt.getResultSet(),null);
			        if(resultList!=null){
			        	// With three parameters, the first returned set is stored under key 4 and
			        	// the next under 5.
			        	work.getResults().put(++length,resultList);
			        }
				}
			}while (updateCount != -1 || stmt.getMoreResults());
		} finally {
			// Closing the statement also closes the result sets it still holds.
			stmt.close();
		}
		return this;
	}
}
