package com.tm.x;

import com.tm.log.CDRData;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Builds CDR (Call Detail Record) records
 */
class CdrRecordBuilder {

    /**
     * Returns a new list in the input order with only records that have a positive value and a
     * positive timestamp. The input list is not modified.
     */
    public static ArrayList filterValid(ArrayList cdrList) {
        ArrayList result = new ArrayList();
        Iterator iterator = cdrList.iterator();


        while (iterator.hasNext()) {
            CDRData cdr = (CDRData) iterator.next();
            if (cdr.value > 0 && cdr.timestamp > 0) {
                result.add(cdr);
            }

        }

        return result;
    }


    /**
     * Builds a list of CDR records for one call
     *
     * @param type       value stored in the duration record
     * @param duration   record set to build (1, 2 or 3)
     * @param timestamp  timestamp of the records
     * @return list of valid cdr records
     */
    public static ArrayList buildRecords(int type, int duration, long timestamp) {
        CDRData dd1;
        CDRData dd2;
        CDRData dd3;

        ArrayList cdrList = new ArrayList();

        dd3 = null;
        dd2 = null;
        dd1 = null;

        try {


            // Set 1 gives a count of 1 plus the given value for direction 1. Set 2 does the same
            // for direction 0. Set 3 gives a single type-2 record for direction 1. Any other set
            // gives an empty list. A non-positive value drops only the duration record; the count
            // is kept.
            if (duration == 1) {
                dd1 = new CDRData(0, 1);
                dd1.value++;

                dd2 = new CDRData(1, 1);
                dd2.value = (int) type;
            } else if (duration == 2) {
                dd1 = new CDRData(0, 0);
                dd1.value++;

                dd2 = new CDRData(1, 0);
                dd2.value = (int) type;
            } else if (duration == 3) {
                dd3 = new CDRData(2, 1);
                dd3.value++;
            }

            if (dd1 != null) {
                dd1.timestamp = timestamp;
                cdrList.add(dd1);
            }

            if (dd2 != null) {
                dd2.timestamp = timestamp;
                cdrList.add(dd2);
            }

            if (dd3 != null) {
                dd3.timestamp = timestamp;
                cdrList.add(dd3);
            }

        } catch (Exception localException) {

        }

        return filterValid(cdrList);
    }
}
