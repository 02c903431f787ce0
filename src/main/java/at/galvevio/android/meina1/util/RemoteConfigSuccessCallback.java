package at.galvevio.android.meina1.util;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.huawei.agconnect.remoteconfig.ConfigValues;

import kotlin.Result;

public final class RemoteConfigSuccessCallback implements g6.e_2 {
    public final AGConnectConfig config;
    public final kotlinx.coroutines.n_2 continuation;

    public RemoteConfigSuccessCallback(final AGConnectConfig config, final kotlinx.coroutines.n_2 continuation) {
        super();
        this.config = config;
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess(final Object value) {
        // The values are applied before resuming, so code after the suspension already sees them.
        // The continuation then receives true.
        this.config.apply(((ConfigValues)value));
        this.continuation.resumeWith(Result.constructor_impl(Boolean.TRUE));
    }
}
