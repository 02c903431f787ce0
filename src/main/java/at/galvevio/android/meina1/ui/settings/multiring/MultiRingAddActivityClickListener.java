/*
 * Click handler that opens the add/edit multiring device activity for a new device. It passes the
 * overview's multiring model as an extra and starts the activity for a result with request code
 * 3984 and an enter-from-bottom transition.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import android.content.Intent;
import android.view.View;

import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.controller.TransitionController;

import kotlin.Unit;

public final class MultiRingAddActivityClickListener implements View.OnClickListener {

    public final MultiRingOverviewFragment fragment;

    public MultiRingAddActivityClickListener(MultiRingOverviewFragment multiRingOverviewFragment) {
        this.fragment = multiRingOverviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int count = MultiRingOverviewFragment.DEFAULT_COUNT;
        MultiRingOverviewFragment multiRingOverviewFragment = this.fragment;
        AppController appController = multiRingOverviewFragment.getAppController();
        Intent intent = new Intent(multiRingOverviewFragment.getContext(), (Class<?>) AddEditMultiringDeviceActivity.class);
        // Unlike the edit handler, this one adds no MULTIRING_DEVICE_ARG extra; only the model is
        // sent.
        intent.putExtra("MULTIRING_MODEL_ARG", multiRingOverviewFragment.multiRingModel);
        Unit unit = Unit.INSTANCE;
        // Request code 3984 is the same code the edit handler uses, so results from adding and
        // from editing arrive under one code.
        appController.startActivityForResultWithTransition(multiRingOverviewFragment, intent, 3984, TransitionController.Transition.ENTER_FROM_BOTTOM);
    }
}
