package app.helpers

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * The LifecycleOwner a view belongs to: the nearest one set on the view or its ancestors, or null
 * when the view is not attached to an owner's tree.
 */
object LifecycleOwnerFinder {
    @JvmStatic
    fun findLifecycleOwner(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    /** findLifecycleOwner under the names the fc callers use. */
    @JvmStatic
    fun find(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    @JvmStatic
    fun findLifeCycleOwner(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()
}
