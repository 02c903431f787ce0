package at.galvevio.android.meina1.ui.core

import android.view.View
import android.view.ViewTreeObserver
import at.galvevio.android.meina1.util.KeyboardPaddingListener

/**
 * Keeps the activity's content above the soft keyboard: the part of the screen that the keyboard
 * covers becomes the content view's bottom padding (KeyboardPaddingListener), and 0 again when it
 * closes.
 */
class ListSpacerViewHolder(rootView: View, activity: BaseActivity) :
    ViewTreeObserver.OnGlobalLayoutListener by KeyboardPaddingListener(rootView, activity.findViewById(android.R.id.content))
