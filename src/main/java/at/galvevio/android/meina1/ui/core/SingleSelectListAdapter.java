/*
 * Binds each item of a SingleSelectListModel to a row with a name, an optional description and an
 * optional selection marker. Name and description go through buildStyledText, which parses HTML
 * and colors every StyleSpan range with brand_primary. When highlightEnabled is true, the styled
 * name is also passed to UiExtensionsKt.buildArrowSpannable before display.
 */
package at.galvevio.android.meina1.ui.core;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.TelephonyUtils;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel;
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import androidx.core.content.ContextCompat;

/**
 * Adapter for the items of a SingleSelectListModel.
 * Used together with SingleSelectListView.
 */
public class SingleSelectListAdapter extends BaseAdapter {

	public final SingleSelectListModel model;
	public final int itemLayoutRes;
	public final LayoutInflater inflater;
	public final int highlightColor;
	/**
	 * Set by no constructor, so it starts false; callers set it directly to turn on the arrow
	 * decoration in getView.
	 */
	public boolean highlightEnabled;
	public final Context context;

	public SingleSelectListAdapter(FragmentActivity activity, SingleSelectListModel model) {
		this(activity, model, R.layout.single_select_list_view);
	}

	/**
	 * The inflater and brand color are resolved once here, so getView does not look them up for
	 * every row.
	 */
	public SingleSelectListAdapter(Context context, SingleSelectListModel model, int itemLayoutRes) {
		this.model = model;
		this.itemLayoutRes = itemLayoutRes;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		highlightColor = ContextCompat.getColor(context, R.color.brand_primary);

		this.context = context;
	}

	@Override
	public int getCount() {
		// A null model or a null item list counts as an empty list, so the count is 0.
		int size = 0;
		if (model != null && model.getItems() != null) {
			size = model.getItems().size();
		}
		return size;
	}

	@Override
	public SingleSelectItemModel getItem(int position) {
		// Out-of-range positions give null instead of throwing; with three items, both 3 and -1
		// return null.
		if ((position >= 0) && (position < this.model.getItems().size())) {
			return (SingleSelectItemModel) this.model.getItems().get(position);
		}
		return null;
	}

	@Override
	public final long getItemId(int position) {
		// The ID follows the position, so an item that moves to another position gets a different
		// ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused when the list offers one; attachToRoot false leaves adding the
		// new row to the list itself.
		if (view == null) {
			view = inflater.inflate(itemLayoutRes, parent, false);
		}

		SingleSelectItemModel item = getItem(position);
		TextView nameView = (TextView) view.findViewById(R.id.singleselectablelist_item_name);
		TextView descriptionView = (TextView) view.findViewById(R.id.singleselectablelist_item_description);
		ImageView selectionImg = (ImageView) view.findViewById(R.id.singleselectablelist_item_selection_marker);

		// Only the marker and description lookups are null-checked, so a layout given as
		// itemLayoutRes can leave those two views out.
		if (selectionImg != null) {
			selectionImg.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
		}

		if ((descriptionView != null)) {
			// A blank description hides the view, so a recycled row does not keep showing an
			// earlier item's text.
			if (TelephonyUtils.isNotBlank(item.getDescription())) {
				descriptionView.setVisibility(View.VISIBLE);
				descriptionView.setText(buildStyledText(item.getDescription()));
			} else {
				descriptionView.setVisibility(View.GONE);
			}
		}

		// first build the name
		SpannableStringBuilder spannableStringBuilder = buildStyledText(item.getName());
		// then set the arrows
		if (highlightEnabled) {
			// Runs after styling, so the arrow step receives the name with its brand colors
			// already applied.
			spannableStringBuilder = UiExtensionsKt.buildArrowSpannable(spannableStringBuilder, this.context);
		}

		nameView.setText(spannableStringBuilder);

		return view;
	}

	/**
	 * Returns an empty builder for null input. Otherwise it converts the HTML to spans and adds a
	 * ForegroundColorSpan over each StyleSpan range: "<b>Plan</b> X" shows "Plan" bold in the
	 * brand color and "X" unchanged.
	 */
	public final SpannableStringBuilder buildStyledText(String descriptionHtml) {
		if (descriptionHtml == null) {
			return new SpannableStringBuilder("");
		}
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(Html.fromHtml(descriptionHtml));
		// The span array is taken once before colors are added, and ForegroundColorSpan is not a
		// StyleSpan, so the loop never sees its own additions.
		StyleSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), StyleSpan.class);
		for (StyleSpan s : spans) {
			int start = spannableStringBuilder.getSpanStart(s);
			int end = spannableStringBuilder.getSpanEnd(s);
			spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor),
			        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableStringBuilder;
	}

}
