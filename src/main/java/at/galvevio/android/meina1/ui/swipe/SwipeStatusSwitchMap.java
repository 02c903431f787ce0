/*
 * Maps SwipeOptionModel.Status ordinals to case numbers: SUCCESSFUL 1, FAILED 2, ONGOING 3.
 */
package at.galvevio.android.meina1.ui.swipe;

import at.galvevio.android.meina1.providers.common.model.swipe.SwipeOptionModel;

public abstract class SwipeStatusSwitchMap
  {
  /**
   * Sized by the current constant count, so any status not set below keeps the value 0.
   */
  public static final int[] $SwitchMap$at$galvevio$android$meina1$providers$common$model$swipe$SwipeOptionModel$Status = new int[SwipeOptionModel.Status.values().length];

  static
    {
    // Each entry has its own try, so a constant missing at run time raises NoSuchFieldError that
    // is swallowed, leaving only its slot at 0 while the others are still filled.
    try
      {
      $SwitchMap$at$galvevio$android$meina1$providers$common$model$swipe$SwipeOptionModel$Status[SwipeOptionModel.Status.SUCCESSFUL.ordinal()] = 1;
      }
    catch(NoSuchFieldError e)
      {
      }
    try
      {
      $SwitchMap$at$galvevio$android$meina1$providers$common$model$swipe$SwipeOptionModel$Status[SwipeOptionModel.Status.FAILED.ordinal()] = 2;
      }
    catch(NoSuchFieldError e)
      {
      }
    try
      {
      $SwitchMap$at$galvevio$android$meina1$providers$common$model$swipe$SwipeOptionModel$Status[SwipeOptionModel.Status.ONGOING.ordinal()] = 3;
      }
    catch(NoSuchFieldError e)
      {
      }
    }
  }
