/*
 * Click handler that opens the add/edit multiring device activity to edit one device. It puts both
 * the overview's multiring model and the chosen display device into the intent. It then starts the
 * activity for a result with request code 3984 and an enter-from-bottom transition, the same code
 * and transition the add handler uses.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import android.content.Intent;
import android.view.View;

import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.controller.TransitionController;
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingDisplayDeviceModel;

import kotlin.Unit;

public final class MultiRingEditClickListener implements View.OnClickListener {

    public final MultiRingOverviewFragment fragment;

    public final MultiRingDisplayDeviceModel device;

    public MultiRingEditClickListener(MultiRingOverviewFragment multiRingOverviewFragment, MultiRingDisplayDeviceModel multiRingDisplayDeviceModel) {
        this.fragment = multiRingOverviewFragment;
        this.device = multiRingDisplayDeviceModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int count = MultiRingOverviewFragment.DEFAULT_COUNT;
        MultiRingOverviewFragment multiRingOverviewFragment = this.fragment;
        // getClass throws on a null fragment, and the getDisplayName call below throws on a null
        // device; both happen before any intent is built.
        multiRingOverviewFragment.getClass();
        MultiRingDisplayDeviceModel multiRingDisplayDeviceModel = this.device;
        multiRingDisplayDeviceModel.getDisplayName();
        AppController appController = multiRingOverviewFragment.getAppController();
        Intent intent = new Intent(multiRingOverviewFragment.getContext(), (Class<?>) AddEditMultiringDeviceActivity.class);
        intent.putExtra("MULTIRING_MODEL_ARG", multiRingOverviewFragment.multiRingModel);
        // This device extra is what separates editing from adding, since the add handler sends
        // only the model extra.
        intent.putExtra("MULTIRING_DEVICE_ARG", multiRingDisplayDeviceModel);
        Unit unit = Unit.INSTANCE;
        appController.startActivityForResultWithTransition(multiRingOverviewFragment, intent, 3984, TransitionController.Transition.ENTER_FROM_BOTTOM);
    }
}
