package at.galvevio.android.meina1.netperform

/**
 * The state changes NetPerformStatusDispatcher queues for the NetPerform SDK, run one at a time in
 * the order they were queued.
 */
enum class NetPerformStatus {
    START,
    START_PERSONALIZED,
    UPDATE_PERZONALIZATION,
    STOP_PERSONALIZED,
    STOP
}
