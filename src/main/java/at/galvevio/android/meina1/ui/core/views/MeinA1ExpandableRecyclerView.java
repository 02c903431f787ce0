/*
 * RecyclerView with a vertical LinearLayoutManager that holds header, footer and empty views for
 * an ExpandableItemAdapter. Views set before such an adapter is attached stay in this view's
 * fields and are copied over in setAdapter. Views set while one is attached go straight into the
 * adapter's fields. Each setter first detaches the view from any parent and gives it full width
 * and content height.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.core.ExpandableItemAdapter;

/**
 * RecyclerView that provides an API similar to ExpandableListView.
 */
public class MeinA1ExpandableRecyclerView extends RecyclerView {

	/**
	 * These three fields only buffer views until an ExpandableItemAdapter is set; once one is
	 * attached, the setters and clear methods write to the adapter, so these fields may hold older
	 * values.
	 */
	@Nullable
	public View emptyView;

	@Nullable
	public View headerView;

	@Nullable
	public View footerView;

	@Nullable
	public IndexCallback expandCollapseListener;

	public MeinA1ExpandableRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayoutManager lays out vertically by default, giving a plain list.
		setLayoutManager(new LinearLayoutManager(context));
	}

	@Deprecated
	public RecyclerView.Adapter getExpandableListAdapter() {
		return super.getAdapter();
	}

	public void setChildDivider(Drawable childDivider) {
	}

	@Nullable
	public IndexCallback getOnExpandCollapseListener() {
		return expandCollapseListener;
	}

	public void setOnExpandCollapseListener(@Nullable IndexCallback expandCollapseListener) {
		this.expandCollapseListener = expandCollapseListener;
	}

	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		super.setAdapter(adapter);
		// Only non-null buffered views are copied, so views already on the adapter are not
		// replaced by null; an adapter of any other type receives none of them.
		if (adapter instanceof ExpandableItemAdapter) {
			ExpandableItemAdapter castAdapter = (ExpandableItemAdapter) adapter;
			if (headerView != null) {
				castAdapter.headerView = headerView;
			}
			if (footerView != null) {
				castAdapter.footerView = footerView;
			}
			if (emptyView != null) {
				castAdapter.emptyView = emptyView;
			}
		}
	}

	public void setEmptyView(@Nullable View emptyView) {
		// Null is accepted and clears the empty view; setFooterView and setHeaderView instead call
		// getParent on their argument without a null check.
		if (emptyView != null) {
			// A view that still has a parent cannot be attached elsewhere, so it is removed first.
			// Parents that refuse removeView, as AdapterView does, throw
			// UnsupportedOperationException; that is swallowed, and the view keeps its parent and
			// old params.
			ViewGroup parent = (ViewGroup) emptyView.getParent();
			if (parent != null) {
				try {
					parent.removeView(emptyView);
					emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					        LinearLayout.LayoutParams.WRAP_CONTENT));
				} catch (UnsupportedOperationException unsupportedOperationException) {
				}
			}
		}
		RecyclerView.Adapter adapter = getAdapter();
		// With an ExpandableItemAdapter attached the view goes to the adapter; otherwise it is
		// buffered for a later setAdapter.
		if (adapter instanceof ExpandableItemAdapter) {
			((ExpandableItemAdapter) adapter).emptyView = emptyView;
		} else {
			this.emptyView = emptyView;
		}
	}

	public final void setFooterView(View footerView) {
		ViewGroup parent = (ViewGroup) footerView.getParent();
		if (parent != null) {
			try {
				parent.removeView(footerView);
				footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				        LinearLayout.LayoutParams.WRAP_CONTENT));
			} catch (UnsupportedOperationException unsupportedOperationException) {
			}
		}

		RecyclerView.Adapter adapter = getAdapter();
		if (adapter instanceof ExpandableItemAdapter) {
			((ExpandableItemAdapter) adapter).footerView = footerView;
		} else {
			this.footerView = footerView;
		}
	}

	/**
	 * Clears only where the current target is: with an ExpandableItemAdapter attached, a footer
	 * buffered here earlier stays and would be copied again by a later setAdapter.
	 */
	public final void clearFooterView() {
		RecyclerView.Adapter adapter = getAdapter();
		if (adapter instanceof ExpandableItemAdapter) {
			((ExpandableItemAdapter) adapter).footerView = null;
		} else {
			footerView = null;
		}
	}

	public final void setHeaderView(View headerView) {
		ViewGroup parent = (ViewGroup) headerView.getParent();
		if (parent != null) {
			try {
				parent.removeView(headerView);
				headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				        LinearLayout.LayoutParams.WRAP_CONTENT));
			} catch (UnsupportedOperationException unsupportedOperationException) {
			}
		}

		RecyclerView.Adapter adapter = getAdapter();
		if (adapter instanceof ExpandableItemAdapter) {
			((ExpandableItemAdapter) adapter).headerView = headerView;
		} else {
			this.headerView = headerView;
		}
	}

	/**
	 * Same rule as clearFooterView: a header buffered here before the adapter was set is not
	 * cleared while an ExpandableItemAdapter is attached.
	 */
	public final void clearHeaderView() {
		RecyclerView.Adapter adapter = getAdapter();
		if (adapter instanceof ExpandableItemAdapter) {
			((ExpandableItemAdapter) adapter).headerView = null;
		} else {
			headerView = null;
		}
	}

	/**
	 * Runs an ExpandItemRunnable for the given index after a 50 ms delay.
	 */
	public final void scrollToPositionDelayed(int index) {
		postDelayed(new ExpandItemRunnable(this, index), 50);
	}
}
