/*
 * Exposes a factory lambda; each invocation constructs a fresh StorageController.
 */
package com.calbedex.android_sdk.util

import core.StorageController

internal object CyteZoStorageControllerA {
    val instance: () -> StorageController
        get() = { StorageController() }
}
