/*
 * An adapter that gives every DataListener hook an empty body, so subclasses override only the
 * payload hooks they need.
 */
package com.tm.diagnostics2;

import java.util.List;

public abstract class DefaultListener implements DataListener {

    @Override
    public void onStarted(JsonPayload payload) {
    }

    @Override
    public void onFailed(JsonPayload payload) {
    }

    @Override
    public void onFinished(JsonPayload payload) {
    }

    /**
     * This and onDurationReported are final, so no subclass can react to batches or durations;
     * both calls always do nothing.
     */
    @Override
    public final void onBatchReceived(List list) {
    }

    @Override
    public final void onDurationReported(long duration) {
    }
}
