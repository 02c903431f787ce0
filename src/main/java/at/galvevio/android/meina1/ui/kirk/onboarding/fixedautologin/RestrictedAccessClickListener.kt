/*
 * Mirror of the full-access listener: sets initialized to false, hides the full-access check mark
 * and shows the restricted one, so the flag and the visible mark always agree.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin

import android.view.View
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

internal class RestrictedAccessClickListener(private val fragment: FixedAutologinFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.initialized = false
        fragment.binding!!.apply {
            kirkFixedAutologinFullAccessCheckMark.gone()
            kirkFixedAutologinRestrictedAccessCheckMark.show()
        }
    }
}
