/*
 * Applies a switch's new state across the screen: the conditional model flag, the toggle row
 * style, two section refreshes, and the visibility of the content view.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;
import android.widget.CompoundButton;

import app.ui.binding.ListItemHolder;

import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel;
import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart;
import at.galvevio.android.meina1.ui.widget.list.ListItemType;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ActiveCheckedListener implements CompoundButton.OnCheckedChangeListener {

	public final CallForwardingFragment owner;
    public ActiveCheckedListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onCheckedChanged(CompoundButton compoundButton, boolean newState) {
        CallForwardingFragment fragment = this.owner;
        CallForwardingModel model = fragment.conditionalModel;
        // A null model skips the write; the view updates below still run.
        if (model != null) {
            model.setActive(newState);
        }

        ListItemHolder holder = fragment.binding;
        if (holder != null) {
            ListItemView listItemView = holder.conditionalToggle;
            if (listItemView != null) {
                // Checked rows take the TIP style and unchecked rows take SELL, both as a single
                // group part.
                listItemView.applyItemStyle(newState ? ListItemType.TIP : ListItemType.SELL, ListItemGroupPart.SINGLE);
            }
        }

        fragment.refreshAll();
        fragment.refreshNormal();
        View contentView;
		
		// Read again after the refreshes; when binding or its contentView is null, visibility is
		// left as it is.
		ListItemHolder currentHolder = fragment.binding;
        if (currentHolder != null) {
            contentView = currentHolder.contentView;
        } else {
            contentView = null;
        }

        if (contentView != null)  {
			// Unchecked uses GONE, so the content also stops taking layout space.
			contentView.setVisibility(newState ? View.VISIBLE : View.GONE);
		}
    }
}
