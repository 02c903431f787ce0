/*
 * Shared UI helpers written as top-level extensions: navigation options for sheet transitions,
 * theme colour and resource lookups, text with an inline arrow icon, dp conversion, Serializable
 * reads that work across API levels, visibility and keyboard toggles, and coroutine helpers for
 * concurrent filtering and throttling. The JvmName gives Java callers the class UiExtensionsKt.
 * buildArrowSpan and buildArrowSpannable colour their icon through getThemeColor, and setVisible
 * builds on show and gone.
 */
@file:JvmName("UiExtensionsKt")

package at.galvevio.android.meina1.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import at.galvevio.android.meina1.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Serializable
import java.util.Locale

/**
 * Nav options for a sheet that slides in from the top and out at the bottom. Popping up to
 * localDestination, which is not inclusive, saves the state of the popped entries, and
 * restoreState brings back any saved state of the target.
 */
fun Fragment.createDefaultSheet() =
    navOptions {
        anim {
            enter = R.anim.anim_slide_in_top
            exit = R.anim.anim_slide_out_bottom
        }
        popUpTo(R.id.localDestination) {
            saveState = true
        }
        restoreState = true
    }

/**
 * Java sees this as buildNavOptions; no defaults are added, only what customBuilder sets.
 */
@JvmName("buildNavOptions")
fun Fragment.createCustomSheet(customBuilder: NavOptionsBuilder.() -> Unit) =
    navOptions {
        customBuilder()
    }

fun Fragment.showToast(message: CharSequence) {
    Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show()
}

fun Context.getThemeColor(@AttrRes attrRes: Int): Int {
    // Callers also pass colour resources (R.color.…): those are read as they are.
    if (resources.getResourceTypeName(attrRes) == "color") return ContextCompat.getColor(this, attrRes)
    // Resolves the attribute in this context's theme; MaterialColors throws
    // IllegalArgumentException, naming getThemeColor, when the theme does not define it.
    return MaterialColors.getColor(this, attrRes, "getThemeColor")
}

fun Context.getColorStateList(@ColorRes colorRes: Int): ColorStateList {
    return ContextCompat.getColorStateList(this, colorRes)!!
}

fun String.buildArrowSpan(context: Context, colorRes: Int): SpannableString {
    // For "Pay" the string is "Pay", then a no-break space at index 3 and "arrow" at 4 to 9. The
    // no-break space keeps the icon on the same line as the last word and is shrunk to 1% size.
    // Span positions come from the first no-break space and the first "arrow", so they fit only
    // when the receiver contains neither.
    val string = "$this\u00A0" + "arrow"
    val arrowSpan = SpannableString(string)
    arrowSpan.setSpan(RelativeSizeSpan(0.01f),
        string.indexOf("\u00A0"),
        string.indexOf("\u00A0") + 1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // 18 by 15 dp converted to pixels and rounded: at density 2.0 the icon is 36 by 30 px.
    val width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        18f, context.resources.displayMetrics))
    val height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        15f, context.resources.displayMetrics))

    val arrowImage =
        ContextCompat.getDrawable(context, R.drawable.ic_arrow_next)!!

    // colorRes may be a theme attribute or a colour resource, since getThemeColor accepts both;
    // SRC_ATOP tints only the pixels the icon draws.
    arrowImage.setColorFilter(context.getThemeColor(colorRes), PorterDuff.Mode.SRC_ATOP)
    arrowImage.setBounds(0, 0, width, height)
    // The image takes the place of the five placeholder characters and is aligned to the bottom of
    // the line.
    arrowSpan.setSpan(ImageSpan(arrowImage, ImageSpan.ALIGN_BOTTOM),
        string.indexOf("arrow"),
        string.indexOf("arrow") + "arrow".length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return arrowSpan
}


fun Spannable.buildArrowSpannable(context: Context): SpannableStringBuilder {
    // Works on a copy that keeps the receiver's spans, appends the same no-break space and
    // placeholder, and always tints with brand_primary through the colour-resource branch of
    // getThemeColor.
    val arrowSpan = SpannableStringBuilder(this)
    arrowSpan.append("\u00A0")
    arrowSpan.append("arrow")
    arrowSpan.setSpan(RelativeSizeSpan(0.01f),
        arrowSpan.indexOf("\u00A0"),
        arrowSpan.indexOf("\u00A0") + 1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    val width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        18f, context.resources.displayMetrics))
    val height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        15f, context.resources.displayMetrics))

    val arrowImage =
        ContextCompat.getDrawable(context, R.drawable.ic_arrow_next)!!

    arrowImage.setColorFilter(context.getThemeColor(R.color.brand_primary), PorterDuff.Mode.SRC_ATOP)
    arrowImage.setBounds(0, 0, width, height)
    arrowSpan.setSpan(ImageSpan(arrowImage, ImageSpan.ALIGN_BOTTOM),
        arrowSpan.indexOf("arrow"),
        arrowSpan.indexOf("arrow") + "arrow".length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return arrowSpan
}

