/*
 * Exposes a click action, announced with the given label, whose activation runs onAction instead
 * of the host's default click, and places the host after the fragment's web view in accessibility
 * traversal.
 */
package app.slider

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal class StoryAccessibilityDelegate(
    private val fragment: StoryFragment,
    private val label: String,
    private val onAction: () -> Unit
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.unwrap().setTraversalAfter(fragment.webView)
        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, label))
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // The click is consumed here without calling super, while every other action falls through
        // to the default handling.
        if (action == AccessibilityNodeInfo.ACTION_CLICK) { onAction(); return true }
        return super.performAccessibilityAction(host, action, args)
    }
}
