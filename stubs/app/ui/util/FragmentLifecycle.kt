// Stand-in for the AppDynamics EUM agent's fragment lifecycle callback under the name this package's callers use
// (the agent is not served here): it hands the step on to the agent's hook, tracking.ViewClickBinder, which
// records nothing.
package app.ui.util

import androidx.fragment.app.Fragment
import tracking.ViewClickBinder

fun Fragment.bindLifecycle(event: Int) = ViewClickBinder.onLifecycleEvent(this, event)
