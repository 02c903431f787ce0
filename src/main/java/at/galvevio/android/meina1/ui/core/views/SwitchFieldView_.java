/*
 * Subclass of SwitchFieldView that inflates view_switch_field into itself, binds the label,
 * subtitle and switch, and posts text and checked-state updates to the main thread. The
 * constructor registers this view with its own notifier, so the notify call in the first
 * onFinishInflate reaches onViewChanged, which binds the children and then calls initViews.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import at.galvevio.android.meina1.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwitchFieldView_ extends SwitchFieldView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the child layout is inflated and bound once even if the
     * callback repeats.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewHierarchy = new OnViewChangedNotifier();

    public SwitchFieldView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHierarchy();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // Inflates with this view as root, so the layout's children are added directly to it.
            inflate(getContext(), R.layout.view_switch_field, this);
            viewHierarchy.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViewHierarchy() {
        // Swaps the notifier only for the registration and restores the previous one right away.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHierarchy);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this view's own subtree.
        return (T) super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.labelView = (TextView) finder.internalFindViewById(R.id.view_switch_field_label);
        this.subtitleView = (TextView) finder.internalFindViewById(R.id.view_switch_field_subtitle);
        this.enabledSwitch = (CompoundButton) finder.internalFindViewById(R.id.enabled);

        // initViews runs after all three children are bound.
        initViews();
    }

    @Override
    public void setLabelText(final String labelString) {
        // The label, subtitle and checked setters all post to the main thread, so they may be
        // called from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SwitchFieldView_.super.setLabelText(labelString);
            }
        }, 0L);
    }

    @Override
    public void setSubtitleText(final String subtitleString) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SwitchFieldView_.super.setSubtitleText(subtitleString);
            }
        }, 0L);
    }

    @Override
    public void setChecked(final boolean checked) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SwitchFieldView_.super.setChecked(checked);
            }
        }, 0L);
    }
}
