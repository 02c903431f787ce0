package at.galvevio.android.meina1.util

import android.app.ActivityManager
import android.content.Context
import at.galvevio.android.meina1.ui.splash.SplashScreenActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RootUtil {
    /**
     * Returns only after every launched check has finished, because coroutineScope waits for its
     * children.
     */
    suspend fun checkFrida(context : Context, callback: SplashCallback?) = coroutineScope {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningServices = manager.getRunningServices(0x32)
        for (i in runningServices.indices) {
            launch{
                val process = runningServices[i].process
                if (process.contains("fridaserver") || process.contains("frida-server")) {
                    // rooted lives in the companion, so once set, later matches and later calls
                    // skip the callback.
                    if (!rooted) {
                        rooted = true
                        (callback as SplashScreenActivity).onRootCheckResult(true)
                    }
                }
            }
        }
    }

    companion object {
        var rooted: Boolean = false
    }
}
