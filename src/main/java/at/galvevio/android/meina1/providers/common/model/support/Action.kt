package at.galvevio.android.meina1.providers.common.model.support

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An action of a support topic: a text block or a group of links. [topic] is set after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Action : java.io.Serializable {
    @JsonIgnore
    var topic: Topic? = null

    var type: String? = null
    var name: String? = null
    var description: String? = null
    var highlighted: Boolean = false
    var picture: String? = null
    var links: List<Link>? = null
}
