/*
 * Overlay screen that picks one of two fragments from its launch intent and shows it in a
 * container. With SHOW_TARIFF_COMPARISON_ARG set, it builds a TariffComparisonFragment whose
 * arguments copy the offer, option and KKW extras under the keys that fragment reads. Otherwise it
 * shows ChangeTariffDetailsFragment. Either way, every intent extra is also merged into the
 * fragment's arguments before display.
 */
package at.galvevio.android.meina1.ui.tariff;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.BaseFragment;
import at.galvevio.android.meina1.ui.core.OverlayActivity;

public class ChangeTariffDetailsActivity extends OverlayActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Fragment fragment;
        if (getIntent().getBooleanExtra("SHOW_TARIFF_COMPARISON_ARG", false)) {
            // A missing offer ID becomes -1; missing option or KKW extras become null strings in
            // the bundle.
            int intExtra = getIntent().getIntExtra("OFFER_ID_ARG", -1);
            String stringExtra = getIntent().getStringExtra("OPTION_ID_ARG");
            String stringExtra2 = getIntent().getStringExtra("KKW_ARG");
            fragment = new TariffComparisonFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("OfferId", intExtra);
            bundle2.putString("OptionId", stringExtra);
            bundle2.putString("KundenKennwort", stringExtra2);
            fragment.setArguments(bundle2);
        } else {
            fragment = new ChangeTariffDetailsFragment();
        }
        displayFragment(fragment, false);
    }

    /**
     * Hands the activity's extras to the fragment as its arguments (its own arguments win on equal
     * keys) and shows it in the overlay container.
     */
    private void displayFragment(Fragment fragment, boolean addToBackStack) {
        Bundle bundle = new Bundle();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bundle.putAll(extras);
        }
        if (fragment.getArguments() != null) {
            bundle.putAll(fragment.getArguments());
        }
        fragment.setArguments(bundle);
        showFragment(fragment, addToBackStack);
    }

    /**
     * Adds another fragment on top in the container and records the transaction on the back stack,
     * so Back pops it again. Like displayFragment, it lays a copy of the intent extras under the
     * fragment's own arguments.
     */
    public final void showFragment(BaseFragment baseFragment) {
        Bundle bundle = new Bundle();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bundle.putAll((Bundle) extras.clone());
        }
        Bundle arguments = baseFragment.getArguments();
        if (arguments != null) {
            bundle.putAll(arguments);
        }
        baseFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.activity_change_tariff_details_container, baseFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
