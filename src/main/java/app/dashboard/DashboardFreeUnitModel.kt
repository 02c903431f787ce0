/*
 * Holds one free-unit entry for the dashboard, with used, available and remaining amounts each
 * given as a nullable Double and a nullable display string. It also has flags for unlimited and
 * fair-use units.
 */
package app.dashboard

import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.dash.FreeUnitCategory
import at.galvevio.android.meina1.mwc.service.dash.FreeUnitType

/**
 * The three upgrade-button fields default to null and may be omitted; every other field must be
 * passed, though most accept null.
 */
data class DashboardFreeUnitModel(
    val id: String,
    val isFavorite: Boolean,
    val category: FreeUnitCategory,
    val description: String?,
    val descriptionInfo: String?,
    val shortDescription: String?,
    val currentUsed: Double?,
    val currentUsedFormatted: String?,
    val currentAvailable: Double?,
    val currentAvailableFormatted: String?,
    val unit: FreeUnitType?,
    val unitFormatted: String?,
    val maxFormatted: String?,
    val currentRemaining: Double?,
    val currentRemainingFormatted: String?,
    val refreshInfo: String?,
    val isUnlimited: Boolean,
    val isFairUse: Boolean,
    val upgradeButtonActionTarget: ActionTarget? = null,
    val upgradeButtonActionTitle: String? = null,
    val upgradeButtonActionUrl: String? = null,
)
