package list

/**
 * A list row with a switch; a click on the row runs its callback.
 */
class ListSwitchItem(val itemCallback: () -> Unit)
