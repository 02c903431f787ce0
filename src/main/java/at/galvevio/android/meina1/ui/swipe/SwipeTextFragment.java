/*
 * Base for swipe pages that show one text, optionally styled, plus an image URL. onCreate copies
 * the fragment arguments into fields, onViewCreated calls applyTextStyle, and subclasses supply
 * the TextView through getTextView and may extend applyTextStyle. Both the screen identifier and
 * the analytics page are null for these pages.
 */
package at.galvevio.android.meina1.ui.swipe;

import at.galvevio.android.meina1.R;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import at.galvevio.android.meina1.app.MeinA1Screen;
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeTextStyle;
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment;

public abstract class SwipeTextFragment extends ErrorScreenFragment
  {
  /**
   * Kept so subclasses can read further arguments in their own onCreate after calling this one;
   * null when the fragment has no arguments.
   */
  public Bundle arguments;

  public String imageUrl;

  public String text;

  public SwipeTextStyle textStyle;

  public abstract TextView getTextView();

  @Override
  public void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    // Without arguments, text, style and image URL all remain null.
    Bundle args = getArguments();
    arguments = args;
    if(args != null)
      {
      text = args.getString("SWIPE_TEXT_ARG");
      textStyle = (SwipeTextStyle) arguments.getSerializable("SWIPE_TEXT_STYLE_ARG");
      imageUrl = arguments.getString("SWIPE_IMAGE_ARG");
      }
    }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
    {
    super.onViewCreated(view, savedInstanceState);
    applyTextStyle();
    }

  public void applyTextStyle()
    {
    getTextView().setText(text);
    if(textStyle != null)
      {
      // Splits on runs of whitespace to count words: "Hello" gives 1 and one line, "Hello world"
      // gives 2 and up to 10 lines. Line limits are set only when a style is present.
      if(text.split("\\s+").length <= 1)
        getTextView().setMaxLines(1);
      else
        getTextView().setMaxLines(10);
      // A style with no case here keeps the line limit just set but changes no text size.
      switch(textStyle)
        {
        case HUGE:
          applyTextSize(R.dimen.swipe_text_huge);
          return;
        case LARGE:
          applyTextSize(R.dimen.swipe_text_large);
          return;
        case MEDIUM:
          applyTextSize(R.dimen.swipe_text_medium);
          return;
        case SMALL:
          applyTextSize(R.dimen.swipe_text_small);
          return;
        default:
          return;
        }
      }
    }

  /**
   * Sets the text size to the given dimension in pixels, then turns on uniform autosizing from 10
   * px up to that same dimension in 2 px steps, so long text can only shrink from it.
   */
  public final void applyTextSize(int textSize)
    {
    getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSize));
    // Unit 0 is TypedValue.COMPLEX_UNIT_PX; e.g. a 40.7 px dimension is cut to 40, giving sizes
    // 10, 12 and so on up to 40.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(getTextView(), 10, (int) getResources().getDimension(textSize), 2, 0);
    }

  @Override
  public final MeinA1Screen getScreenIdentifier()
    {
    return null;
    }

  @Override
  public final String getAnalyticsPage()
    {
    return null;
    }
  }
