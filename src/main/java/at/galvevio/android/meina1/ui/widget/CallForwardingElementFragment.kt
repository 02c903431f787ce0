/*
 * Hosts one call-forwarding option: a title, an on/off toggle, a radio group with two choices and
 * an embedded contact picker. The title can come from an XML attribute read in onInflate. That
 * runs before the view exists, so the value is kept in titleText and applied in onViewCreated. The
 * toggle and the radio group pass their changes to listener objects that receive this fragment.
 * showContactPicker and hideContactPicker show or hide the picker container and switch the
 * picker's text listener on or off to match.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.views.ContactPickerFragment
import app.ui.click.ViewClickBinder

class CallForwardingElementFragment : Fragment() {

    private lateinit var title: TextView
    private lateinit var toggle: CompoundButton
    /**
     * These are internal rather than private, so code elsewhere in the same module can reach these
     * views through this fragment.
     */
    internal lateinit var radioGroup: RadioGroup
    internal lateinit var firstRadio: RadioButton
    internal lateinit var secondRadio: RadioButton
    internal lateinit var contactPickerContainer: View
    private lateinit var contactPickerFragment: ContactPickerFragment

    private var titleText: String? = null

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.call_forwarding_element, container, false)
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layout = view.findViewById<ConstraintLayout>(2131362199)
        firstRadio = view.findViewById(R.id.meinfm_element_call_forwarding_first_rb)
        secondRadio = view.findViewById(R.id.meinfm_element_call_forwarding_second_rb)
        title = view.findViewById(R.id.meinfm_element_call_forwarding_title_tv)
        toggle = view.findViewById(R.id.meinfm_element_call_forwarding_toggle)
        radioGroup = view.findViewById(R.id.callForwardingRadioGroup)

        contactPickerContainer = view.findViewById(R.id.contact_picker_container)
        // The layout must declare a ContactPickerFragment with this id; otherwise this cast throws
        // while the view is being set up.
        contactPickerFragment =
            childFragmentManager.findFragmentById(R.id.contact_picker_fragment) as ContactPickerFragment

        // If no title attribute was given, the title text from the layout is kept.
        if (titleText != null) {
            title.text = titleText
        }
        toggle.setOnCheckedChangeListener(CallForwardingCheckListener(this))

        radioGroup.setOnCheckedChangeListener(CallForwardingRadioGroupListener(this))
    }

    fun showContactPicker(setFocus: Boolean) {
        // Does nothing while the radio group is invisible or gone, so the picker only appears
        // alongside visible radio options.
        if (radioGroup.visibility == View.VISIBLE) {
            contactPickerFragment.setTextListenerEnabled(true)
            contactPickerContainer.visibility = View.VISIBLE
            if (setFocus) {
                // The picker's binding must be set by now; the !! throws if it is null.
                contactPickerFragment.binding!!.input.requestFocus()
            }
        }
    }

    fun hideContactPicker() {
        // Reverses showContactPicker: the container is hidden first, then the picker's text
        // listener is disabled again.
        contactPickerContainer.visibility = View.GONE
        contactPickerFragment.setTextListenerEnabled(false)
    }

    @Override
    override fun onInflate(
        context: Context,
        attrs: AttributeSet,
        savedInstanceState: Bundle?
    ) {
        super.onInflate(context, attrs, savedInstanceState)
        val a: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CallForwardingElement)
        if (a.hasValue(
                0
            )
        ) {
            // Index 0 refers to the first attribute of the CallForwardingElement styleable. It is
            // read during XML inflation, before onViewCreated copies it into the title view.
            titleText =
                a.getString(0)
        }
        a.recycle() // Recycle the TypedArray
    }

    // Lifecycle steps are reported as 0 = start, 1 = stop, 2 = pause, 3 = resume
    @Override
    override fun onPause() {
        // Each lifecycle step is reported to ViewClickBinder before the superclass handles it.
        ViewClickBinder.trackLifecycle(this, 2)
        super.onPause()
    }

    @Override
    override fun onResume() {
        ViewClickBinder.trackLifecycle(this, 3)
        super.onResume()
    }

    @Override
    override fun onStart() {
        ViewClickBinder.trackLifecycle(this, 0)
        super.onStart()
    }

    @Override
    override fun onStop() {
        ViewClickBinder.trackLifecycle(this, 1)
        super.onStop()
    }
}
