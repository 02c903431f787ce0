/*
 * Gives a message's subject and strips number-like runs, such as phone numbers, from text.
 */
package analytics2

import at.galvevio.android.meina1.providers.common.model.msgc.MessageCenterMessageModel
import app.format.PriceFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.regex.Pattern

class MessageCenterUtils: KoinComponent {

    // Formats the amounts that cards track.
    val messageRepository: Lazy<PriceFormatter> = inject()

    fun messageSubject(messageModel: MessageCenterMessageModel): String = messageModel.subject

    fun removePhoneFormatting(url: String): String {
        // Matches runs of four or more plus, minus, parenthesis or digit characters, so "call
        // +43(1)234 now" becomes "call  now".
        val regex = "([+\\-()\\d]{4,})"
        return Pattern.compile(regex).matcher(url).replaceAll("")
    }
}
