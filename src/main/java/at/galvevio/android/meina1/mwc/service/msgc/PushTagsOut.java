/*
 * Tag list payload that Jackson fills from the tags key; with no setter, the annotated protected
 * field is bound directly.
 */
package at.galvevio.android.meina1.mwc.service.msgc;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PushTagsOut extends ServiceData {

    @JsonProperty("tags")
    protected List<PushTag> tags;

    public List<PushTag> getTags() {
        return tags;
    }
}
