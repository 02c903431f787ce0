/*
 * Item click handler for a SingleSelectListView. It turns the clicked list position into an
 * adapter index and marks that index selected in the adapter's model. It then refreshes the list
 * and passes the item at that index to the view's after-click listener.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class SingleSelectItemClickListener implements AdapterView.OnItemClickListener {
    public final SingleSelectListView view;

    public SingleSelectItemClickListener(SingleSelectListView singleSelectListView) {
        this.view = singleSelectListView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        SingleSelectListView singleSelectListView = this.view;
        int position = pos;
        // Header rows are not part of the adapter's positions
        if (parent instanceof ListView) {
            // Example: with one header view, a click at list position 3 selects adapter index 2.
            position -= ((ListView) parent).getHeaderViewsCount();
        }
        singleSelectListView.singleSelectAdapter.model.setSelectedAtPosition(position);
        singleSelectListView.singleSelectAdapter.notifyDataSetChanged();
        singleSelectListView.onAfterClickListener.onItemSelected(singleSelectListView.singleSelectAdapter.getItem(position));
    }
}
