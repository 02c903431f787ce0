/*
 * Task2 subclass, built with its name and true, whose getDelay() invokes the stored callback on
 * each call and returns -1.
 */
package task;

import callbacks.Callback;

public final class CallbackTask extends Task2 {
    public final Callback callback;

    public CallbackTask(String name, Callback callback) {
        super(name, true);
        this.callback = callback;
    }

    @Override
    public final long getDelay() {
        callback.invoke();
        return -1L;
    }
}
