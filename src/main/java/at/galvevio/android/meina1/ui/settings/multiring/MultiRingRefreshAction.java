/*
 * Zero-argument callback that triggers the add/edit multiring fragment's primary action and
 * returns Unit. It makes the same call as MultiRingLoadAction and MultiRingSyncAction.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiRingRefreshAction implements Function0<Unit> {

    public final AddOrEditMultiringDeviceFragment fragment;

    public MultiRingRefreshAction(AddOrEditMultiringDeviceFragment multiringDeviceFragment) {
        this.fragment = multiringDeviceFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int noValue = AddOrEditMultiringDeviceFragment.NO_VALUE;
        this.fragment.performPrimaryAction();
        return Unit.INSTANCE;
    }
}