fun Context.getDimensionPixelSize2(@DimenRes dimenRes: Int): Int {
    return this.resources.getDimensionPixelSize(dimenRes)
}

/**
 * Uses the system display density, not that of a Context, and truncates: 3.dp at density 2.625 is
 * 7.875, giving 7.
 */
val Int.dp
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** dp under the name other callers use. */
fun Int.dpToPx() = dp

fun Context.getDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

/**
 * Walks the ContextWrapper chain through baseContext until it meets an Activity; returns null when
 * the chain ends without one, as with the application context.
 */
fun View.findActivity(): Activity? {
    var context: Context = this.context
    if (context is Activity) return context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * requireContext throws IllegalStateException if the fragment is not attached; Fragment.resources
 * in the next helper does the same.
 */
fun Fragment.getFragmentThemeColor(@AttrRes attrRes: Int): Int {
    return this.requireContext().getThemeColor(attrRes)
}

fun Fragment.getFragmentDimensionPixelSize(@DimenRes dimenRes: Int): Int {
    return this.resources.getDimensionPixelSize(dimenRes)
}

fun Fragment.getFragmentDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this.requireContext(), drawableRes)
}

/**
 * Builds a new Locale on each read; Locale upper-cases the country, so it equals Locale("de",
 * "AT").
 */
val germanAustriaLocale: Locale
    get() = Locale("de", "at")

/**
 * From API 33 the typed overload is used. Before that, the result of the untyped call is checked
 * with isInstance, so a stored value of another type gives null rather than a ClassCastException.
 */
fun <T : Serializable> Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
    }

/**
 * Follows the same rule as getSerializableCompat, applied to intent extras.
 */
fun <T : Serializable> Intent.getSerializableExtraCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
    }

fun Context.openNotificationSettings() {
    val intent = Intent()
    // These strings are the values of Settings.ACTION_APP_NOTIFICATION_SETTINGS and
    // Settings.EXTRA_APP_PACKAGE; the package passed is this app's own.
    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
    intent.putExtra("android.provider.extra.APP_PACKAGE", this.packageName)
    startActivity(intent)
}

/** Extension functions to simplify setting and getting of UI visibility */
fun View.gone() {
    visibility = View.GONE
}

/**
 * INVISIBLE keeps the view's space in the layout, while gone and hide give it up.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.show2() {
    visibility = View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * false means GONE, not INVISIBLE.
 */
inline fun View.setVisible(visible: Boolean) =
    if (visible) show() else gone()

/**
 * Checks only this view's own flag, so a visible child of a hidden parent still reports true.
 */
inline val View.isVisible get() = visibility == View.VISIBLE

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may ignore
    // it.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses this view's window token; on a detached view the token is null and nothing is hidden.
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun Fragment.hideKeyboardForFragment() {
    // view is null before onCreateView and after onDestroyView; in that case nothing happens.
    val view = view
    view?.hideKeyboard()
}

/**
 * For "  " this is true, while isNotNullOrBlank returns false.
 */
inline fun CharSequence?.isNotNullOrEmpty() = !this.isNullOrEmpty()

fun CharSequence?.isNotNullOrBlank() = !this.isNullOrBlank()

/**
 * True when the text holds at least one non-blank character.
 */
fun CharSequence?.hasText() = !this.isNullOrBlank()

fun EditText.setImeAction(imeOptions: Int, runAction: () -> Unit) {
    // A TextView holds only one editor action listener, so this replaces any earlier one.
    setOnEditorActionListener(EditorActionListener(imeOptions, runAction))
}

suspend inline fun <T> ArrayList<T>.parallelFilter(crossinline predicate: suspend (T) -> Boolean): List<T> =
    coroutineScope { filter { async { predicate(it) }.await() } }

suspend fun <T> Iterable<T>.parallelFilter(predicate: suspend (T) -> Boolean): List<T> =
    withContext(Dispatchers.Default) {
        map { async {       Pair(it, predicate(it))     } }
            .awaitAll()
            .filter { it.second }
            .map { it.first }
    }

// Runs f for a value, then ignores further values until delayMs has passed.
fun <T> throttleFirst(delayMs: Long, scope: CoroutineScope, f: (T) -> Unit): (T) -> Unit {
    // Captured by the returned lambda, so every call of that lambda shares one throttle window.
    var throttleJob: Job? = null
    return { param: T ->
        if (throttleJob?.isCompleted != false) {
            throttleJob = scope.launch {
                // f runs inside the job, so the window covers f's own running time plus delayMs.
                f(param)
                delay(delayMs)
            }
        }
    }
}
