package at.galvevio.android.meina1

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Drives the app as Android would under Robolectric: starts the launcher activity, runs the main looper,
 * follows each activity the screen starts, and reports what shows.
 */
object ScreenDriver {

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Starts the activity that the manifest names as launcher and follows it until the screen settles. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        return follow(start(intent))
    }

    /** Runs the looper and moves on to each activity that the current one starts, until none is started. */
    fun follow(first: Activity, maxHops: Int = 10): Activity {
        var current = first
        repeat(maxHops) {
            settle()
            val next = shadowOf(current).nextStartedActivity ?: return current
            current = start(next)
        }
        return current
    }

    fun start(intent: Intent): Activity {
        val className = intent.component?.className ?: error("implicit intent: $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        settle()
        return controller.get()
    }

    fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The fragments that show, innermost last. */
    fun fragments(activity: Activity): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(list: List<Fragment>) {
            for (f in list) if (f.isAdded && f.isVisible) {
                out += f
                walk(f.childFragmentManager.fragments)
            }
        }
        if (activity is FragmentActivity) walk(activity.supportFragmentManager.fragments)
        return out
    }

    /** The texts of the visible text views, buttons included, in layout order. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun describe(activity: Activity): String = buildString {
        appendLine("activity: ${activity.javaClass.name}")
        fragments(activity).forEach { appendLine("fragment: ${it.javaClass.name}") }
        texts(activity).forEach { appendLine("text: $it") }
    }

    /** Draws the screen into a PNG file. */
    fun snapshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        if (root.width == 0) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
