/*
 * Typed accessors over the key-based model store inherited from BatchModel: a RIOInfoModel lives
 * under "RIO-QUERY-BATCH" and a RIOLikeHomeModel under "RIO-LIKE-HOME".
 */
package at.galvevio.android.meina1.providers.mobile.model.rio;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.mobile.model.BatchModel;

public class RIOBatchModel extends BatchModel {

  public RIOInfoModel getRIOInfo() throws MiddlewareException {
    // The getter and setter must use the same key; if another type was stored under it, this cast
    // throws ClassCastException.
    return (RIOInfoModel) getModel("RIO-QUERY-BATCH");
  }

  public void setRIOInfoModel(RIOInfoModel model) {
    setModel("RIO-QUERY-BATCH", model);
  }

  public RIOLikeHomeModel getRIOLikeHome() throws MiddlewareException {
    return (RIOLikeHomeModel) getModel("RIO-LIKE-HOME");
  }

  public void setRIOLikeHomeModel(RIOLikeHomeModel model) {
    setModel("RIO-LIKE-HOME", model);
  }
}
