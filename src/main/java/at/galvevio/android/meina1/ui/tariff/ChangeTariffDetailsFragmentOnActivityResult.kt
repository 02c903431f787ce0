/*
 * Routes activity results back into the fragment. Request 458 reloads data on success and
 * otherwise closes the host activity. Request 456 is the code used when launching
 * EnterKKWOverlayActivity, so on success it resumes the tariff change.
 */
package at.galvevio.android.meina1.ui.tariff

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper

private class ChangeTariffDetailsFragmentOnActivityResult(private val requestCode: Int, private val resultCode: Int, private val fragment: ChangeTariffDetailsFragment, private val data: Intent?) {

    suspend operator fun invoke() = with(fragment) {
        if (requestCode == 458) {
            if (resultCode != Activity.RESULT_OK) {
                val handler = Handler(Looper.getMainLooper())
                // The activity is read again when the post runs, so if it is gone by then, nothing
                // is finished.
                handler.postDelayed({ activity?.finish() }, 50L)
            } else {
                loadData()
            }
        } else if (requestCode == 456 && resultCode == Activity.RESULT_OK) {
            val bundle = data
            // A missing intent or extra yields null, which changeTariff receives unchanged.
            val selectedKkW = bundle?.getStringExtra("KKW_ARG")
            changeTariff(selectedKkW)
        }
    }
}
