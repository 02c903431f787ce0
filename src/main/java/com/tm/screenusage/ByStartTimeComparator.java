/*
 * Orders app state events by ascending timestamp; Long.compare avoids the overflow that
 * subtracting timestamps could cause.
 */
package com.tm.screenusage;

import com.tm.usage.AppStateEvent;

import java.util.Comparator;

public final class ByStartTimeComparator implements Comparator<AppStateEvent> {

    @Override public int compare(final AppStateEvent first, final AppStateEvent second) {
        return Long.compare(first.timestamp, second.timestamp);
    }
}
