/*
 * TaskScheduler checks isEligible, then calls apply with the database, then finish.
 */
package com.tm.util;

public interface CleanupTask {
    void apply(ConnTestDb connTestDb);

    void finish();

    boolean isEligible();
}
