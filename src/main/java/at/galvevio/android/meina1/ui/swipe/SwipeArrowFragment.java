/*
 * Swipe page with an image, styled text, an optional arrow and an optional button.
 * SwipeTextFragment.onCreate stores the arguments first, then this class reads the arrow flag and
 * button title from them; onCreateView builds the binding, and the inherited onViewCreated calls
 * applyTextStyle. That method lets the base class set text and size, loads the image, then lays
 * out arrow, text alignment and button. A button tap reaches the actionHandler through
 * SwipeButtonClickListener, which expects that handler to be a SwipeAdjustFragment. The binding is
 * cleared in onDestroyView.
 */
package at.galvevio.android.meina1.ui.swipe;

import app.beacon.ViewFinder;

import app.ui.binding.SwipeArrowBinding;

import analytics2.DefaultAnalyticsParams;

import analytics2.ScreenTrackingModel;

import clicks.ViewClickBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import strings.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.util.CropTransformation;
import at.galvevio.android.meina1.util.CropTransformationUtil;

public class SwipeArrowFragment extends SwipeTextFragment {
    /**
     * Must be a SwipeAdjustFragment by the time the button is tapped, since the click listener
     * casts it to that type.
     */
    public SwipeActionHandler actionHandler;

    public String buttonTitle;

    public SwipeArrowBinding binding;

    /**
     * Taken from SWIPE_ARROW_ARG; stays false when no arguments were given.
     */
    public boolean arrowVisible;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root is attached by the
        // caller.
        View view = inflater.inflate(R.layout.swipe_arrow, container, false);
        // Every required child view is looked up; the first missing one is reported by its resource name
        int missingId = R.id.swipe_arrow_background;
        if (ViewFinder.findChildViewById(view, R.id.swipe_arrow_background) != null) {
            missingId = R.id.swipe_arrow;
            ImageView arrow = (ImageView) ViewFinder.findChildViewById(view, R.id.swipe_arrow);
            if (arrow != null) {
                missingId = R.id.swipe_button;
                Button button = (Button) ViewFinder.findChildViewById(view, R.id.swipe_button);
                if (button != null) {
                    missingId = R.id.swipe_image;
                    ImageView image = (ImageView) ViewFinder.findChildViewById(view, R.id.swipe_image);
                    if (image != null) {
                        missingId = R.id.swipe_text;
                        TextView text = (TextView) ViewFinder.findChildViewById(view, R.id.swipe_text);
                        if (text != null) {
                            // The background view is checked for presence but not kept in the
                            // binding.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new SwipeArrowBinding(root, arrow, button, image, text);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, getTextView and applyTextStyle throw until a new view is created, because
        // both read the binding.
        binding = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having already copied getArguments into the arguments field;
        // calling it afterwards would leave the field null here.
        if (!(arguments == null)) {
            arrowVisible = arguments.getBoolean("SWIPE_ARROW_ARG");
            buttonTitle = arguments.getString("SWIPE_BUTTON_TITLE_ARG");
        }
    }

    @Override
    public final TextView getTextView() {
        // Valid only between onCreateView and onDestroyView, when binding is set.
        return binding.text;
    }

    @Override
    public final void applyTextStyle() {
        super.applyTextStyle();
        // Images are cropped from the top, so their upper part stays visible, and they fade in
        // when loaded.
        CropTransformation cropTransformation = new CropTransformation(CropTransformationUtil.CropType.TOP);
        Glide.with(requireContext()).load(imageUrl).transform(cropTransformation)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.image);
        // The arrow flag decides three things together: arrow visibility, text alignment and right
        // padding, so the text makes room for the arrow only when it is shown.
        if (arrowVisible) {
            binding.arrow.setVisibility(View.VISIBLE);
            // 8388613 is Gravity.END; the right padding becomes default_margin while left, top and
            // bottom padding are kept.
            binding.text.setGravity(8388613);
            TextView textView = binding.text;
            textView.setPadding(textView.getPaddingLeft(), binding.text.getPaddingTop(), getResources().getDimensionPixelSize(R.dimen.default_margin), binding.text.getPaddingBottom());
        } else {
            binding.arrow.setVisibility(View.GONE);
            // 1 is Gravity.CENTER_HORIZONTAL; with no arrow the text is centred and the right
            // padding uses default_margin_dp12.
            binding.text.setGravity(1);
            TextView textView2 = binding.text;
            textView2.setPadding(textView2.getPaddingLeft(), binding.text.getPaddingTop(), getResources().getDimensionPixelSize(R.dimen.default_margin_dp12), binding.text.getPaddingBottom());
        }
        // The button is shown only for a non-empty title; a tap on it is routed through
        // SwipeButtonClickListener to the action handler.
        if (!StringUtils.isEmpty(buttonTitle)) {
            binding.button.setVisibility(View.VISIBLE);
            binding.button.setText(buttonTitle);
            ViewClickBinder.setClickListener(binding.button, new SwipeButtonClickListener(this));
            return;
        }
        // A missing or empty title hides the button, and no click listener is set.
        binding.button.setVisibility(View.GONE);
    }

    @Override
    public final DefaultAnalyticsParams getGA4DefaultParameters() {
        return null;
    }

    @Override
    public final ScreenTrackingModel getGA4Screen() {
        return null;
    }
}
