/*
 * Zero-argument callback that runs the add/edit multiring fragment's primary action and returns
 * Unit, the same as MultiRingLoadAction and MultiRingRefreshAction.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiRingSyncAction implements Function0<Unit> {

    public final AddOrEditMultiringDeviceFragment fragment;

    public MultiRingSyncAction(AddOrEditMultiringDeviceFragment multiringDeviceFragment) {
        this.fragment = multiringDeviceFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int noValue = AddOrEditMultiringDeviceFragment.NO_VALUE;
        this.fragment.performPrimaryAction();
        return Unit.INSTANCE;
    }
}
