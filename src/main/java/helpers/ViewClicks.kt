package helpers

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Click helpers and the fragment lifecycle hook under the names this package's callers use; each sets the
 * listener as View.setOnClickListener does or hands the event on to app.ui.click.ViewClickBinder.onLifecycleEvent.
 */
object ViewHelpers {
    fun setClickListener(listener: View.OnClickListener?, view: View) = view.setOnClickListener(listener)
    fun reportLifecycle(fragment: Fragment, event: Int) = app.ui.click.ViewClickBinder.onLifecycleEvent(fragment, event)
}
