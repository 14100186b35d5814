package com.zenlemex.common.entity;

import com.zenlemex.common.enums.InOut;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.jdbc.Work;

/**
 * Hibernate Work that calls a stored procedure and collects OUT and IN_OUT values keyed by their
 * 1-based position.
 */
public class ProcedureWork implements Work{

	private Map<Integer, Object> results = new HashMap<Integer, Object>();
	
	/**
	 * 存储过程名称
	 */
	private String procedureName;
	
	/**
	 * 参数数组
	 */
	private List<Param> params = null;
	
	public ProcedureWork(String procedureName, List<Param> params){
		this.procedureName = procedureName;
		this.params = params;
	}

    @Override
    public void execute(Connection connection) throws SQLException
    {
        Map<Integer, ParamType> outParam = new HashMap<>();
        // procedureName goes to prepareCall unchanged, so it must hold the full call text, e.g.
        // {call p(?,?)}.
        CallableStatement stmt = connection.prepareCall(procedureName);
        // JDBC positions are 1-based, so index 1 takes params.get(0); with null params the call
        // runs with nothing bound.
        for(int index = 1; params!=null && index <= params.size(); index++){
            Param param = params.get(index - 1);
            // Each Param is given its position, which is also its key in results.
            param.setIndex(index);
            if(param.getType() == InOut.IN){
                stmt.setObject(index, param.getValue());
            }
            else if(param.getType() == InOut.OUT){
                // OUT and IN_OUT parameters need a ParamType; a null one throws here.
                outParam.put(index, param.getParamType());
                stmt.registerOutParameter(index, param.getParamType().getDbType());
            }
            else if(param.getType() == InOut.IN_OUT){
                outParam.put(index, param.getParamType());
                stmt.setObject(index, param.getValue());
                stmt.registerOutParameter(index, param.getParamType().getDbType());
            }
        }
        // Out values can only be read after execute.
        stmt.execute();

        Iterator<Integer> keys = outParam.keySet().iterator();
        while (keys.hasNext())
        {
            Integer key = keys.next();
            int oraclType = outParam.get(key).getDbType();
            Object temp = stmt.getObject(key);
            // Every type stores the raw getObject value.
            switch (oraclType)
            {
                default:
                    results.put(key, temp);
                    break;
            }
        }
    }
	/**
	 * 获取result到出参
	 * @return
	 */
	public Map<Integer, Object> getResults() {
		return results;
	}

	public void setResults(Map<Integer, Object> results) {
		this.results = results;
	}

	/**
	 * 获取存储过程名称
	 * @return
	 */
	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}
}
