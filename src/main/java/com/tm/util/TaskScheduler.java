/*
 * Runs registered CleanupTask instances against a ConnTestDb on the IO scheduler, one batch at a
 * time. runTasks takes the single static permit, copies the tasks whose isEligible returned true
 * into a TaskBatch and hands it off. The batch applies and finishes each task, then releases the
 * permit so the next runTasks can start another batch.
 */
package com.tm.util;

import com.tm.log.SdkCore;
import com.tm.ims.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Semaphore;

public class TaskScheduler {
    /**
     * One permit shared by every TaskScheduler, so batches from different instances never run at
     * the same time.
     */
    public static final Semaphore SEMAPHORE = new Semaphore(1);
    public static Long lastValue = null;
    public final ConnTestDb db;
    public final ArrayList<CleanupTask> tasks = new ArrayList<>();

    public class TaskBatch implements Runnable {
        public final ArrayList<CleanupTask> tasks;

        public TaskBatch(ArrayList<CleanupTask> arrayList) {
            this.tasks = arrayList;
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                // When the database is missing or read-only, no task runs, but the permit is still
                // released.
                if (TaskScheduler.this.db != null && TaskScheduler.this.db.database != null && !TaskScheduler.this.db.database.isReadOnly()) {
                    Iterator<CleanupTask> it = this.tasks.iterator();
                    while (it.hasNext()) {
                        CleanupTask next = it.next();
                        // apply and finish have separate try blocks, so finish runs even when
                        // apply threw, and one task's failure does not stop the rest.
                        try {
                            next.apply(TaskScheduler.this.db);
                        } catch (Exception e) {
                            SdkCore.logException(e);
                        }
                        try {
                            next.finish();
                        } catch (Exception e) {
                            SdkCore.logException(e);
                        }
                    }
                }
            } finally {
                // Releasing in finally frees the permit on every path, including when a task
                // throws something other than an Exception.
                TaskScheduler.SEMAPHORE.release();
            }
        }
    }

    public TaskScheduler(ConnTestDb connTestDb) {
        this.db = connTestDb;
    }

    public final void addTask(CleanupTask cleanupTask) {
        if (cleanupTask != null) {
            this.tasks.add(cleanupTask);
        }
    }

    public final void runTasks() {
        // Non-blocking: while a batch still holds the permit, this call does not wait.
        if (SEMAPHORE.tryAcquire()) {
            ArrayList<CleanupTask> eligible = new ArrayList<>();
            Iterator<CleanupTask> it = this.tasks.iterator();
            while (it.hasNext()) {
                CleanupTask next = it.next();
                boolean isEligible = false;
                try {
                    // An isEligible that throws counts as not eligible.
                    isEligible = next.isEligible();
                } catch (Exception e) {
                    SdkCore.logException(e);
                }
                if (isEligible) {
                    eligible.add(next);
                }
            }
            // The batch gets its own list, so later addTask calls do not change it, and the
            // registered tasks stay registered for the next run.
            Schedulers.getIoScheduler().execute(new TaskBatch(eligible));
            return;
        }
        // Reached only when the permit is busy; every registered task is dropped and must be added
        // again.
        this.tasks.clear();
    }
}
