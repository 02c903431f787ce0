/*
 * Carries one free-unit allowance for dashboard display: its identity, texts, category, unit,
 * usage amounts and flags.
 */
package at.galvevio.android.meina1.mwc.service.dash

/**
 * The usage amounts may be null, and fairUse, showRefreshInfo and emphasized have defaults that
 * callers can omit.
 */
data class DashboardFreeUnitData(
    val identifier: String,
    val description: String,
    val descriptionInfo: String?,
    val shortDescription: String?,
    val category: FreeUnitCategory,
    val unit: FreeUnitType,
    val currentUsed: Double?,
    val currentRemaining: Double?,
    val currentAvailable: Double?,
    val unlimited: Boolean,
    val fairUse: Boolean = false,
    val refreshInfo: String?,
    val showRefreshInfo: Boolean = true,
    val expiresInfo: String?,
    val emphasized: Boolean = false
)
