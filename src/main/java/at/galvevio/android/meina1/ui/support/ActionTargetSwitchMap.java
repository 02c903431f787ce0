/*
 * Holds a table indexed by ActionTarget ordinal in which INAPP maps to 1 and every other target
 * stays 0.
 */
package at.galvevio.android.meina1.ui.support;

import at.galvevio.android.meina1.mwc.service.cards.ActionTarget;

public abstract class ActionTargetSwitchMap
  {
  public static final int[] $EnumSwitchMapping$0;

  static
    {
    int[] mapping = new int[ActionTarget.values().length];
    try
      {
      mapping[ActionTarget.INAPP.ordinal()] = 1;
      }
    catch(NoSuchFieldError e)
      {
      }
    $EnumSwitchMapping$0 = mapping;
    }
  }
