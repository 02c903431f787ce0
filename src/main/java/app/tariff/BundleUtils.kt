package app.tariff

import android.os.Bundle
import androidx.core.os.bundleOf as androidxBundleOf

/**
 * Builds fragment argument bundles from key/value pairs.
 */
object BundleUtils {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidxBundleOf(*pairs)

    /** bundleOf under the names the fc callers use. */
    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = androidxBundleOf(*pairs)

    @JvmStatic
    fun createBundle(vararg pairs: Pair<String, Any?>): Bundle = androidxBundleOf(*pairs)

    @JvmStatic
    fun bundle(vararg pairs: Pair<String, Any?>): Bundle = androidxBundleOf(*pairs)
}
