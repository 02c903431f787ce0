/*
 * Passes messages from a given looper to SdmSupportManager, so onHandlerMessage runs on that
 * looper's thread.
 */
package sdm.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ActivityHandler extends Handler {
    public final SdmSupportManager manager;

    public ActivityHandler(SdmSupportManager manager, Looper looper) {
        // The looper chosen here decides which thread handleMessage, and so the manager callback,
        // runs on.
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        // Only message 11 is forwarded to the manager
        if (message.what == 11) {
            this.manager.onHandlerMessage();
        }
    }
}
