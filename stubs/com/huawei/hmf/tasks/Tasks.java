// Stand-in for Huawei HMF tasks (not served here): factories for finished tasks.
package com.huawei.hmf.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> fromResult(TResult result) {
        return new Task.Done<>(result, null);
    }

    public static <TResult> Task<TResult> fromException(Exception e) {
        return new Task.Done<>(null, e);
    }
}
