/*
 * RecyclerView adapter that shows TitleItem rows and shows selectIcon only on the row at
 * selectedIndex. Each holder is created with a reference back to this adapter for its selection
 * listener, and binding sets the title, the icon and a hidden subtitle.
 */
package at.galvevio.android.meina1.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import databinding.TitleItemBinding

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.gone

class TitleListAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Must be assigned before the RecyclerView asks for the item count; otherwise the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<TitleItem>

    /**
     * Defaults to 0, so the first row starts selected. An index outside the items' range marks no
     * row.
     */
    @JvmField
    var selectedIndex = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val selected = position == selectedIndex

        holder.bind(item, selected)
    }

    /**
     * Declared inside the adapter, so this bind extension is usable only in the adapter's scope.
     * Every bound row has its subTitle hidden.
     */
    fun ItemViewHolder.bind(value: TitleItem, selected: Boolean) {
        binding.titleText.text = value.title

        binding.selectIcon.visibility =
                when {
                    !selected -> View.GONE
                    else -> View.VISIBLE
                }

        binding.subTitle.gone()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.title_item, parent, false)
        val binding = TitleItemBinding.bind(view)

        return ItemViewHolder(this, binding)
    }
}
