/*
 * Recycler view holder for a support row whose container, title and description fields are left
 * null by the constructor and must be set by its creator.
 */
package at.galvevio.android.meina1.ui.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SupportRowHolder extends RecyclerView.ViewHolder
  {
  public View container;

  public TextView descriptionText;

  public TextView titleText;

  public SupportRowHolder(View view)
    {
    super(view);
    }
  }
