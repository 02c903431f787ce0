/*
 * RecyclerView holder that only wraps the view it is given and binds nothing; its TYPE_DEFAULT
 * constant is 0.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_DEFAULT = 0;

    public EmptyViewHolder(View view) {
        super(view);
    }
}
