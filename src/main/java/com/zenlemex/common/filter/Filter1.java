/*
 * Filter loaded into queue "b" with order 3. It appends a fixed text to the result held by Data
 * and returns true, so later filters in the queue still run.
 */
package com.zenlemex.common.filter;

import com.zenlemex.common.entity.Data;
import com.zenlemex.common.entity.Filter;
import com.zenlemex.common.enums.FilterPosition;
import com.zenlemex.common.enums.FilterType;

@Filter(enable=true,order=3,queueName="b",position=FilterPosition.SERVICE,type=FilterType.AFTER)
public class Filter1 implements IFilter {

    @Override
    public boolean filter(Data data) {
        // If the result is null, string concatenation turns it into "null" followed by the text.
        data.setResult(data.getResult()+"我要改变返回值了");
        return true;
    }

}
