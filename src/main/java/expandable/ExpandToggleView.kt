package expandable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import at.galvevio.android.meina1.R
import expandgroup.GroupStateListener

/**
 * A row of an expandable list: a tap on its header (R.id.expandable_group) opens or closes its
 * child area (R.id.expandable_group_container). The adapter's listener fills the child area, the
 * holder's listener reports the expansion, and group listeners keep one row of a group open.
 */
class ExpandToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    var expanded: Boolean = false

    val isExpanded: Boolean
        get() = expanded

    @JvmField
    val listeners = ArrayList<GroupStateListener>()

    private var onExpandListener: ExpandStateListener? = null
    private var onExpandStateListener: ExpandStateListener? = null
    private var content: View? = null

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        content = findViewById(R.id.expandable_group_container)
        content?.visibility = if (expanded) View.VISIBLE else View.GONE
        findViewById<View>(R.id.expandable_group)?.setOnClickListener {
            if (isEnabled) {
                if (expanded) collapse(true) else expand(true)
            }
        }
    }

    /**
     * The adapter's listener: creates and binds the child views on expansion. It is told the
     * current state at once, so a row bound while open gets its children.
     */
    fun setOnExpandListener(listener: ExpandStateListener?) {
        onExpandListener = listener
        listener?.onExpandStateChanged(expanded)
    }

    /** The holder's listener: reports the expanded item to the list. */
    fun setOnExpandStateListener(listener: ExpandStateListener?) {
        onExpandStateListener = listener
    }

    fun expand(animate: Boolean) = setExpandedState(true)

    fun collapse(animate: Boolean) = setExpandedState(false)

    private fun setExpandedState(value: Boolean) {
        if (expanded == value) {
            return
        }
        expanded = value
        // The child views are created before the area shows.
        onExpandListener?.onExpandStateChanged(value)
        content?.visibility = if (value) View.VISIBLE else View.GONE
        onExpandStateListener?.onExpandStateChanged(value)
        listeners.toList().forEach { it.onGroupStateChanged(this, value) }
    }
}
