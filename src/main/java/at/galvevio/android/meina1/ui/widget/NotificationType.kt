/*
 * Maps notification severities to integer ids; unknown ids resolve to DANGER.
 */
package at.galvevio.android.meina1.ui.widget

enum class NotificationType(val id: Int) {

    DANGER(0),
    WARNING(1),
    SERVICE(2),
    TIP(3);

    companion object {

        /**
         * Any id outside 0 to 3 falls back to DANGER, so fromId(7) returns DANGER.
         */
        fun fromId(id: Int): NotificationType = when (id) {
            0 -> DANGER
            1 -> WARNING
            2 -> SERVICE
            3 -> TIP
            else -> DANGER
        }
    }
}
