package at.galvevio.android.meina1.app.controller

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppController : KoinComponent {
    private val appContext: Context by inject()
    private val errorDialog: BrowserController by inject()
    fun getContext(): Context = appContext

    fun openUrlOrStore(target: String?, packageId: String?) {
        // Nothing happens when packageId is null or empty, even if a target is given.
        if (!packageId.isNotNullOrEmpty()) {
            return
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.concat_url_prefix) + target))

        var foundPlayStore = false

        val activities = getContext().packageManager.queryIntentActivities(intent, 0)
        for (info in activities) {
            // Only the Play Store handler is accepted; pinning its component skips the app
            // chooser.
            if (info.activityInfo.applicationInfo.packageName == getContext().getString(R.string.app_pid_google_play_store)) {

                val activity = info.activityInfo
                val name = ComponentName(activity.applicationInfo.packageName, activity.name)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.component = name

                foundPlayStore = true
                break
            }
        }

        if (foundPlayStore) {
            getContext().startActivity(intent)
        } else {
            // Without the Play Store app, the store web page for packageId opens instead.
            errorDialog.openUrl(getContext().getString(R.string.button_open_google_play_store_pre_url) + packageId)
        }
    }

    fun launchApp(appPackageId: String, packageId: String?) {
        try {
            val manager = getContext().packageManager
            if (manager != null) {
                // throws NameNotFoundException if the app is not installed
                manager.getPackageInfo(appPackageId, PackageManager.GET_ACTIVITIES)

                val intent = manager.getLaunchIntentForPackage(appPackageId)
                if (intent != null) {
                    getContext().startActivity(intent)
                }
            }

        } catch (e: PackageManager.NameNotFoundException) {
            // A package that is not installed leads to its store page.
            openUrlOrStore(appPackageId, packageId)
        } catch (e: NullPointerException) {
            openUrlOrStore(appPackageId, packageId)
        }

    }

    fun openOwnAppStore() {
        // The own package name is the store target.
        openUrlOrStore(getContext().packageName, getContext().getString(R.string.app_aid))
    }
}
