/*
 * Wraps a single isRoamLikeHome flag as ServiceData; it stays false until setIsRoamLikeHome is
 * called.
 */
package at.galvevio.android.meina1.mwc.service.rio;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class RIOLikeHomeData extends ServiceData {
    private boolean isRoamLikeHome;

    public boolean isRoamLikeHome() {
        return isRoamLikeHome;
    }

    public void setIsRoamLikeHome(boolean isRoamLikeHome) {
        this.isRoamLikeHome = isRoamLikeHome;
    }
}
