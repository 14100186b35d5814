/*
 * Filter in queue "a" with order 10 that rewrites the Data argument array in place, appending "BB"
 * and the slot index to each String argument.
 */
package com.zenlemex.common.filter;

import com.zenlemex.common.entity.Data;
import com.zenlemex.common.entity.Filter;
import com.zenlemex.common.enums.FilterPosition;
import com.zenlemex.common.enums.FilterType;

@Filter(enable=true,order=10,queueName="a",position=FilterPosition.SERVICE,type=FilterType.AFTER)
public class Filter2 implements IFilter {

    @Override
    public boolean filter(Data data) {
        Object[] args=data.getArgs();
        int i=0;
        for(Object obj:args){
            if(obj instanceof String ){
                // Example: args {"x", 5, "y"} become {"xBB0", 5, "yBB2"}; i counts every slot, not
                // only the strings.
                args[i]=args[i]+"BB"+i;
            }
            i++;
        }
        return true;
    }

}
