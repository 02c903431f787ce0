/*
 * Request payload holding a screen id and a list of position names; a caller fills both through
 * the setters and the getters return the same values.
 */
package at.galvevio.android.meina1.mwc.service.cards;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

/**
 * Request of CARDS-FOR-SCREEN: the screen and the card positions on it.
 */
public class CardScreenRequestData extends ServiceData {

    private String screen;

    private List<String> positions;

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public List<String> getPositions() {
        return positions;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this request.
     */
    public void setPositions(List<String> positions) {
        this.positions = positions;
    }
}
