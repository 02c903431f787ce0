/*
 * Builds a deprecated list row that adds a leading icon and a badge to the common views of
 * ListRowView. inflateLayout inflates icon_list_row, checks each expected child, and keeps the
 * root, the badge text, the icon and the badge spacer in an IconListRowBinding. readAttributes
 * fills badge, iconDrawable, iconTint and iconSize from XML. applyState later applies those values
 * through the same public setters that callers use. The icon can come from a resource id, a
 * drawable or a URL loaded with Glide, and its tint, opacity and size can be changed afterwards.
 */
package at.galvevio.android.meina1.ui.widget.list;

import app.beacon.ViewFinder;
import app.util.TelephonyUtils;

import androidx.core.content.res.ResourcesCompat;



import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.ui.binding.IconListRowBinding;


import attrs.ColorAttributeReader;


import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;

import com.bumptech.glide.Glide;

import strings.StringUtils;

@Deprecated
public class IconListRowView extends ListRowView {

    /**
     * Assigned only at the end of inflateLayout; every setter below dereferences it.
     */
    public IconListRowBinding binding;

    public String badge;
    /**
     * A null tint or size makes applyState skip that step, leaving the icon's current color filter
     * or layout size unchanged.
     */
    public Integer iconTint;
    public Integer iconSize;
    /**
     * If this stays null, applyState hides the icon through setIcon.
     */
    public Drawable iconDrawable;

    @SuppressWarnings("unused")
    public IconListRowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the same check chain as the other rows, plus checks for the badge, the icon, the info
     * text, the trailing icon and the badge space. missingId always holds the id being looked up,
     * so a layout without list_row_badge_space throws with that resource name.
     */
    @Override
    public final void inflateLayout() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final View inflated = layoutInflater.inflate(R.layout.icon_list_row, this, false);
        addView(inflated);

