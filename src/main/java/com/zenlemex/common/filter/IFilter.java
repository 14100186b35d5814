/*
 * Contract for filters run by FilterManager: each receives the shared Data and returns false to
 * stop the remaining filters in its queue.
 */
package com.zenlemex.common.filter;

import com.zenlemex.common.entity.Data;

public interface IFilter {

    public boolean filter(Data data);
}
