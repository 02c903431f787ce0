/*
 * Draws a deprecated separator with an optional label, inflated into this RelativeLayout through
 * SeparatorRowBinding. The XML constructor reads separator_height and separator_text.
 * onFinishInflate passes the stored label to updateLabel, which shows or hides the label and sets
 * the container height.
 */
package at.galvevio.android.meina1.ui.widget.list;

import app.util.TelephonyUtils;


import app.ui.binding.SeparatorRowBinding;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import at.galvevio.android.meina1.R;

import strings.StringUtils;

@Deprecated
public class SeparatorView extends RelativeLayout {
    
    public final SeparatorRowBinding binding;
    
    public String label;
    public float separatorHeight;

    public SeparatorView(final Context context) {
        super(context);
        binding = SeparatorRowBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public SeparatorView(final Context context, final AttributeSet attr) {
        super(context, attr);

        binding = SeparatorRowBinding.inflate(LayoutInflater.from(getContext()), this);

        final TypedArray attrArray = context.obtainStyledAttributes(attr, R.styleable.SeparatorStyleable);
        // -1 marks a missing height. The one-argument constructor leaves the field at 0, and in
        // both cases updateLabel falls back to a spacing dimension.
        separatorHeight = attrArray.getDimension(R.styleable.SeparatorStyleable_separator_height, -1);
        label = TelephonyUtils.trimToEmpty(attrArray.getString(R.styleable.SeparatorStyleable_separator_text));
        attrArray.recycle();
    }

    private void setHeight(final float height) {
        final ViewGroup.LayoutParams params = binding.containerLayout.getLayoutParams();
        params.height = (int) height;
        binding.containerLayout.setLayoutParams(params);
    }

    public void setText(final String text) {
        updateLabel(text);
    }

    /**
     * Does nothing in the layout editor. A positive separatorHeight wins. Otherwise, non-empty
     * text gives panel_default_spacing and empty text gives panel_tiny_spacing, truncated to whole
     * pixels.
     */
    public final void updateLabel(final String text) {
        if (isInEditMode()) {
            return;
        }
        final Resources res = getResources();
        final float height;
        if (!StringUtils.isEmpty(text)) {
            binding.label.setText(text);
            binding.label.setVisibility(VISIBLE);
            height = res.getDimension(R.dimen.panel_default_spacing);
        } else {
            binding.label.setVisibility(GONE);
            height = res.getDimension(R.dimen.panel_tiny_spacing);
        }
        final int fallbackHeight = (int) height;
        setHeight(separatorHeight > 0 ? separatorHeight : fallbackHeight);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Applies the label read by the XML constructor once the children are inflated.
        updateLabel(label);
    }
}
