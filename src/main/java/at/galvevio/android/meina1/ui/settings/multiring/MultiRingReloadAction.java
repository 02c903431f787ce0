/*
 * Zero-argument callback that triggers the add/edit multiring fragment's secondary action and
 * returns Unit. Among these callbacks it is the only one that calls performSecondaryAction.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiRingReloadAction implements Function0<Unit> {

    public final AddOrEditMultiringDeviceFragment fragment;

    public MultiRingReloadAction(AddOrEditMultiringDeviceFragment multiringDeviceFragment) {
        this.fragment = multiringDeviceFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int noValue = AddOrEditMultiringDeviceFragment.NO_VALUE;
        this.fragment.performSecondaryAction();
        return Unit.INSTANCE;
    }
}
