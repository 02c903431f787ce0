// Stand-in for the AppDynamics EUM agent's fragment lifecycle callback under the names this package's callers use
// (the agent is not served here): each hands the step on to the agent's hook, tracking.ViewClickBinder, which
// records nothing.
package instrumentation

import androidx.fragment.app.Fragment
import tracking.ViewClickBinder

fun trackFragmentLifecycle(fragment: Fragment, event: Int) = ViewClickBinder.onLifecycleEvent(fragment, event)
fun onFragmentLifecycleEvent(fragment: Fragment, event: Int) = ViewClickBinder.onLifecycleEvent(fragment, event)
