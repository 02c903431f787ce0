/*
 * Exposes the StorageStatsManager, fetched from the Application by class on first read and cached,
 * or null if the system provides none.
 */
package com.tm.core2

import android.app.usage.StorageStatsManager
import at.galvevio.android.meina1.ui.core.MeinA1Application

import android.app.Application

import com.tm.netapi.StorageStatsAccess

/**
 * Storage-stats manager access.
 */
class StorageStatsProvider(
    private val context: Application,
) : StorageStatsAccess {

    val storageStatsManager: StorageStatsManager? by lazy {
        context.getSystemService(StorageStatsManager::class.java)
    }
}