        // Every required child view must be present before the binding is created
        int missingId = R.id.list_row_bottom_divider;
        if (ViewFinder.findChildViewById(inflated, R.id.list_row_bottom_divider) != null) {
            missingId = R.id.list_row_space_start;
            if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_start) != null) {
                missingId = R.id.list_row_content;
                if ((LinearLayout) ViewFinder.findChildViewById(inflated, R.id.list_row_content) != null) {
                    missingId = R.id.list_row_badge;
                    TextView badgeView = (TextView) ViewFinder.findChildViewById(inflated, R.id.list_row_badge);
                    if (badgeView != null) {
                        missingId = R.id.list_row_badge_container;
                        if ((LinearLayout) ViewFinder.findChildViewById(inflated, R.id.list_row_badge_container) != null) {
                            missingId = R.id.list_row_container;
                            if ((ConstraintLayout) ViewFinder.findChildViewById(inflated, R.id.list_row_container) != null) {
                                missingId = R.id.list_row_text_container;
                                if ((LinearLayout) ViewFinder.findChildViewById(inflated, R.id.list_row_text_container) != null) {
                                    missingId = R.id.list_row_description;
                                    if ((TextView) ViewFinder.findChildViewById(inflated, R.id.list_row_description) != null) {
                                        missingId = R.id.list_row_icon;
                                        ImageView iconView = (ImageView) ViewFinder.findChildViewById(inflated, R.id.list_row_icon);
                                        if (iconView != null) {
                                            missingId = R.id.list_row_right_icon;
                                            if ((ImageView) ViewFinder.findChildViewById(inflated, R.id.list_row_right_icon) != null) {
                                                missingId = R.id.list_row_info;
                                                if ((TextView) ViewFinder.findChildViewById(inflated, R.id.list_row_info) != null) {
                                                    missingId = R.id.list_row_trailing_icon;
                                                    if ((ImageView) ViewFinder.findChildViewById(inflated, R.id.list_row_trailing_icon) != null) {
                                                        missingId = R.id.list_row_title;
                                                        if ((TextView) ViewFinder.findChildViewById(inflated, R.id.list_row_title) != null) {
                                                            LinearLayout layout = (LinearLayout) inflated;
                                                            missingId = R.id.list_row_top_divider;
                                                            if (ViewFinder.findChildViewById(inflated, R.id.list_row_top_divider) != null) {
                                                                missingId = R.id.list_row_badge_space;
                                                                // The badge space is kept because setBadge shows and
                                                                // hides it together with the badge.
                                                                Space badgeSpace = (Space) ViewFinder.findChildViewById(inflated, R.id.list_row_badge_space);
                                                                if (badgeSpace != null) {
                                                                    missingId = R.id.list_row_space_top;
                                                                    if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_top) != null) {
                                                                        missingId = R.id.list_row_space_bottom;
                                                                        if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_bottom) != null) {
                                                                            missingId = R.id.list_row_space_end;
                                                                            if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_end) != null) {
                                                                                // Only these four views are passed on; the remaining
                                                                                // lookups only assert that the views are present.
                                                                                binding = new IconListRowBinding(layout, badgeView, iconView, badgeSpace);
                                                                                bindViews();
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        final String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Order matters here. setIcon first sets visibility from iconDrawable, and the tint and size
     * are then applied on top. A row with no list_row_drawable therefore ends with the icon gone
     * even when a tint is set.
     */
    @Override
    public final void applyState() {
        super.applyState();
        setIcon(iconDrawable);
        setBadge(badge);
        if (iconTint != null) {
            binding.icon.setColorFilter(iconTint);
        }
        if (iconSize != null) {
            setIconSize(iconSize);
        }
    }

    @Override
    public final void readAttributes(final Context context, final AttributeSet set) {
        super.readAttributes(context, set);

        final TypedArray array = context.obtainStyledAttributes(set, R.styleable.ListRowStyleable);

        // The badge text goes through TelephonyUtils.trimToEmpty before it is stored.
        badge = TelephonyUtils.trimToEmpty(array.getString(R.styleable.ListRowStyleable_list_row_badge));
        // The drawable and the tint are read only when their attribute is present, so an absent
        // attribute leaves the field null.
        if (array.hasValue(R.styleable.ListRowStyleable_list_row_drawable)) {
            iconDrawable = array.getDrawable(R.styleable.ListRowStyleable_list_row_drawable);
        }
        if (array.hasValue(R.styleable.ListRowStyleable_list_row_drawable_tint)) {
            // R.color.primaryColor is passed to ColorAttributeReader.getColor along with the
            // attribute index.
            iconTint = ColorAttributeReader.getColor(context, array, R.styleable.ListRowStyleable_list_row_drawable_tint, R.color.primaryColor);
        }
        // Unlike the drawable and the tint, the size is read unconditionally; applyState resizes
        // the icon only when the result is non-null.
        iconSize = ColorAttributeReader.getSize(array, R.styleable.ListRowStyleable_list_row_drawable_size);
        // The array is recycled after the last read and must not be touched after this point.
        array.recycle();
    }

    /**
     * The badge space follows the badge's visibility, so no gap is left when the badge is hidden.
     * Empty text hides both views and keeps the previous badge text.
     */
    public void setBadge(final String text) {
        if (!StringUtils.isEmpty(text)) {
            binding.badge.setText(text);
            binding.badge.setVisibility(VISIBLE);
            binding.badgeSpace.setVisibility(VISIBLE);
        } else {
            binding.badge.setVisibility(GONE);
            binding.badgeSpace.setVisibility(GONE);
        }
    }

    /**
     * Only the icon is dimmed. Enabled gives alpha 1.0 and disabled gives 0.3, so a disabled row
     * draws its icon at 30 percent opacity.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);

        final float alpha = enabled ? 1.0f : 0.3f;
        binding.icon.setAlpha(alpha);
    }

    /**
     * An id of 0 hides the icon instead of loading anything, since 0 is never a valid resource id.
     */
    public void setIcon(final int icon) {
        if (icon != 0) {
            binding.icon.setImageResource(icon);
            binding.icon.setVisibility(VISIBLE);
        } else {
            binding.icon.setVisibility(GONE);
        }
    }

    /**
     * tint is a color resource ID, not a color. It is resolved through ResourcesCompat before it is
     * used as a filter.
     */
    public void setIconTint(final int tint) {
        final Resources resources = getResources();
        final int color = ResourcesCompat.getColor(resources, tint, null);
        // The resolved color is stored rather than the resource id, so applyState reapplies the
        // same color later.
        iconTint = color;
        binding.icon.setColorFilter(color);
    }

    /**
     * Takes a color value, not a resource id. A null value clears iconTint but leaves any color
     * filter already on the icon.
     */
    public void setIconTintColor(final Integer iconColor) {
        iconTint = iconColor;
        if (iconTint != null) {
            binding.icon.setColorFilter(iconTint);
        }
    }

    /**
     * A non-null URL starts an asynchronous Glide load into the icon with a cross-fade, and the
     * icon is shown at once, before the image arrives. A null URL only hides the icon.
     */
    public void setIcon(final String url) {
        if (url != null) {
            Glide.with(getContext())
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.icon);

            binding.icon.setVisibility(VISIBLE);
        } else {
            binding.icon.setVisibility(GONE);
        }
    }

    /**
     * A null drawable hides the icon without clearing the image it already holds.
     */
    public void setIcon(final Drawable drawable) {
        if (drawable != null) {
            binding.icon.setImageDrawable(drawable);
            binding.icon.setVisibility(VISIBLE);
        } else {
            binding.icon.setVisibility(GONE);
        }
    }

    /**
     * Takes a dimension resource id, not pixels. getDimensionPixelSize already returns whole
     * pixels, so the float round trip loses nothing. A null argument throws NullPointerException
     * when it is unboxed.
     */
    public void setIconDimension(final Integer iconDimension) {
        final float dimenPixels = getContext().getResources().getDimensionPixelSize(iconDimension);
        final ViewGroup.LayoutParams iconParams = binding.icon.getLayoutParams();
        iconParams.width = (int) dimenPixels;
        iconParams.height = (int) dimenPixels;
        binding.icon.setLayoutParams(iconParams);
    }

    /**
     * Takes a size in raw pixels and sets both width and height, so the icon is always square. A
     * null argument throws NullPointerException when it is unboxed.
     */
    public void setIconSize(final Integer iconSize) {
        final ViewGroup.LayoutParams iconParams = binding.icon.getLayoutParams();
        iconParams.width = iconSize;
        iconParams.height = iconSize;
        binding.icon.setLayoutParams(iconParams);
    }
}
