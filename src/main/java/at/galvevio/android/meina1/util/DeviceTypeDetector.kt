package at.galvevio.android.meina1.util

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Tells whether the device runs Google Mobile Services or Huawei Mobile Services. A device with
 * usable Play services counts as GMS even if HMS Core is installed as well.
 */
object DeviceTypeDetector {

    // Package of HMS Core, the Huawei counterpart of Play services.
    private const val HMS_CORE_PACKAGE = "com.huawei.hwid"

    fun getAndroidType(context: Context): AndroidType = when {
        GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS -> AndroidType.GMS_DEVICE
        isInstalled(context, HMS_CORE_PACKAGE) -> AndroidType.HMS_DEVICE
        else -> AndroidType.UNDEFINED
    }

    private fun isInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
