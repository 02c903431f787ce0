/*
 * Reads a device model and a multiring model from the launching intent under MULTIRING_DEVICE_ARG
 * and MULTIRING_MODEL_ARG and hands them to a new AddOrEditMultiringDeviceFragment under the same
 * keys. The fragment is always built, but showFragment runs only when savedInstanceState is null,
 * so it is shown on first creation and not again after the activity is recreated.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.os.Bundle
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingDisplayDeviceModel
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingModel
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.util.getSerializableExtraCompat
import androidx.core.os.bundleOf

/**
 * Hosts AddOrEditMultiringDeviceFragment; this activity only forwards its intent extras and shows that
 * fragment.
 */
class AddEditMultiringDeviceActivity : OverlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val model = intent.getSerializableExtraCompat(
            "MULTIRING_DEVICE_ARG",
            MultiRingDisplayDeviceModel::class.java
        )
        val multiRingModel = intent.getSerializableExtraCompat(
            "MULTIRING_MODEL_ARG",
            MultiRingModel::class.java)


        val deviceFragment = AddOrEditMultiringDeviceFragment()
        deviceFragment.arguments = bundleOf(
            "MULTIRING_DEVICE_ARG" to model,
            "MULTIRING_MODEL_ARG" to multiRingModel
        )
        if (savedInstanceState == null) showFragment(deviceFragment, false)
    }
}
