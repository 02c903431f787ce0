/*
 * ListView whose header and footer methods accept a view that already sits in another layout. Both
 * overrides remove the view from its parent and give it AbsListView params with full width and
 * content height before handing it to ListView. If the parent refuses removal, the view is passed
 * on as it was.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that detaches header/footer views from their current parent and gives them match-parent width
 * before adding them.
 */
public class MeinA1ListView extends ListView {
	public MeinA1ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MeinA1ListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	final public void addHeaderView(View view) {
		// A null view fails here with NullPointerException before ListView sees it.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			try {
				// UnsupportedOperationException from parents such as AdapterView that refuse
				// removeView is swallowed, and the view is still passed to ListView.
				parent.removeView(view);
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				        AbsListView.LayoutParams.WRAP_CONTENT));
			} catch (UnsupportedOperationException unsupportedOperationException) {
			}
		}
		super.addHeaderView(view);
	}

	@Override
	final public void addFooterView(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			try {
				parent.removeView(view);
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				        AbsListView.LayoutParams.WRAP_CONTENT));
			} catch (UnsupportedOperationException unsupportedOperationException) {
			}
		}
		super.addFooterView(view);
	}
}
