/*
 * Categories a dashboard notification can have: danger, warning, service or tip.
 */
package at.galvevio.android.meina1.providers.common.model.dashboard

enum class DashboardNotificationType {
    DANGER,
    WARNING,
    SERVICE,
    TIP
}
