/*
 * Records full access as the choice by setting the fragment's initialized flag to true and showing
 * only the full-access check mark. After a tap on this or the restricted listener, exactly one
 * mark is visible.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin

import android.view.View
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

internal class FullAccessClickListener(private val fragment: FixedAutologinFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.initialized = true
        fragment.binding!!.apply {
            kirkFixedAutologinFullAccessCheckMark.show()
            kirkFixedAutologinRestrictedAccessCheckMark.gone()
        }
    }
}
