/*
 * Holds the content of one swipe card: its text, a size style for it, an optional button and a
 * flag for a right arrow. Each field is filled through its setter or by the JSON mapper under the
 * key named in its @JsonProperty, and each getter hands back what was stored.
 */
package at.galvevio.android.meina1.mwc.service.cards.swipe;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SwipeCardContentPart extends ServiceData {

    @JsonProperty("button")
    private SwipeCardButtonPart buttonPart;

    /**
     * A primitive, so a missing "showRightArrow" key leaves it false.
     */
    @JsonProperty("showRightArrow")
    private boolean showRightArrow;

    @JsonProperty("style")
    private SwipeTextStyle style;

    @JsonProperty("text")
    private String text;

    public SwipeCardButtonPart getButtonPart() {
        return buttonPart;
    }

    public SwipeTextStyle getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public void setButtonPart(SwipeCardButtonPart buttonPart) {
        this.buttonPart = buttonPart;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    public void setStyle(SwipeTextStyle style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }
}
