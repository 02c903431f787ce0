/*
 * On click, it sets the link view's text color to opaque black (0xFF000000). If the checkbox is
 * checked, it passes the view's callback string to its SelectionChangeListener, if one is set. The
 * checkbox state itself is left unchanged.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.view.View;
import android.widget.CheckBox;

import at.galvevio.android.meina1.R;

public final class CheckTextClickListener implements View.OnClickListener {

	public final BaseAcceptView itemView;

	public CheckTextClickListener(BaseAcceptView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View view) {
		BaseAcceptView baseAcceptView = this.itemView;
		TypefaceLinkView typefaceLinkView = baseAcceptView.findViewById(R.id.link_view);
		typefaceLinkView.setTextColor(-16777216);
		CheckBox checkBox = baseAcceptView.findViewById(R.id.checkbox);
		if (checkBox.isChecked()) {
			SelectionChangeListener selectionChangeListener = baseAcceptView.getCallback();
			if (selectionChangeListener != null) {
				selectionChangeListener.onSelectionChanged(baseAcceptView.getCallbackString());
			}
		}
	}

}
