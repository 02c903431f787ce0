/*
 * RecyclerView holder with two public fields, a Context and a ServiceClueView, both left null by
 * the constructor and set after construction.
 */
package at.galvevio.android.meina1.ui.swipe.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.widget.ServiceClueView;

public final class ServiceClueViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ServiceClueView serviceClueView;

    public ServiceClueViewHolder(@NonNull View view) {
        super(view);
    }
}
