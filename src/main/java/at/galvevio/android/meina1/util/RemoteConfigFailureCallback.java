package at.galvevio.android.meina1.util;

import kotlin.Result;

public final class RemoteConfigFailureCallback implements g6.d_2 {
    public final kotlinx.coroutines.n_2 continuation;

    public RemoteConfigFailureCallback(final kotlinx.coroutines.n_2 continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(final Exception value) {
        // The exception is dropped, and the waiting continuation only ever receives false.
        this.continuation.resumeWith(Result.constructor_impl(Boolean.FALSE));
    }
}
