/*
 * Holds one RecyclerView row built from a ListItemBulletPointBinding and sets that row's
 * background from two inputs. The item type picks a drawable family, and the group part (single,
 * top, middle or bottom) picks the variant within that family. The binding's root is both the
 * holder's item view and the view whose background is set. Each call replaces the previous
 * background, so a reused row is restyled in full.
 */
package app.list;

import app.ui.binding.LabeledViewBinding;
import databinding.ListItemBulletPointBinding;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart;
import at.galvevio.android.meina1.ui.widget.list.ListItemType;

import kotlin.NoWhenBranchMatchedException;

public final class ListItemBackgroundHolder extends RecyclerView.ViewHolder {

    public final ListItemBulletPointBinding binding;

    public ListItemBackgroundHolder(ListItemBulletPointBinding binding) {
        // The root handed to super becomes itemView, the same view applyBackground later restyles.
        super(binding.getRoot());
        this.binding = binding;
    }

    // Picks the background drawable from the item type and its position in the group.
    public final void applyBackground(ListItemType itemType, ListItemGroupPart part) {

        int backgroundRes;
        // Cases are raw ordinals, so which family a type gets depends on ListItemType's
        // declaration order: ordinal 0 gets plain, 1 warning, 2 tip, 3 sell. A null itemType
        // throws NullPointerException before any background is set.
        switch (itemType.ordinal()) {
            // The plain background has no part variants, so part is never read here and may even
            // be null.
            case 0:
                this.binding.getRoot().setBackgroundResource(R.drawable.list_row_background_plain);
                return;
            case 1:
                // Example: ordinal 1 with TOP sets list_row_background_warning_top. A null part
                // throws NullPointerException at this switch.
                switch (part) {
                    case SINGLE:
                        backgroundRes = R.drawable.list_row_background_warning;
                        break;
                    case TOP:
                        backgroundRes = R.drawable.list_row_background_warning_top;
                        break;
                    case MIDDLE:
                        backgroundRes = R.drawable.list_row_background_warning_middle;
                        break;
                    case BOTTOM:
                        backgroundRes = R.drawable.list_row_background_warning_bottom;
                        break;
                    default:
                        // Reached only by a part outside SINGLE, TOP, MIDDLE and BOTTOM.
                        throw new NoWhenBranchMatchedException();
                }
                this.binding.getRoot().setBackgroundResource(backgroundRes);
                return;
            case 2:
                switch (part) {
                    case SINGLE:
                        backgroundRes = R.drawable.list_row_background_tip;
                        break;
                    case TOP:
                        backgroundRes = R.drawable.list_row_background_tip_top;
                        break;
                    case MIDDLE:
                        backgroundRes = R.drawable.list_row_background_tip_middle;
                        break;
                    case BOTTOM:
                        backgroundRes = R.drawable.list_row_background_tip_bottom;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                this.binding.getRoot().setBackgroundResource(backgroundRes);
                return;
            case 3:
                switch (part) {
                    case SINGLE:
                        backgroundRes = R.drawable.list_row_background_sell;
                        break;
                    case TOP:
                        backgroundRes = R.drawable.list_row_background_sell_top;
                        break;
                    case MIDDLE:
                        backgroundRes = R.drawable.list_row_background_sell_middle;
                        break;
                    case BOTTOM:
                        backgroundRes = R.drawable.list_row_background_sell_bottom;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                this.binding.getRoot().setBackgroundResource(backgroundRes);
                return;
            // An ordinal of 4 or more throws rather than falling back to the plain background, so
            // the row keeps its old background.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
