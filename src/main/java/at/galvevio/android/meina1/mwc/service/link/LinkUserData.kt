/*
 * One user entry of LinkUsersData; unlike its siblings, it does not extend ServiceData.
 */
package at.galvevio.android.meina1.mwc.service.link

class LinkUserData {
        var displayName: String? = null
        var loginalias: String? = null
        var username: String = ""
}
