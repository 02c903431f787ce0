/*
 * RecyclerView holder wrapping a ServiceClueView, which is handed to the base class as itemView
 * and kept as a typed field for binding.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.widget.ServiceClueView;

public final class ServiceClueViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ServiceClueView view;

    public ServiceClueViewHolder(ServiceClueView serviceClueView) {
        super(serviceClueView);
        this.view = serviceClueView;
    }
}
