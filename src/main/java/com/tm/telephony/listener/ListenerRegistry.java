/*
 * Contract for adding, removing, clearing and listing untyped listener objects.
 */
package com.tm.telephony.listener;

import java.util.List;

public interface ListenerRegistry {
    void add(Object listener);

    List getListeners();

    void clear();

    void remove(Object listener);
}
