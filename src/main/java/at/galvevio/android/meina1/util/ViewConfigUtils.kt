package at.galvevio.android.meina1.util

import android.view.View
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.api.location.common.HMSLocationLog

object ViewConfigUtils {
    /**
     * @param view       View whose context is used.
     * @param expression Expression name reported when the view has no context.
     * @param value      Value passed on with the context.
     * @return Return value from resolving the dimension.
     */
    @JvmStatic
    fun resolveViewValue(view: View, expression: String?, value: Int): Int {
        // Throws NullPointerException naming the expression when the view has no context, so a
        // null context is never passed on.
        val context = view.context ?: throw NullPointerException("$expression must not be null")
        val dimensionPixelSize: Int = getDimensionPixelSize2(context, value)

        return dimensionPixelSize
    }

    @JvmStatic
    fun createConfigured(source: hd.b_2, action: kd.a_2): id.f_2 {
        val configBuilder: id.f_2 = id.f_2(source)
        // The action receives the builder before it is returned, and the same instance comes back
        // to the caller.
        action.a(configBuilder)
        return configBuilder
    }

    @JvmStatic
    fun logApiException(e: ApiException, sb: StringBuilder, tag: String?, message: String?) {
        // Appends to whatever sb already holds. A null exception message appends the text "null".
        sb.append(e.message)
        HMSLocationLog.e(tag, message, sb.toString())
    }

}
