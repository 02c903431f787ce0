/*
 * Reloads the message center's message count with force set to true.
 */
package at.galvevio.android.meina1.onesignal

internal class PushControllerOnWillDisplayLambda(
    private val pushController: PushController
) {
    suspend operator fun invoke() {
        pushController.messageCenterProvider.value
            .reloadMessageCount(false, force = true)
    }
}
