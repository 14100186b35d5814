/*
 * Runs a stored procedure on Oracle for a ProcedureWork: binds parameters by 1-based position,
 * executes, then stores each out or inout value in the work's results map under its position.
 * Parameters declared as Oracle cursors are converted to lists of their declared class before they
 * are stored.
 */
package com.zenlemex.common.jdbc.oracle;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.jdbc.OracleTypes;

public class OracleSpecial implements IJdbcSpecial {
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
					stmt.setObject(i, param.getValue());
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
				// The branch follows the declared type, not the returned object, so a cursor is
				// converted only when it was registered as OracleTypes.CURSOR.
				int oraclType = outParam.get(key).getDbType();
				Object temp = stmt.getObject(key);
				switch (oraclType) {
				case OracleTypes.CURSOR: // Oracle游标类型
					ResultSet rs = (ResultSet)temp;
			        work.getResults().put(key, ResultHandler4ProcedureUtil.getBeans4Cursor(rs,outParam.get(key).getClz()));
			        // A cursor out value can be null, so it is closed only when present.
			        if (rs != null) rs.close();
			        break;
			    default:
			    	work.getResults().put(key, temp);break;
				}
			}
		} finally {
			// Closing the statement also closes the result sets it still holds.
			stmt.close();
		}
		// Returns itself; the outcome is carried in the work's results map, not in the return
		// value.
		return this;
	}
}
