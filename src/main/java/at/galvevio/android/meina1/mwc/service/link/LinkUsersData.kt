/*
 * Holds the list of link users, which starts as an empty ArrayList rather than null.
 */
package at.galvevio.android.meina1.mwc.service.link

import at.galvevio.android.meina1.mwc.core.ServiceData
import java.util.ArrayList

class LinkUsersData : ServiceData() {
    var users: List<LinkUserData> = ArrayList()
}
