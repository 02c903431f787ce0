package at.galvevio.android.meina1.providers.common.model.support

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One support data file: its categories by id (the id is the map key, not a field in the JSON).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SupportModel {
    var categories: Map<String, Category>? = null
}
