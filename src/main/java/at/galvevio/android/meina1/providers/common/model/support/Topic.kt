package at.galvevio.android.meina1.providers.common.model.support

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A support topic. [id] and [category] are set after parsing, from the map key and the owning
 * category; a web topic opens [webUrl] with its [chatContext] instead of listing actions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Topic : java.io.Serializable {
    @JsonIgnore
    var id: String? = null

    @JsonIgnore
    var category: Category? = null

    var name: String? = null

    @JsonIgnore
    var isWebTopic: Boolean = false

    @JsonIgnore
    var webUrl: String? = null

    @JsonIgnore
    var chatContext: String? = null

    var actions: List<Action>? = null
}
