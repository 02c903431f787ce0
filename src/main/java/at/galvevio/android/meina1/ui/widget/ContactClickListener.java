/*
 * Click listener for a ContactView. On each click it finds the view's lifecycle owner. It then
 * builds a ContactView$setButtonClickListener$2$1 block from the view and the six captured values
 * and hands it to BuildersKt.b with that owner's lifecycle scope. Without an owner the click does
 * nothing.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import app.helpers.LifecycleOwnerFinder;

public final class ContactClickListener implements View.OnClickListener {
    public final boolean $phoneApp;
    public final String $renewContract;
    public final String $salesAction;
    public final String $serviceWhat;
    public final String $userNumber;
    public final String $whatNumber;
    public final ContactView contactView;

    /**
     * Parameters run user number, what number, service what, sales action, renew contract, then
     * the phone-app flag. The block receives them in that same order.
     */
    public ContactClickListener(ContactView contactView, String str, String str2, String str3, String str4, String str5, boolean z) {
        this.contactView = contactView;
        this.$userNumber = str;
        this.$whatNumber = str2;
        this.$serviceWhat = str3;
        this.$salesAction = str4;
        this.$renewContract = str5;
        this.$phoneApp = z;
    }

    @Override
    public final void onClick(View it) {
        LifecycleOwner owner = LifecycleOwnerFinder.findLifecycleOwner(this.contactView);
        // With no lifecycle owner there is no scope to pass on, so the click is dropped.
        if (owner != null) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
            // A new block is built per click. The final fields give it the same values every time,
            // and null and 3 are passed as they stand.
            BuildersKt.b(scope, null, new ContactView$setButtonClickListener$2$1(this.contactView, this.$userNumber, this.$whatNumber, this.$serviceWhat, this.$salesAction, this.$renewContract, this.$phoneApp, null), 3);
        }
    }
}
