// Stand-in for Huawei HMF tasks (not served here): the result of an HMS call, already complete.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the HMS Task, this stub declares no isCanceled, no continuations and no listener methods
 * that take an Executor or Activity, and each task here is a Done that is finished when made.
 */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    /** A task that has finished, with a result or an exception; listeners run on the main thread. */
    static final class Done<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;
        private final Handler main = new Handler(Looper.getMainLooper());

        Done(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public TResult getResult() {
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
            if (exception == null) {
                main.post(() -> listener.onSuccess(result));
            }
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            if (exception != null) {
                main.post(() -> listener.onFailure(exception));
            }
            return this;
        }
    }
}
