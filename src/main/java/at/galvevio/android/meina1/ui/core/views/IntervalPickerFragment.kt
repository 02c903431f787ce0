/*
 * A dialog that lets the user pick a call-forwarding interval in seconds from a single-select list
 * and closes once an item is chosen. onViewCreated reads the interval array, the preselected value
 * and the hideZero flag from the arguments. It may store the array in the shared CFSettings, then
 * builds the list items through getIntervals. The view binding exists only between onCreateView
 * and onDestroyView, and each lifecycle callback reports a code to ViewClickBinder before calling
 * the superclass.
 */
package at.galvevio.android.meina1.ui.core.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel
import at.galvevio.android.meina1.ui.core.SingleSelectListAdapter
import at.galvevio.android.meina1.util.CFSettings
import app.ui.binding.SingleSelectBinding
import lifecycle.ViewClickBinder
import org.koin.android.ext.android.getKoin
import java.util.ArrayList

open class IntervalPickerFragment : DialogFragment(), SingleSelectItemListener {

    /**
     * Any selection just closes the dialog; no result is passed back from here.
     */
    override fun onItemSelected(item: SingleSelectItemModel) {
        dismiss()
    }

    /**
     * Resolved from Koin on first access, which happens in onViewCreated.
     */
    private val settings: CFSettings by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<CFSettings>() }

    private var binding: SingleSelectBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SingleSelectBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no view references once its view is gone. The binding!!
        // uses are valid only between onCreateView and this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intervals = requireArguments().getIntArray(CALL_FORWARDING_INTERVALS_ARG)
        // Falls back to 25 when the argument is missing; hideZero falls back to false.
        val preselectedInterval = requireArguments().getInt(CALL_FORWARDING_PRESELECTED_INTERVAL_ARG, 25)
        val hideZero = requireArguments().getBoolean(CALL_FORWARDING_HIDE_ZERO_ARG)
        val model = SingleSelectListModel<SingleSelectItemModel>()
        val s = settings
        if (intervals != null && intervals.isNotEmpty()) {
            // A non-empty array replaces the settings' resourceIds, which getIntervals reads next.
            // Otherwise the intervals already stored in settings are shown.
            s.resourceIds = intervals

        }
        model.items = getIntervals(s, preselectedInterval, hideZero)
        binding!!.list.singleSelectListAdapter = SingleSelectListAdapter(activity, model)
        binding!!.list.setOnAfterClickListener(this)
    }

    // Lifecycle codes: 0 start, 1 stop, 2 pause, 3 resume
    override fun onStart() {
        ViewClickBinder.dispatchAppStart(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.dispatchAppStart(this, 1)
        super.onStop()
    }

    override fun onPause() {
        ViewClickBinder.dispatchAppStart(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.dispatchAppStart(this, 3)
        super.onResume()
    }

    companion object {
        private const val CALL_FORWARDING_INTERVALS_ARG = "CALL_FORWARDING_INTERVALS_ARG"
        private const val CALL_FORWARDING_PRESELECTED_INTERVAL_ARG = "preselectedInterval"
        private const val CALL_FORWARDING_HIDE_ZERO_ARG = "hideZero"
        
        // Builds the sorted interval items; the preselected interval is always included
        private fun getIntervals(context: CFSettings, preselected: Int, hideZero: Boolean): List<SingleSelectItemModel> {
            val items = ArrayList<SingleSelectItemModel>()
            val ids = ArrayList<Int>()

            for (id in context.resourceIds) {
                ids.add(id)
            }
            if (!ids.contains(preselected)) {
                ids.add(preselected)
            }
            // Example: resourceIds 5, 15, 30 with preselected 25 become 5, 15, 25, 30, and only 25
            // is marked preselected.
            ids.sort()

            for (id in ids) {
                // Zero is skipped when hideZero is true. Zero gets its own label, while other ids
                // show the number followed by two seconds-unit strings.
                if (id != 0 || !hideZero) {
                    val title = if (id == 0) {
                        context.context.getString(R.string.activation_0_sec)
                    } else {
                        id.toString() + context.context.getString(R.string.util_secondseconds) + context.context.getString(R.string.general_seconds)
                    }
                    val isPreselected = id == preselected
                    items.add(SingleSelectItemModel(id, title, isPreselected))
                }
            }

            return items
        }
    }
}
