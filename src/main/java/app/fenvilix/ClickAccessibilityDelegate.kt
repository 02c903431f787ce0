/*
 * Gives a view an accessibility click action whose label and content description are both
 * contentDescription, and routes that action to clickAction. Every other action falls through to
 * the default delegate.
 */
package app.fenvilix

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

class ClickAccessibilityDelegate(
    val contentDescription: String,
    val clickAction: () -> Unit,
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, contentDescription))
        info.contentDescription = contentDescription
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // The host's default click handling does not run for this action: super is skipped,
            // and returning true tells the framework the action was handled.
            clickAction.invoke()
            return true
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
