package at.galvevio.android.meina1.ui.settings

/**
 * notificationModel is lateinit, so calling this before updateUI throws.
 */
internal suspend fun CostControlDetailFragment.onNotificationSwitchChanged(isChecked: Boolean) {
    // only call the service when the state actually changed
    if ((isChecked != notificationModel.isEnabled)) {
        changeNotificationState(isChecked)
    }
}
