// Stand-in for Huawei WiseSecurity UCS native library (not served here): keeps the root key in memory instead of native storage.
package com.huawei.wisesecurity.ucs.credential.nativelib;

import java.util.Arrays;

public final class UcsLib {
    private static byte[] rootKey;

    private UcsLib() {
    }

    public static synchronized void ucsUpdateRootKey(byte[] key, int length) {
        rootKey = Arrays.copyOf(key, Math.min(length, key.length));
    }
}
