/*
 * A callback contract with five hooks: three take a JsonPayload, one a raw List and one a long
 * duration.
 */
package com.tm.diagnostics2;

import java.util.List;

public interface DataListener {

    void onStarted(JsonPayload payload);

    void onBatchReceived(List list);

    void onDurationReported(long duration);

    void onFailed(JsonPayload payload);

    void onFinished(JsonPayload payload);
}
