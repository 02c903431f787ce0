/*
 * Subclass of IntervalPickerFragment that adds argument parsing, view binding and a fluent
 * builder. builder() collects preselectedInterval and hideZero into a Bundle, and build() sets
 * that Bundle as the new instance's arguments. onCreate installs this fragment's notifier, then
 * initServices registers the listener, reads the arguments back and fetches the list helper, all
 * before super.onCreate. After onViewCreated, onViewChanged binds the single-select list and calls
 * initList.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.util.SelectListHelper_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntervalPickerFragment_ extends IntervalPickerFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewHierarchy = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Notifier swap limited to creation so the listener registration lands in viewHierarchy;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHierarchy);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Only used when the base class supplies no view of its own.
            rootView = inflater.inflate(R.layout.fragment_single_select_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Cleared so the old list is not kept; rebound after the next onViewCreated.
        this.listView = null;
    }

    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate, so the base class already sees
        // preselectedInterval and hideZero there.
        readArguments();
        this.selectListHelper = SelectListHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHierarchy.notifyViewChanged(this);
    }

    public static IntervalPickerFragmentBuilder builder() {
        return new IntervalPickerFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The list must be bound before initList uses it.
        this.listView = (SingleSelectListView) finder.internalFindViewById(R.id.single_select_list);
        initList();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments, or a key that is absent, the field keeps its existing value;
        // builder().hideZero(true).build() sets hideZero but leaves preselectedInterval as it was.
        if (args != null) {
            if (args.containsKey("preselectedInterval")) {
                preselectedInterval = args.getInt("preselectedInterval");
            }
            if (args.containsKey("hideZero")) {
                hideZero = args.getBoolean("hideZero");
            }
        }
    }

    /**
     * Setters write into the inherited args Bundle and return this for chaining; the key strings
     * must match those read in readArguments.
     */
    public static class IntervalPickerFragmentBuilder
            extends FragmentBuilder<IntervalPickerFragmentBuilder, IntervalPickerFragment> {

        @Override
        public IntervalPickerFragment build() {
            // Instantiates the subclass rather than IntervalPickerFragment so the binding and
            // argument reading above take effect.
            IntervalPickerFragment_ fragment_ = new IntervalPickerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public IntervalPickerFragmentBuilder preselectedInterval(int preselectedInterval) {
            args.putInt("preselectedInterval", preselectedInterval);
            return this;
        }

        public IntervalPickerFragmentBuilder hideZero(boolean hideZero) {
            args.putBoolean("hideZero", hideZero);
            return this;
        }
    }
}
