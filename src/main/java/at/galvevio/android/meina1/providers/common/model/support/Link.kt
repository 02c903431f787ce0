package at.galvevio.android.meina1.providers.common.model.support

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A link of a support action with the addresses it can open. [action] is set after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Link : java.io.Serializable {
    @JsonIgnore
    var action: Action? = null

    var type: String? = null
    var name: String? = null
    var groupName: String? = null
    var style: String? = null
    var picture: String? = null
    var typePreferred: String? = null
    var url: String? = null
    var appurl: String? = null
    var urls: List<UnifiedResourceLocator> = emptyList()
}
