package at.galvevio.android.meina1.mwc.service.cards;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * A medium shown on a card: its kind and where it is loaded from.
 */
public class CardContentMediaDetailPart extends ServiceData {
    private MediaType type;
    private String url;

    public MediaType getType() {
        return type;
    }

    public void setType(MediaType type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public enum MediaType {
        IMAGE
    }
}
