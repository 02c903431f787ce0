/*
 * ExpandableListView that handles group clicks itself and reacts to expansion by optionally
 * collapsing other groups, scrolling the expanded group to the top and notifying a listener.
 * initListeners has to be called after the adapter is set, because it casts
 * getExpandableListAdapter() to MeinA1ExpandableListAdapter and keeps it for collapseOthers; until
 * then none of the three group listeners is installed. Header and footer views are detached from
 * any current parent before being added.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import at.galvevio.android.meina1.ui.core.MeinA1ExpandableListAdapter;
import at.galvevio.android.meina1.util.Logger;

import com.crashlytics.android.Crashlytics;

public class MeinA1ExpandableListView extends ExpandableListView {

    private static final String logTag = MeinA1ExpandableListView.class.getSimpleName();

    /**
     * Both expansion behaviours start enabled and can be switched off through their setters.
     */
    private boolean scrollExpandedGroupToTop = true;
    private boolean collapseOtherViewsOnExpand = true;

    private MeinA1ExpandableListAdapter adapter;

    private OnExpandCollapseListener expandCollapseListener;

    public MeinA1ExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeinA1ExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollExpandedGroupToTop(boolean scrollExpandedGroupToTop) {
        this.scrollExpandedGroupToTop = scrollExpandedGroupToTop;
    }

    public void setCollapseOtherViewsOnExpand(boolean collapseOtherViewsOnExpand) {
        this.collapseOtherViewsOnExpand = collapseOtherViewsOnExpand;
    }

    public void setOnExpandCollapseListener(OnExpandCollapseListener expandCollapseListener) {
        this.expandCollapseListener = expandCollapseListener;
    }

    public void initListeners() {
        // The adapter must already be set and be a MeinA1ExpandableListAdapter, or the cast fails.
        adapter = (MeinA1ExpandableListAdapter) getExpandableListAdapter();
        this.setOnGroupExpandListener(this::onGroupExpanded);
        this.setOnGroupCollapseListener(this::onGroupCollapsed);
        // Replacing the click listener moves expand/collapse toggling into onGroupClick.
        this.setOnGroupClickListener(this::onGroupClick);
    }

    private void onGroupExpanded(int groupPosition) {
        // Others are collapsed before scrolling; the target adds the header count to the group
        // index, which is the flat position when no earlier group is expanded, e.g. 2 headers and
        // group 3 give position 5.
        if (collapseOtherViewsOnExpand) collapseOthers(adapter, groupPosition);
        if (scrollExpandedGroupToTop) smoothScrollToPositionFromTop(getHeaderViewsCount() + groupPosition, 0);
        if (expandCollapseListener != null) {
            // An IndexOutOfBoundsException from the listener is logged and sent to Crashlytics
            // instead of propagating; other exceptions still propagate, and the collapse callback
            // has no such catch.
            try {
                expandCollapseListener.onGroupExpanded(groupPosition);
            } catch (IndexOutOfBoundsException e) {
                Logger.error(logTag, e.getMessage(), e);
                Crashlytics.logException(e);
            }

        }
    }

    private void onGroupCollapsed(int groupPosition) {
        if (expandCollapseListener != null) {
            expandCollapseListener.onGroupCollapsed(groupPosition);
        }
    }

    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (isGroupExpanded(groupPosition)) {
            collapse(groupPosition);
        } else {
            expand(groupPosition);
        }
        // Returning true marks the click as handled, so the base class does not toggle the group a
        // second time.
        return true;
    }

    private void expand(int groupPos) {
        expandGroup(groupPos);
    }

    private void collapse(int groupPos) {
        collapseGroup(groupPos);
    }

    private void collapseOthers(MeinA1ExpandableListAdapter adapter, int groupPos) {
        // Walks from the last group down to 0, collapsing every expanded group except groupPos.
        for (int i = adapter.getGroupCount() - 1; i >= 0; i--) {
            if (i != groupPos && isGroupExpanded(i)) {
                collapseGroup(i);
            }
        }
    }

    @Override
    public void addHeaderView(View v) {
        // A view that still has a parent cannot be added to the list, so it is detached first.
        ViewGroup parent = (ViewGroup) v.getParent();

        if (parent != null) {
            try {
                parent.removeView(v);
                // List rows need AbsListView.LayoutParams, so any params from the old parent are
                // replaced with full width and wrapped height; an UnsupportedOperationException
                // from removeView leaves the view as it was.
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (UnsupportedOperationException e) {
                // ignore
            }
        }

        super.addHeaderView(v);
    }

    @Override
    public void addFooterView(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();

        if (parent != null) {
            try {
                parent.removeView(v);
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (UnsupportedOperationException e) {
                // ignore
            }
        }

        super.addFooterView(v);
    }

    public interface OnExpandCollapseListener {

        void onGroupExpanded(int groupPosition);

        void onGroupCollapsed(int groupPosition);
    }
}
