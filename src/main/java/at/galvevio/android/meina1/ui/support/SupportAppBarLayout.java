package at.galvevio.android.meina1.ui.support;

/**
 * Declares no members of its own. All behaviour is inherited.
 */
public final class SupportAppBarLayout extends com.google.android.material.appbar.g_2
  {
  }
