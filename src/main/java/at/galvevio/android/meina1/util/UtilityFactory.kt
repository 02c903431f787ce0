package at.galvevio.android.meina1.util

import analytics2.MessageCenterUtils

internal class UtilityFactory : Function2<qd.a_2, md.a_2, MessageCenterUtils> {
    /**
     * Both arguments are ignored; each call builds a new MessageCenterUtils.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): MessageCenterUtils {
        return MessageCenterUtils()
    }
}
