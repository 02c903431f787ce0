/*
 * Android UI helpers: dp-to-pixel conversion, NavigationController lookup for a fragment, drawable
 * loading with a themed path and fallbacks, a security-level name lookup and an HTTP method check.
 * The one shared state is vectorDrawablesEnabled; after loadDrawableCompat clears it, no code here
 * sets it back, so later calls skip loadVectorDrawable.
 */
package app.util2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.util3.Preconditions
import compat.ContextResources
import drawables.DrawableResources
import navigation.NavigationController
import resources.ResourcesHolder
import themes.ThemedContext

abstract class UiUtils {

    companion object {
        // Cleared once the themed drawable path fails with NoClassDefFoundError
        @JvmField
        @Volatile
        var vectorDrawablesEnabled = true

        @JvmStatic
        fun dpToPx(context: Context, integer: Int?): Int? =
        if (integer == null) null
        else {
            val dp = integer.toFloat()
            val r: Resources = context.resources
            // 3 dp at density 2.625 is 7.875 px, which toInt truncates to 7.
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics)
            px.toInt()
        }

        @JvmStatic
        fun findNavController(
            fragment: Fragment
        ): NavigationController {
            var current: Fragment? = fragment

            // Checks each level up the parent chain, first the fragment itself and then its
            // manager's A_3, until it reaches a fragment with no parentFragment.
            while (current != null) {
                if (current is NavHostFragment) return current.p()

                val primaryNavFragment = current.parentFragmentManager.A_3
                if (primaryNavFragment is NavHostFragment) {
                    return primaryNavFragment.p()
                }

                current = current.parentFragment
            }

            // Fall back to the fragment's view, then the dialog's decor view
            sequenceOf(fragment.view, (fragment as? DialogFragment)?.dialog?.window?.decorView).filterNotNull()
            .map { Preconditions.findNavController(it) }
            .firstOrNull()?.let { return it }

            // The sequence is lazy and firstOrNull stops at its first element, so the decor view
            // is tried only when fragment.view is null.
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }

        @JvmStatic
        fun loadDrawableCompat(
            srcContext: Context,
            destContext: Context,
            resId: Int,
            themeToApply: Resources.Theme?
        ): Drawable? {
            try {
                if (vectorDrawablesEnabled) {
                    return loadVectorDrawable(destContext, resId, themeToApply)
                }
            } catch (e: NoClassDefFoundError) {
                // Clearing the flag means later calls never retry the vector path; this call falls
                // through to the plain lookup.
                vectorDrawablesEnabled = false
            } catch (e: IllegalStateException) {
                when {
                    // Rethrown for the app's own package; for another package the drawable comes
                    // from destContext via ContextResources.
                    srcContext.packageName == destContext.packageName -> throw e
                    else -> return ContextResources.getDrawable(destContext, resId)
                }
            } catch (e: Resources.NotFoundException) {
                // Fall through to the plain resources lookup
            }
            // A null theme falls back to the destination context's own theme.
            return ResourcesHolder.resolve(destContext.resources, resId, themeToApply ?: destContext.theme)
        }

        @JvmStatic
        fun getSecurityLevelName(securityLevelField: Int): String = when (securityLevelField) {
            5 -> "qTESLA-p-I"
            6 -> "qTESLA-p-III"
            else -> throw IllegalArgumentException("unknown security category: $securityLevelField")
        }

        @JvmStatic
        fun loadVectorDrawable(context: Context, resId: Int, themeToApply: Resources.Theme?): Drawable? = when (themeToApply) {
            null -> DrawableResources.loadDrawable(context, resId)
            else -> ThemedContext(context)
            .apply {
                // A ThemedContext bound to the theme and its resources' configuration makes the
                // load go through a context carrying that theme.
                boundTheme = themeToApply
                applyConfiguration(themeToApply.resources.configuration)
            }.let { DrawableResources.loadDrawable(it, resId) }
        }

        // True for HTTP methods other than GET and HEAD
        @JvmStatic
        fun isNonSafeMethod(method: String) = !(method == "GET" || method == "HEAD")
    }
}
