package at.galvevio.android.meina1.mwc.service.has

import java.io.Serializable

/**
 * A link shown on the help overview: its title and the url it opens.
 */
class HasLinkData : Serializable {
    var title: String? = null
    var url: String? = null
}
