package at.galvevio.android.meina1.ui.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.j1_2;

/**
 * Holds a row's views. The constructor assigns none of these fields.
 */
public final class SupportRowHolder extends j1_2
  {
  public View container;

  public TextView descriptionText;

  public TextView titleText;

  public SupportRowHolder(View view)
    {
    super(view);
    }
  }
