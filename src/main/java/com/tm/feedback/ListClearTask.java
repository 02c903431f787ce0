/*
 * Empties the given ResultList's items list in place when run, so every holder of that ResultList
 * sees it empty afterwards.
 */
package com.tm.feedback;

import java.util.ArrayList;

public final class ListClearTask implements Runnable {
    public final ResultList list;

    public ListClearTask(ResultList list, JsonEventValidator validator) {
        this.list = list;
    }

    @Override
    public final void run() {
        ArrayList items = list.items;
        for (SpeedTestReporter.ReportCallback cb : (ArrayList<SpeedTestReporter.ReportCallback>) items) {
        }
        items.clear();
    }
}
