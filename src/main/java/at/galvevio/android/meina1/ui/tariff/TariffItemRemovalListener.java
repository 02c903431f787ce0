/*
 * After a removal animation finishes, deletes a ListServiceClueItem from the prepaid tariff list
 * and tells the fragment's adapter.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.ui.widget.AnimationEndListener;

import java.util.ArrayList;

import app.list.ListServiceClueItem;

public final class TariffItemRemovalListener implements AnimationEndListener {
    public final ArrayList<ListServiceClueItem> items;
    public final ListServiceClueItem item;
    public final MyTariffPrepaidFragment host;

    public TariffItemRemovalListener(ArrayList arrayList, ListServiceClueItem listServiceClueItem, MyTariffPrepaidFragment tariffPrepaidFragment) {
        this.items = arrayList;
        this.item = listServiceClueItem;
        this.host = tariffPrepaidFragment;
    }

    @Override // at.galvevio.android.meina1.ui.widget.AnimationEndListener
    public final void onAnimationEnd() {
        ArrayList<ListServiceClueItem> arrayList = this.items;
        // The item must still be in the list; otherwise indexOf gives -1 and remove throws.
        int indexOf = arrayList.indexOf(this.item);
        arrayList.remove(indexOf);
        MyTariffPrepaidFragment tariffPrepaidFragment = this.host;
        tariffPrepaidFragment.adapter.notifyItemRemoved(indexOf);
        // The row above is also rebound; removing index 3 notifies a removal at 3 and a change at
        // 2, while index 0 has no row above.
        if (indexOf > 0) {
            tariffPrepaidFragment.adapter.notifyItemChanged(indexOf - 1);
        }
    }
}
