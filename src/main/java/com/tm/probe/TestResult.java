package com.tm.probe;

import com.tm.callback.JsonObject;
import com.tm.callback.ResultListener;
import com.tm.cell.DeviceUtils;

import java.util.Arrays;

/**
 * Result entry with a reason code and the time of creation, written out as rsn, ts and ext.
 */
public class TestResult implements ResultListener {

    public enum ErrorCode {
        UNKNOWN(-1),
        DATA_LIMIT_REACHED(0), // end of test
        DURATION_LIMIT_REACHED(1), // end of test
        INNER_EXCEPTION(2); // exception

        private int code;

        ErrorCode(int c) {
            code = c;
        }

        public int getCode() {
            return code;
        }
    }

    public final ErrorCode task;
    public final long timestamp;
    public Object[] details;

    public TestResult(final ErrorCode e) {
        task = e;
        timestamp = DeviceUtils.getCurrentTimeMillis();
    }

    /**
     * Generates an result object based on exception message, return it as result be saved to
     * the results result collection.
     *
     * @param state  specific state
     * @param exception thrown exception
     * @return static TestResult object
     */
    public static TestResult fromException(final int state, final Exception exception) {
        // details holds the state string, the exception's simple class name and its message, which
        // may be null. For example: {"502", "IOException", msg}.
        final TestResult e = new TestResult(ErrorCode.INNER_EXCEPTION);
        e.details = new Object[]{
                String.valueOf(state), exception.getClass().getSimpleName(),
                exception.getMessage()
        };
        return e;
    }

    @Override
    public void onResult(final JsonObject result) {

        result.putInt("rsn", task.getCode());
        result.putTimestamp(timestamp, "ts");

        // ext is written only for results built from an exception. Results built from a plain
        // ErrorCode carry only rsn and ts.
        if (null != details && details.length > 0) {
            result.putJoined("ext", Arrays.asList(details));
        }
    }
}
