/*
 * On click, sets the business-network fragment's pendingLoad flag, then pushes a
 * HuntingGroupDetailsFragment through the owner's content manager. That fragment is built from the
 * clicked hunting group's member states.
 */
package at.galvevio.android.meina1.ui.busnetwork;

import android.view.View;

import at.galvevio.android.meina1.providers.mobile.model.call.CallHuntingGroupModel;

public final class HuntGroupClickListener implements View.OnClickListener {

    public final BusinessNetworkFragment owner;
    public final CallHuntingGroupModel huntingGroup;

    public HuntGroupClickListener(
        BusinessNetworkFragment owner,
        CallHuntingGroupModel huntingGroup
    ) {
        this.owner = owner;
        this.huntingGroup = huntingGroup;
    }

    @Override
    public final void onClick(View view) {
        owner.pendingLoad = true;
        // The member states are read from the group at click time and handed to the new fragment's
        // constructor.
        owner.getContentManager().addFragment(new HuntingGroupDetailsFragment(
            huntingGroup.getHuntMemberStates()
        ));
    }
}
