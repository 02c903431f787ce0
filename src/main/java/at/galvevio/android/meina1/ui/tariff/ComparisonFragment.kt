/*
 * Arguments written by createInstance are read back in onCreate, the binding is inflated in
 * onCreateView, and onViewCreated fills the texts, registers the pane with its holder and attaches
 * a TariffHeightSyncListener to the view tree. The set*Height methods let other code force pixel
 * heights on the bound rows. The holder is set on the instance, not stored in the arguments, so a
 * pane the system recreates has no holder and skips registration.
 */
package at.galvevio.android.meina1.ui.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentComparisonBinding
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonPageModel
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonType

/**
 * One pane of the tariff comparison: shows the old or the new tariff and registers itself with
 * the owning TariffComparisonFragment so both panes keep equal section heights and scroll together.
 */
class ComparisonFragment : Fragment() {
    /**
     * Non-null only from onCreateView until onDestroyView; the height setters use safe calls and
     * do nothing outside that span.
     */
    internal var binding: FragmentComparisonBinding? = null
    var comparisonHolder: TariffComparisonFragment? = null
    var comparisonType: TariffComparisonType = TariffComparisonType.OLD
    /**
     * One instance per fragment, so onDestroyView removes the same object this field refers to.
     */
    val scrollListener = ComparisonScrollListener(this)
    private var pageModel: TariffComparisonPageModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageModel = arguments?.getParcelable(MODEL_ARG)
        // as? yields null for a missing or foreign value, so the pane falls back to OLD.
        comparisonType = arguments?.getSerializable(TYPE_ARG) as? TariffComparisonType ?: TariffComparisonType.OLD
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentComparisonBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        pageModel?.let { model ->
            binding.header.text = model.name
            // Joins whichever of the two texts are present, e.g. "20" and "GB" give "20 GB"; a
            // null fact sets null text.
            binding.dataAndFreeUnits.text = model.freeUnitFact?.let { listOfNotNull(it.fatText, it.regularText).joinToString(" ") }
            binding.speedSection.speedText.text = model.speedFact?.let { listOfNotNull(it.fatText, it.regularText).joinToString(" ") }
            // toPlainString avoids exponent form, so a charge of 2E+1 shows as "20".
            binding.charges.text = model.recurringCharge?.toPlainString()
            binding.additionalInfo.text = model.additionalFacts.joinToString("\n")
        }

        // Every type other than NEW, including OLD, registers as the old pane.
        comparisonHolder?.let { holder ->
            if (comparisonType == TariffComparisonType.NEW) holder.newPane = this else holder.oldPane = this
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(TariffHeightSyncListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        binding = null
    }

    fun setFirstRowHeight(height: Int) = setHeight(binding?.header, height)

    fun setFreeUnitsHeight(height: Int) = setHeight(binding?.dataAndFreeUnits, height)

    fun setFactSectionHeight(height: Int) = setHeight(binding?.speedSection?.root, height)

    fun setPriceRowHeight(height: Int) = setHeight(binding?.charges, height)

    fun setSnippetViewHeight(height: Int) = setHeight(binding?.additionalInfo, height)

    private fun setHeight(view: View?, height: Int) {
        view ?: return
        // Reassigning layoutParams makes the view request a new layout; only mutating the height
        // would not.
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }

    companion object {
        private const val MODEL_ARG = "COMPARISON_MODEL_ARG"
        private const val TYPE_ARG = "COMPARISON_TYPE_ARG"

        fun createInstance(
            model: TariffComparisonPageModel?,
            type: TariffComparisonType,
            holder: TariffComparisonFragment
        ): ComparisonFragment = ComparisonFragment().apply {
            arguments = bundleOf(MODEL_ARG to model, TYPE_ARG to type)
            comparisonHolder = holder
        }
    }
}
