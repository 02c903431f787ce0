/*
 * Applies fetched remote config values, then resumes a suspended coroutine with true.
 */
package at.galvevio.android.meina1.util;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.huawei.agconnect.remoteconfig.ConfigValues;
import kotlin.Result;


public final class RemoteConfigSuccessCallback implements com.huawei.hmf.tasks.OnSuccessListener<ConfigValues> {
    /**
     * The config object that receives the fetched values.
     */
    public final AGConnectConfig config;
    public final kotlinx.coroutines.CancellableContinuation<Object> continuation;

    public RemoteConfigSuccessCallback(final AGConnectConfig config, final kotlinx.coroutines.CancellableContinuation<Object> continuation) {
        super();
        this.config = config;
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess(final ConfigValues value) {
        // Values are applied before resuming, so code that runs after the resume reads the new
        // configuration.
        this.config.apply(value);
        this.continuation.resumeWith(Boolean.TRUE);
    }
}
