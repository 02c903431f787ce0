// Stand-in for the AppDynamics EUM agent's lifecycle steps and the touch, language and lifecycle calls its
// instrumentation puts into activities and fragments (the agent is not served here). Each call hands the step on
// to the agent's hooks (ViewClickBinder here), which record nothing, and the screen goes on as usual.
package tracking

import android.app.Activity
import android.view.MotionEvent
import androidx.fragment.app.Fragment

// The agent's code for each step: activities 0 create .. 5 restart, fragments 0 start .. 3 resume (-1: not reported).
enum class LifecycleEvent(val activityCode: Int, val fragmentCode: Int) {
    CREATED(0, -1), STARTED(1, 0), RESUMED(2, 3), PAUSED(3, 2), STOPPED(4, 1), RESTARTED(5, -1)
}

fun MotionEvent?.handle() = ViewClickBinder.onDispatchTouchEvent(this)
fun Activity.onLanguageChanged() = ViewClickBinder.onConfigurationChanged(this)
fun Activity.logLifecycleEvent(event: LifecycleEvent) = ViewClickBinder.onLifecycleEvent(this, event.activityCode)
fun Fragment.logLifecycleEvent(event: LifecycleEvent) = ViewClickBinder.onLifecycleEvent(this, event.fragmentCode)
fun Activity.logLifecycleResume() = ViewClickBinder.onResume(this)
fun Activity.logLifecycleDestroy() = ViewClickBinder.onDestroy(this)

// The fragment lifecycle hook under the names the click binder objects' callers use (callbacks, hooks, viewhelpers).
open class FragmentLifecycleHooks {
    fun trackLifecycle(fragment: Fragment, event: Int) = ViewClickBinder.onLifecycleEvent(fragment, event)
    fun onFragmentLifecycleEvent(fragment: Fragment, event: Int) = ViewClickBinder.onLifecycleEvent(fragment, event)
    fun onLifecycleEvent(fragment: Fragment, event: Int) = ViewClickBinder.onLifecycleEvent(fragment, event)
}
