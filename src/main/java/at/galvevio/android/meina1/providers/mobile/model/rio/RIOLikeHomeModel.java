/*
 * Service model carrying a single roam-like-home flag; RIOBatchModel stores it under the
 * "RIO-LIKE-HOME" key.
 */
package at.galvevio.android.meina1.providers.mobile.model.rio;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

public class RIOLikeHomeModel extends ServiceModel {

  private boolean roamLikeHome;

  public boolean isRoamLikeHome() {
    return roamLikeHome;
  }

  public void setRoamLikeHome(boolean roamLikeHome) {
    this.roamLikeHome = roamLikeHome;
  }
}
