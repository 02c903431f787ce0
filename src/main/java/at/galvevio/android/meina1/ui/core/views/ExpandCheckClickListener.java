/*
 * On click, it inverts the checkbox, resets the link text to opaque black, and then calls the
 * SelectionChangeListener only if the box is now checked. A change to checked is reported with the
 * callback string, and unchecking calls no one.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.view.View;
import android.widget.CheckBox;

import at.galvevio.android.meina1.R;

public final class ExpandCheckClickListener implements View.OnClickListener {

	public final BaseAcceptView itemView;

	public ExpandCheckClickListener(BaseAcceptView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View view) {
		BaseAcceptView baseAcceptView = this.itemView;
		CheckBox checkBox = baseAcceptView.findViewById(R.id.checkbox);
		CheckBox checkBox2 = baseAcceptView.findViewById(R.id.checkbox);
		// Both lookups find the same CheckBox, so this sets the box to the opposite of its current
		// state.
		checkBox.setChecked(!checkBox2.isChecked());
		((TypefaceLinkView) baseAcceptView.findViewById(R.id.link_view)).setTextColor(-16777216);
		CheckBox checkBox3 = baseAcceptView.findViewById(R.id.checkbox);
		if (checkBox3.isChecked()) {
			SelectionChangeListener selectionChangeListener = baseAcceptView.getCallback();
			if (selectionChangeListener != null) {
				selectionChangeListener.onSelectionChanged(baseAcceptView.getCallbackString());
			}
		}
	}

}
