/*
 * ListView that accepts its adapter only through setSingleSelectListAdapter; the standard
 * setAdapter throws. The dedicated setter wires the empty view, stores the adapter and installs a
 * SingleSelectItemClickListener in one step. The after-click listener starts as a
 * NoOpSingleSelectListener, so it is non-null unless a caller sets null.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import at.galvevio.android.meina1.ui.core.SingleSelectListAdapter;

import java.io.Serializable;


public class SingleSelectListView<TYPE extends Serializable> extends MeinA1ListView {
	public SingleSelectItemListener onAfterClickListener;
	public SingleSelectListAdapter singleSelectAdapter;

	public SingleSelectListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		onAfterClickListener = new NoOpSingleSelectListener();
	}

	public void setOnAfterClickListener(SingleSelectItemListener singleSelectItemListener) {
		onAfterClickListener = singleSelectItemListener;
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		super.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * Disable default setAdapter method.
	 * @param adapter The adapter
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		throw new RuntimeException("Use setSingleSelectListAdapter instead of setAdapter.");
	}

	public void setSingleSelectListAdapter(SingleSelectListAdapter singleSelectListAdapter) {
		// The view must already have a parent, or this cast result is null and the next line
		// throws; the empty view is looked up by android.R.id.empty among the parent's views and
		// may be null.
		View parent = (View) this.getParent();
		View empty = parent.findViewById(android.R.id.empty);
		this.setEmptyView(empty);

		// Calling super goes straight to ListView and skips this class's throwing override.
		super.setAdapter(singleSelectListAdapter);
		this.singleSelectAdapter = singleSelectListAdapter;
		// Installed after the adapter, this replaces any item click listener set earlier.
		setOnItemClickListener(new SingleSelectItemClickListener(this));
	}

}
