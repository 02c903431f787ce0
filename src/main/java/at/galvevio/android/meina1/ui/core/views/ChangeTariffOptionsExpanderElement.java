/*
 * A tariff option row showing a name, a charge and its unit, an info message, a check or dropped
 * icon, and an expandable list of one-time charges. The constructor only reads XML attributes into
 * fields. bind then pushes them through the public setters, so every child view field must already
 * reference its view before bind runs. addOneTimeCharge reveals the toggle and appends an HTML
 * line to the details container, which the toggle then shows and hides.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.util.AppLogger;
import at.galvevio.android.meina1.util.StringUtils;

public class ChangeTariffOptionsExpanderElement
        extends LinearLayout {
    private final static String TAG = "ChangeTariffOptionsExpanderElement";

    /**
     * Child views are read by bind and by every setter. Each setter dereferences its view
     * directly, so these fields must be non-null before any setter is called.
     */
    TextView optionNameView;

    TextView headerChargeView;

    TextView headerChargeUnitView;

    TextView infoMessageView;

    ImageView checkIcon;

    ImageView droppedIcon;

    LinearLayout detailsContainer;

    TextView toggleButton;

    View changeButton;

    LinearLayout oneTimeChargeContainer;

    /**
     * Pieces of the one-time charge HTML, appended as-is by buildChargeText. new
     * StringBuilder(quote) throws a NullPointerException while quote is still null.
     */
    String quote;
    String openTag;
    String closeTag;
    String suffix;

    /**
     * The id is the integer stored in the XML type attribute that readAttributes maps back through
     * fromId.
     */
    public enum OptionType {
        KEPT(0),
        GIVEN(1),
        DROPPED(2),
        HAS_ACTIVE(3);

        private int id;

        private OptionType(int id) {
            this.id = id;
        }

        /**
         * Searches the four constants in order. An id outside 0 to 3 throws
         * IllegalArgumentException, so a bad attribute value makes construction fail.
         */
        static OptionType fromId(int id) {
            for (final OptionType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }

            throw new IllegalArgumentException();
        }
    }

    private String optionName;
    private CharSequence headerCharge;
    private String headerChargeUnit;
    private OptionType optionType;
    private String infoMessage;

    public ChangeTariffOptionsExpanderElement(final Context context,
                                              final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private static void setTextOrHide(final TextView view,
                                      final CharSequence text) {
        // When StringUtils.isNotEmpty rejects the text, the view is hidden with GONE so it leaves
        // no gap. The old text stays set on the hidden view.
        if (StringUtils.isNotEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    protected void bind() {
        setOptionName(optionName);
        setHeaderCharge(headerCharge);
        setHeaderChargeUnit(headerChargeUnit);
        setOptionType(optionType);
        setInfoMessage(infoMessage);
        // The change button and toggle start hidden. setChangeButtonOnClickListener and
        // addOneTimeCharge reveal them, so calling bind after those calls hides them again.
        changeButton.setVisibility(GONE);

        toggleButton.setVisibility(View.GONE);
        toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Each click flips the details container and swaps the label, so the plus or minus
                // text always follows the container's current visibility.
                if (detailsContainer.getVisibility() == View.VISIBLE) {
                    detailsContainer.setVisibility(View.GONE);
                    toggleButton.setText(R.string.available_options_plus_details);
                } else {
                    toggleButton.setText(R.string.available_options_minus_details);
                    detailsContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        AppLogger.d(TAG, "onFinishInflate");
    }

    private void readAttributes(final Context context,
                                final AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, at.galvevio.android.meina1.ResourceIds.Styleable.ChangeTariffOptionsExpanderElement);
        // The styleable indexes are positional: 3 is the name, 0 the charge, 1 the unit, 4 the
        // type (default 0, which is KEPT) and 2 the info. String attributes that are not set read
        // as null.
        optionName = a.getString(3);
        headerCharge = a.getString(0);
        headerChargeUnit = a.getString(1);
        optionType = OptionType.fromId(a.getInt(4, 0));
        infoMessage = a.getString(2);
        // recycle returns the TypedArray to the shared pool, so it must not be read after this
        // line.
        a.recycle();
    }

    public void setOptionName(final String optionName) {
        this.optionName = optionName;
        setTextOrHide(optionNameView, optionName);
    }

    public void setHeaderCharge(final CharSequence headerCharge) {
        this.headerCharge = headerCharge;
        setTextOrHide(headerChargeView, headerCharge);
    }

    public void setHeaderChargeUnit(final String headerChargeUnit) {
        this.headerChargeUnit = headerChargeUnit;
        setTextOrHide(headerChargeUnitView, headerChargeUnit);
    }

    public void setOptionType(final OptionType optionType) {
        this.optionType = optionType;
        // KEPT, GIVEN and HAS_ACTIVE show the check icon. DROPPED, and also a null type, take the
        // else branch.
        if (this.optionType == OptionType.KEPT
                || this.optionType == OptionType.GIVEN
                || this.optionType == OptionType.HAS_ACTIVE) {
            checkIcon.setVisibility(View.VISIBLE);
            droppedIcon.setVisibility(View.GONE);
        } else {
            checkIcon.setVisibility(View.GONE);
            droppedIcon.setVisibility(View.VISIBLE);
            // Only this branch sets the charge text colours. The check branch leaves whatever
            // colour the views already have.
            headerChargeView.setTextColor(
                    androidx.core.content.ContextCompat.getColor(getContext(),
                            R.color.dark_grey));
            headerChargeUnitView.setTextColor(
                    androidx.core.content.ContextCompat.getColor(getContext(),
                            R.color.dark_grey));
        }
    }

    public void setInfoMessage(final String infoMessage) {
        this.infoMessage = infoMessage;
        setTextOrHide(infoMessageView, infoMessage);
    }

    public void addOneTimeCharge(final String name, final String price) {
        toggleButton.setVisibility(View.VISIBLE);
        oneTimeChargeContainer.setVisibility(View.VISIBLE);
        // Each call inflates a new TextView without a parent and appends it, so repeated calls add
        // lines and nothing removes earlier ones.
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView layout = (TextView) inflater.inflate(R.layout
                        .custom_change_tariff_options_expander_element_one_time_charge,
                null);
        layout.setText(Html.fromHtml(buildChargeText(name, price)));
        detailsContainer.addView(layout);
    }

    /**
     * Example: with quote q, open tag o, close tag c, name Setup and price 9,90, the result is q o
     * q Setup c q <b>9,90</b>. name and price are not escaped, so any markup in them is parsed by
     * Html.fromHtml.
     */
    private String buildChargeText(final String name, final String price) {
        return new StringBuilder(this.quote)
                .append(this.openTag)
                .append(this.quote)
                .append(name)
                .append(this.closeTag)
                .append(this.quote)
                .append("<b>")
                .append(price)
                .append("</b>")
                .toString();
    }

    public void setChangeButtonOnClickListener(final OnClickListener listener) {
        // Setting a listener also makes the button visible. In this class only bind hides it
        // again.
        changeButton.setVisibility(View.VISIBLE);
        changeButton.setOnClickListener(listener);
    }

}
