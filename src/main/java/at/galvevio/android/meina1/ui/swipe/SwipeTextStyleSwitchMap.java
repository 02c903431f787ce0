/*
 * Maps SwipeTextStyle ordinals to case numbers: HUGE 1, LARGE 2, MEDIUM 3, SMALL 4.
 */
package at.galvevio.android.meina1.ui.swipe;

import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeTextStyle;

public abstract class SwipeTextStyleSwitchMap
  {
  /**
   * Sized by the current style count; any style not assigned below keeps 0, which matches none of
   * the numbered cases.
   */
  public static final int[] $SwitchMap$at$galvevio$android$meina1$mwc$service$cards$swipe$SwipeTextStyle = new int[SwipeTextStyle.values().length];

  static
    {
    // Each style is filled in its own try, so a style missing at run time is skipped through a
    // swallowed NoSuchFieldError and the remaining styles are still mapped.
    try
      {
      $SwitchMap$at$galvevio$android$meina1$mwc$service$cards$swipe$SwipeTextStyle[SwipeTextStyle.HUGE.ordinal()] = 1;
      }
    catch(NoSuchFieldError e)
      {
      }
    try
      {
      $SwitchMap$at$galvevio$android$meina1$mwc$service$cards$swipe$SwipeTextStyle[SwipeTextStyle.LARGE.ordinal()] = 2;
      }
    catch(NoSuchFieldError e)
      {
      }
    try
      {
      $SwitchMap$at$galvevio$android$meina1$mwc$service$cards$swipe$SwipeTextStyle[SwipeTextStyle.MEDIUM.ordinal()] = 3;
      }
    catch(NoSuchFieldError e)
      {
      }
    try
      {
      $SwitchMap$at$galvevio$android$meina1$mwc$service$cards$swipe$SwipeTextStyle[SwipeTextStyle.SMALL.ordinal()] = 4;
      }
    catch(NoSuchFieldError e)
      {
      }
    }
  }
