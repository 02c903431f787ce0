package at.galvevio.android.meina1.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Intrinsics

abstract class ViewInflater {

    companion object {
        // Reports a null parent under the given parameter name, then inflates with the parent's context.
        @JvmStatic
        fun inflate2(
            parent: ViewGroup?,
            parentName: String,
            layout: Int,
            viewGroup: ViewGroup?,
            attachToRoot: Boolean
        ): View {
            // A null parent throws here, naming parentName, so the !! below never sees null.
            Intrinsics.checkNotNullParameter(parent, parentName)
            return LayoutInflater.from(parent!!.context).inflate(layout, viewGroup, attachToRoot)
        }
    }
}
