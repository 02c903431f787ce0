/*
 * On upgrade, deletes the cached downloaded configuration that
 * RemoteConfigLoader.applyRemoteConfig would otherwise overlay on the bundled config.
 */
package com.tm.config

import android.content.Context
import com.tm.log.UpgradeListener

class RemoteConfigCleaner(
    val repository: ConfigRepository,
    val context: Context,
    val tmConfiguration: Config
) : UpgradeListener {

    /**
     * Removes the cached remote configuration file.
     */
    override fun onUpgrade(version: Int) {
        context.deleteFile("ro_core_rem.cfg")
    }

    companion object
}
