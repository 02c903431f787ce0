package at.galvevio.android.meina1.ui.settings

/**
 * The data cost control of the cost limits page: the limit notification, switched on or off at the
 * middleware when it changed.
 */
class CostControlTransfer(private val screen: CostControlDetailFragment) {
    suspend fun setDataCostControlEnabled(enabled: Boolean) {
        screen.onNotificationSwitchChanged(enabled)
    }
}
