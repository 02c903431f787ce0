/*
 * Activity that hosts the support screens in the support_content container and serves as their
 * ContentManager. onCreate wires the toolbar close and back views, then pushes a SupportFragment
 * that carries the FROM_SCREEN_ARG extra. Every screen goes through showFragment, which merges the
 * intent extras into the fragment arguments, replaces the container, and adds a back-stack entry
 * when push is true. onBackPressed first lets the current fragment consume the event, then pops
 * the stack, or finishes when only the first screen is left.
 */
package at.galvevio.android.meina1.ui.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.TransitionController;
import at.galvevio.android.meina1.app.controller.TransitionManager;
import at.galvevio.android.meina1.ui.support.SupportFragment;

import app.ui.idaerror.ErrorActionClickListener;
import app.ui.idaerror.ErrorRetryClickListener;

import logging.ErrorLogger;

import views.ViewClickBinder;

/**
 * Activity hosting the support screens
 */
public class SupportPageActivity
extends MeinA1ErrorHandlingActivity
implements ContentManager {
    public static final int DEFAULT_INDEX;

    @Override
    public final Fragment getCurrentFragment() {
        // Returns the fragment currently in support_content, or null before the first transaction
        // has been executed.
        return this.getSupportFragmentManager().findFragmentById(R.id.support_content);
    }

    @Override
    public final void showFragment(Fragment fragment, boolean push) {
        // the activity's extras are passed on to every fragment
        Bundle bundle = new Bundle();
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Extras are added first, so a key present in both is taken from the fragment's own
            // arguments. For example, a FROM_SCREEN_ARG set on the fragment wins over the one in
            // the intent.
            bundle.putAll((Bundle) extras.clone());
        }
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            bundle.putAll(arguments);
        }
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (push) {
            // Only error screen fragments get a z-index. The first one gets 100, and each one
            // pushed over another error screen gets one more, for example 101 on top of 100.
            if (fragment instanceof ErrorScreenFragment) {
                BaseFragment stackedFragment = (ErrorScreenFragment) fragment;
                Fragment currentFragment = this.getCurrentFragment();
                // place the new fragment above the current one
                stackedFragment.setZIndex(currentFragment instanceof ErrorScreenFragment ? ((ErrorScreenFragment) currentFragment).getZIndex() + 1.0F : 100.0F);
            }
            // The slide animations are skipped while the back stack is still empty, so the first
            // pushed screen appears without sliding in.
            if (supportFragmentManager.getBackStackEntryCount() > 0) {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            }
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.support_content, fragment, null);
        // This commit may run after the activity state was saved, but the transaction can then be
        // lost on restore. It also executes asynchronously, not at this call.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The cast requires every fragment in support_content to be a BaseFragment, otherwise it
        // throws ClassCastException.
        BaseFragment baseFragment = (BaseFragment) this.getCurrentFragment();
        if (baseFragment != null && baseFragment.onBackPressed()) {
            return;
        }
        try {
            // With a single entry left, which is the SupportFragment pushed by onCreate, popping
            // would leave the container empty, so the activity finishes instead.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
                return;
            }
            this.finish();
            TransitionManager.applyTransition(this, TransitionController.Transition.CLOSE_TO_BOTTOM);
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_support_page);
        View closeView = this.findViewById(R.id.support_toolbar_close);
        if (closeView != null) {
            // Either toolbar view may be absent from the layout. Close is bound to
            // ErrorActionClickListener and back to ErrorRetryClickListener, both with this
            // activity and the value 1.
            ViewClickBinder.bind(closeView, new ErrorActionClickListener(this, 1));
        }
        View backView = this.findViewById(R.id.support_toolbar_back);
        if (backView != null) {
            ViewClickBinder.bind(backView, new ErrorRetryClickListener(this, 1));
        }
        Fragment fragment = new SupportFragment();
        Bundle arguments = new Bundle();
        // Only FROM_SCREEN_ARG is copied here, because showFragment adds the remaining intent
        // extras anyway.
        arguments.putSerializable("FROM_SCREEN_ARG", this.getIntent().getSerializableExtra("FROM_SCREEN_ARG"));
        fragment.setArguments(arguments);
        // Pushing makes the first screen a back-stack entry itself, and onBackPressed relies on
        // this when it checks for more than one entry.
        this.showFragment(fragment, true);
    }

    @Override
    public final void addFragment(BaseFragment baseFragment) {
        this.showFragment(baseFragment, true);
    }

    @Override
    public final void redirectToSplashIfNotLoggedIn() {
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
