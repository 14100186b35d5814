/*
 * Filter in queue "a" with order 2, so it sorts ahead of higher orders. It appends "CC" and the
 * slot index to each String argument.
 */
package com.zenlemex.common.filter;

import com.zenlemex.common.entity.Data;
import com.zenlemex.common.entity.Filter;
import com.zenlemex.common.enums.FilterPosition;
import com.zenlemex.common.enums.FilterType;

@Filter(enable=true,order=2,queueName="a",position=FilterPosition.SERVICE,type=FilterType.AFTER)
public class Filter3 implements IFilter {

    @Override
    public boolean filter(Data data) {

        Object[] args=data.getArgs();
        int i=0;
        for(Object obj:args){
            if(obj instanceof String ){
                args[i]=args[i]+"CC"+i;
            }
            i++;
        }
        // Returning false ends the loop in FilterManager.filter, so any filter ordered after this
        // one in the same queue is skipped.
        return false;
    }

}
