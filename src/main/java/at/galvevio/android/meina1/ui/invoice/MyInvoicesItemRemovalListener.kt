/*
 * Removes a list item from the fragment's items once its exit animation ends, then notifies the
 * adapter.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.ui.widget.AnimationEndListener
import kotlin.jvm.internal.Ref

internal class MyInvoicesItemRemovalListener(
    private val fragment: MyInvoicesAbstractFragment,
    private val itemRef: Ref.ObjectRef<Any?>
) : AnimationEndListener {
    override fun onAnimationEnd() {
        // The item must still be in items. Otherwise indexOf returns -1 and removeAt throws.
        val indexOf: Int = fragment.items.indexOf(itemRef.element)
        fragment.items.removeAt(indexOf)
        fragment.listAdapter.notifyItemRemoved(indexOf)
        if (indexOf > 0) fragment.listAdapter.notifyItemChanged(indexOf - 1)
    }
}
