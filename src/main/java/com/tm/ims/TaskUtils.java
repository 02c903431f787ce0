package com.tm.ims;

import com.tm.log.SdkCore;

/**
 * Collection of helper types.
 */
public final class TaskUtils {

    /**
     * Marker interface for a request.
     */
    public interface Request {

    }

    /**
     * Base class for requests.
     */
    public abstract static class BaseRequest implements Request {
    }

    /**
     * Runnable whose body throws a NullPointerException. It logs the exception, keeps it in error,
     * then submits a ScanTask wrapping this task.
     */
    public final class ErrorReportingTask implements Runnable {

        public Exception error = null;

        @Override
        public final void run() {
            try {
                // The task body always fails and reports its error.
                throw null;
            } catch (Exception e) {
                SdkCore.logException(e);

                // Set before the ScanTask is submitted, so the handed-over task already carries
                // the error.
                error = e;

                Schedulers.getMainScheduler().submit(new ScanTask(this));
            }
        }
    }

}
