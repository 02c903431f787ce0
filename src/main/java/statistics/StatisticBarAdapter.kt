package statistics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.model.my.invoice.StatisticModel

/**
 * One bar per statistic: its height is the statistic's share of the largest value (valuePercent),
 * the bar of selectedId is shown selected, and a click reports the bar's id to the callback.
 */
class StatisticBarAdapter(
    private val statistics: List<StatisticModel>,
    private val selectedId: String?,
    context: Context,
    private val callback: BarClickCallback
) : RecyclerView.Adapter<StatisticsViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val maxBarHeight = context.resources.getDimensionPixelSize(R.dimen.statistic_bar_max_height)

    override fun getItemCount() = statistics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsViewHolder =
        StatisticsViewHolder(inflater.inflate(R.layout.statistic_bar, parent, false))

    override fun onBindViewHolder(holder: StatisticsViewHolder, position: Int) {
        val statistic = statistics[position]
        val bar = holder.itemView.findViewById<View>(R.id.statistic_bar)!!
        // A missing share draws no bar, e.g. a share of 0.5 draws half the maximum height.
        bar.layoutParams.height = (maxBarHeight * (statistic.valuePercent ?: 0.0)).toInt()
        bar.requestLayout()
        holder.itemView.findViewById<TextView>(R.id.statistic_label)!!.text = statistic.label
        holder.itemView.isSelected = statistic.id == selectedId
        holder.itemView.setOnClickListener { callback.onBarClicked(statistic.id) }
    }
}
