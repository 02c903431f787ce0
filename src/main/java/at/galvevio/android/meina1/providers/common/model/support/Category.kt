package at.galvevio.android.meina1.providers.common.model.support

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A support category with its topics by id. [id] comes from the key the category stands under;
 * [pictureRes] is set only for the categories the app adds itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Category : java.io.Serializable {
    var id: String? = null
    var name: String? = null
    var picture: String? = null

    @JsonIgnore
    var pictureRes: Int = 0

    var topics: Map<String, Topic>? = null
}
