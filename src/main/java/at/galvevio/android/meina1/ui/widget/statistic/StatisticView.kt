/*
 * Shows a horizontal bar chart of statistic entries in an inflated RecyclerView. showStatistics
 * first scales each entry's value against the largest value and stores the ratio in valuePercent
 * on the same model objects. It then hands that list, the selected id and the click callback to a
 * new StatisticBarAdapter and scrolls so the selected entry is in view. Each call replaces the
 * layout manager and the adapter, so only the binding lasts between calls.
 */
package at.galvevio.android.meina1.ui.widget.statistic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerBinding
import at.galvevio.android.meina1.providers.common.model.my.invoice.StatisticModel
import statistics.BarClickCallback
import statistics.StatisticBarAdapter
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class StatisticView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: RecyclerBinding =
        RecyclerBinding.inflate(LayoutInflater.from(context), this, true)

    fun showStatistics(
        statistics: List<StatisticModel>,
        selectedId: String?,
        callback: BarClickCallback,
    ) {
        // Starts at zero, so null and negative values never become the maximum; when every value
        // is null or negative, max stays zero.
        var max = BigDecimal.valueOf(0)
        for (statistic in statistics) {
            statistic.value?.let {
                if (it > max) max = statistic.value!!
            }
        }
        for (statistic in statistics) {
            // compareTo ignores scale, so 0.00 also counts as zero, and then every entry gets 0.0
            // instead of a division by zero. Otherwise MathContext(2) keeps two significant
            // digits: values 50, 150 and 300 give 0.17, 0.50 and 1.0, and a null value stays null.
            statistic.valuePercent =
                if (max.compareTo(BigDecimal.valueOf(0)) == 0) 0.0
                else statistic.value?.divide(max, MathContext(2, RoundingMode.HALF_UP))?.toDouble()
        }

        val adapter = StatisticBarAdapter(statistics, selectedId, context, callback)
        // The last argument reverses the layout, so in a left-to-right layout position 0 sits at
        // the right edge.
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL,
            true)
        binding.list.adapter = adapter

        var selectedIndex = 0

        // The first entry whose id matches wins; a null or unmatched id keeps index 0.
        if (selectedId != null) {
            var index = 0
            for (stat in statistics) {
                if (stat.id == selectedId) {
                    selectedIndex = index
                    break
                }
                index++
            }
        }
        // Scrolls to two entries before the selection, clamped at 0: selected index 5 scrolls to
        // 3, and index 1 scrolls to 0.
        selectedIndex -= 2
        if (selectedIndex < 0) {
            selectedIndex = 0
        }

        binding.list.scrollToPosition(selectedIndex)
    }
}
