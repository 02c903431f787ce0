/*
 * Uses Jackson to map a JSON object's "name" property into a private field. Any other properties
 * in the input are ignored.
 */
package at.galvevio.android.meina1.providers.common.model.support;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RelatedArticle extends ServiceData {
    @JsonProperty("name")
    private String name;
}
