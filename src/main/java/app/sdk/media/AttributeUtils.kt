/*
 * Helpers for SDK views that convert dp to pixels, read optional styled attributes as nullable
 * values, parse colour strings and flatten dynamic data into a JSON array string. Each helper
 * stands alone; the only shared state is DATE_FORMAT and the CalbedexEnvironment singleton that
 * dipToPixels reads its display metrics from.
 */
package app.sdk.media

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.res.getBooleanOrThrow
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getIntOrThrow
import androidx.core.content.res.getStringOrThrow
import app.cytezo.CalbedexEnvironment
import com.calbedex.android_sdk.shared.CyteZoDynamicData
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

object AttributeUtils {
    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * Uses the density of CalbedexEnvironment's resources, not of any caller's context. toInt
     * drops the fraction, so 3 dp at density 1.5 gives 4.5 and returns 4. A null input returns
     * null.
     */
    fun dipToPixels(dip: Int?): Int? {
        if (dip == null) return null
        val density = CalbedexEnvironment.instance.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), density).toInt()
    }

    /** The stored configuration keeps its dp values as Long. */
    fun dipToPixels(dip: Long?): Int? = dipToPixels(dip?.toInt())

    /** The typeface of a font family the widget's style names; null when none is named. */
    fun applyFont(context: Context, fontFamily: String?): Typeface? =
        fontFamily?.let { Typeface.create(it, Typeface.NORMAL) }

    fun ensureInitialized(context: Context) {
        CalbedexEnvironment.instance
    }

    /**
     * These getters return null when the attribute is undefined or the read throws. This lets callers
     * tell an unset attribute from the default 0 or false.
     */
    fun getBooleanOrNull(styledAttributes: TypedArray, index: Int): Boolean? {
        try {
            return styledAttributes.getBooleanOrThrow(index)
        } catch (e: Exception) {
            return null
        }
    }

    fun getColorOrNull(styledAttributes: TypedArray, index: Int): Int? {
        try {
            return styledAttributes.getColorOrThrow(index)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Unlike getDimension, the value comes back already converted to whole pixels.
     */
    fun getDimensionOrNull(styledAttributes: TypedArray, index: Int): Int? {
        try {
            return styledAttributes.getDimensionPixelSizeOrThrow(index)
        } catch (e: Exception) {
            return null
        }
    }

    fun getIntOrNull(styledAttributes: TypedArray, index: Int): Int? {
        try {
            return styledAttributes.getIntOrThrow(index)
        } catch (e: Exception) {
            return null
        }
    }

    fun getStringOrNull(styledAttributes: TypedArray, index: Int): String? {
        try {
            return styledAttributes.getStringOrThrow(index)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Any keyboard value other than 1 (Android's KEYBOARD_NOKEYS) counts as a hardware keyboard,
     * including 0 (KEYBOARD_UNDEFINED).
     */
    fun hasHardwareKeyboard(context: Context): Boolean {
        return context.resources.configuration.keyboard != 1
    }

    /**
     * Accepts "transparent" as 0 and hex with or without a leading #. Returns null whenever
     * Color.parseColor rejects the normalised string.
     */
    fun parseColor(str: String): Int? {
        if (str == "transparent") return 0

        return try {
            var colorStr = str
            if (colorStr.startsWith("#")) {
                colorStr = colorStr.substring(1)
            }
            // Three digits expand by doubling each one, so "abc" becomes "aabbcc" before the # is
            // put back.
            if (colorStr.length == 3) {
                colorStr = colorStr.substring(0, 1) + colorStr[0] + colorStr[1] + colorStr[1] +
                        colorStr[2] + colorStr[2]
            }
            if (colorStr.length == 6) {
                colorStr = "#$colorStr"
            }
            Color.parseColor(colorStr)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null for an empty array. Otherwise each element becomes its own one-key object, so
     * two items give [{id1:data1},{id2:data2}]; repeated ids stay as separate objects and are not
     * merged.
     */
    fun toJsonArray(dataArray: Array<CyteZoDynamicData>): String? {
        if (dataArray.size == 0) return null
        val jsonArray = JSONArray()
        for (data in dataArray) {
            jsonArray.put(JSONObject().put(data.dynamicIntegrationId, data.data))
        }
        return jsonArray.toString()
    }
}
