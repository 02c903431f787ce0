/*
 * Receives a changed list together with an integer type tag.
 */
package com.tm.telephony.listener;

import java.util.ArrayList;

public interface ListListener {
    void onListChanged(int type, ArrayList list);
}
