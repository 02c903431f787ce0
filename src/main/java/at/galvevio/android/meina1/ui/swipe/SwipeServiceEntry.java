/*
 * Immutable pair of a list position and the ServiceData shown at that position.
 */
package at.galvevio.android.meina1.ui.swipe;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public final class SwipeServiceEntry {
    public final ServiceData service;

    public final int position;

    public SwipeServiceEntry(int position, ServiceData cardModel) {
        this.position = position;
        this.service = cardModel;
    }
}
