package expandgroup

import expandable.ExpandToggleView

/**
 * Told by each row of a group when it opens or closes.
 */
fun interface GroupStateListener {
    fun onGroupStateChanged(view: ExpandToggleView, expanded: Boolean)
}
