/*
 * Holds process-wide static lists. Of these, only listenerList is used here: addListener adds an
 * UpgradeListener to it at most once.
 */
package com.tm.log;

import java.util.ArrayList;

public
class EventListenerRegistry {
    public static final ArrayList sessionListeners = new ArrayList();
    public static final ArrayList pendingTasks = new ArrayList();
    public static final ArrayList activeTasks = new ArrayList();
    public static final ArrayList completedTasks = new ArrayList();
    public static final ArrayList listenerList = new ArrayList();

    public static void addListener(UpgradeListener listener) {
        ArrayList arrayList = listenerList;
        // Locking on the list makes the contains check and the add one step, so concurrent callers
        // cannot add an equal listener twice.
        synchronized (arrayList) {
            if (!arrayList.contains(listener)) {
                arrayList.add(listener);
            }
        }
    }

}
