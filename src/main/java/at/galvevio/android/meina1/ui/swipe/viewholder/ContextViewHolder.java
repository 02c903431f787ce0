/*
 * RecyclerView holder that carries a Context in a public field, left null by the constructor and
 * set afterwards.
 */
package at.galvevio.android.meina1.ui.swipe.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ContextViewHolder extends RecyclerView.ViewHolder {
    public Context context;

    public ContextViewHolder(@NonNull View view) {
        super(view);
    }
}
