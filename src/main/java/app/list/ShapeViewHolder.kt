/*
 * Shapes the corners of a list image by its list type and its place in a group. All radii come
 * from the container_radius dimension. Every branch starts from the view's current shape model and
 * replaces only the four corner sizes.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShapedImageBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart
import at.galvevio.android.meina1.ui.widget.list.ListItemType

class ShapeViewHolder(
    val binding: ShapedImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val viewType = 0
    }

    /**
     * Sets all four corners to one size and keeps the model's other attributes, because the
     * builder starts from the current model.
     */
    fun createCornerShape(cornerSize: Float) =
        binding.imageView.shapeAppearanceModel
            .toBuilder()
            .setTopLeftCornerSize(cornerSize)
            .setTopRightCornerSize(cornerSize)
            .setBottomRightCornerSize(cornerSize)
            .setBottomLeftCornerSize(cornerSize)
            .build()

    fun applyCornerShape(type: ListItemType, part: ListItemGroupPart) {
        // getDimension returns the radius in pixels, already scaled for the screen density.
        val cornerRadius = binding.imageView.resources.getDimension(R.dimen.container_radius)

        // The first type is fully rounded, the next three are rounded by their group part
        when (type.ordinal) {
            // The branch depends on the enum position, not on names, so reordering ListItemType
            // changes which types get rounded. Any ordinal above 3 throws.
            0 -> {
                binding.imageView.shapeAppearanceModel = createCornerShape(cornerRadius)
            }
            1, 2, 3 -> {
                // In a three-row group the rows get TOP, MIDDLE and BOTTOM, so only the group's
                // outer corners are rounded. A lone row, SINGLE, is rounded on all four corners.
                when (part) {
                    ListItemGroupPart.SINGLE -> {
                        binding.imageView.shapeAppearanceModel = createCornerShape(cornerRadius)
                    }
                    ListItemGroupPart.TOP -> {
                        binding.imageView.shapeAppearanceModel = binding.imageView
                            .shapeAppearanceModel
                            .toBuilder()
                            .setTopLeftCornerSize(cornerRadius)
                            .setTopRightCornerSize(cornerRadius)
                            .setBottomRightCornerSize(0f)
                            .setBottomLeftCornerSize(0f)
                            .build()
                    }
                    ListItemGroupPart.MIDDLE -> {
                        binding.imageView.shapeAppearanceModel = binding.imageView
                            .shapeAppearanceModel
                            .toBuilder()
                            .setTopLeftCornerSize(0f)
                            .setTopRightCornerSize(0f)
                            .setBottomRightCornerSize(0f)
                            .setBottomLeftCornerSize(0f)
                            .build()
                    }
                    ListItemGroupPart.BOTTOM -> {
                        binding.imageView.shapeAppearanceModel = binding.imageView
                            .shapeAppearanceModel
                            .toBuilder()
                            .setTopLeftCornerSize(0f)
                            .setTopRightCornerSize(0f)
                            .setBottomRightCornerSize(cornerRadius)
                            .setBottomLeftCornerSize(cornerRadius)
                            .build()
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
