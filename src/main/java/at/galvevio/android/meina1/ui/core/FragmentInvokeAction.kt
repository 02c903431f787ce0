/*
 * Opens options.label as a URL and sets closeOnResume when options exist, otherwise calls
 * onScreenShown.
 */
package at.galvevio.android.meina1.ui.core

class FragmentInvokeAction(
    private val fragment: GeneralSuccessOverlayFragment
) : () -> Unit {

    override fun invoke() = fragment.options?.let {
        it.fragment.appController.openUrl(it.label)
        fragment.closeOnResume = true
    } ?: run {
        fragment.onScreenShown()
    }
}
