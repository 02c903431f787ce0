/*
 * Holds two map-and-list pairs, one for times and one for ids, and a helper that finds the
 * smallest timestamp in a list.
 */
package com.tm.diagnostics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimestampStore {

    public HashMap timeMap;
    public ArrayList timeList;

    public HashMap idMap;
    public ArrayList idList;

    /**
     * Returns the minimum value, or -1 for an empty list; for [5, 3, 9] it returns 3.
     */
    public static Long earliest(List<Long> list){
        if(!list.isEmpty()){
            Long earliest = list.get(0);
            for(Long value : list){
                if(value < earliest){
                    earliest = value;
                }
            }
            return earliest;
        }
        return -1L;
    }
}
