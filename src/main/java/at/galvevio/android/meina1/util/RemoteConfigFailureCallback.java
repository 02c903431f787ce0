/*
 * Resumes a suspended coroutine with false when a remote config task fails, so the caller gets a
 * flag instead of an exception.
 */
package at.galvevio.android.meina1.util;

import kotlin.Result;


public final class RemoteConfigFailureCallback implements com.huawei.hmf.tasks.OnFailureListener {
    public final kotlinx.coroutines.CancellableContinuation<Object> continuation;

    public RemoteConfigFailureCallback(final kotlinx.coroutines.CancellableContinuation<Object> continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(final Exception value) {
        // The exception is dropped; only the false value reaches the continuation.
        this.continuation.resumeWith(Boolean.FALSE);
    }
}
