package at.galvevio.android.meina1.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Static forms of the view, text and resource helpers, for callers that reach them through a
 * class name.
 */
object ViewUtils {

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.gone()

    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = text.hasText()

    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = text.isNotNullOrEmpty()

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? =
        ContextCompat.getDrawable(context, drawableRes)

    @JvmStatic
    fun getDrawable(fragment: Fragment, @DrawableRes drawableRes: Int): Drawable? =
        fragment.getFragmentDrawable(drawableRes)

    @JvmStatic
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** Tints the icon in the link colour (orange), as link rows show their title. */
    @JvmStatic
    fun tintAsLink(view: android.widget.ImageView) =
        view.setColorFilter(getColor(view.context, at.galvevio.android.meina1.R.color.orange))

    /** Shows the app's logo, labelled with the app's name. */
    @JvmStatic
    fun styleLogo(view: android.widget.ImageView) {
        view.setImageResource(at.galvevio.android.meina1.R.drawable.logo_meina1_round)
        view.contentDescription = view.context.getString(at.galvevio.android.meina1.R.string.app_name)
    }

    @JvmStatic
    fun getColor(fragment: Fragment, @ColorRes colorRes: Int): Int =
        ContextCompat.getColor(fragment.requireContext(), colorRes)

    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes colorRes: Int): ColorStateList =
        context.getColorStateList(colorRes)

    /**
     * The color a theme attribute resolves to.
     */
    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attrRes: Int): Int = context.getThemeColor(attrRes)

    @JvmStatic
    fun resolveColor(fragment: Fragment, @AttrRes attrRes: Int): Int = fragment.getFragmentThemeColor(attrRes)

    @JvmStatic
    fun getDimen(context: Context, @DimenRes dimenRes: Int): Int = context.getDimensionPixelSize2(dimenRes)

    @JvmStatic
    fun dp(value: Int): Int = value.dp

    @JvmStatic
    fun dpToPx(value: Int): Int = value.dp

    @JvmStatic
    fun <T : Serializable> getSerializableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
        }

    /**
     * A top-up voucher code is a non-empty run of digits.
     */
    @JvmStatic
    fun isValidVoucherCode(code: String): Boolean = code.isNotEmpty() && code.all { it.isDigit() }
}

/** The check under the name ContactView imports. */
fun isNotNullOrEmpty(text: CharSequence?): Boolean = ViewUtils.isNotNullOrEmpty(text)

/** Context.getThemeColor as other callers call it. */
fun getThemeColor(context: Context, colorId: Int): Int = context.getThemeColor(colorId)
