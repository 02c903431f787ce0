package com.tm.ims;

/**
 * A no-op {@link Cancellable} implementation.
 */
public final class NoOpCancellable implements Cancellable {

    /**
     * Does nothing, so calling it any number of times has no effect.
     */
    @Override
    public final void cancel() {

    }

}
