/*
 * Builds the onboarding screen. onCreateView inflates the layout, checks that every required child
 * view exists and keeps them in a binding. onActivityCreated then wraps the activity's process
 * view model in a fragment-scoped one and fills the title and subtitle from it. The binding exists
 * only between onCreateView and onDestroyView, and every binding!! depends on that.
 */
package app.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.OnboardingBinding
import app.ui.click.ViewClickBinder
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import androidx.viewbinding.ViewBindings

class OnboardingFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
     */
    var binding: OnboardingBinding? = null
    /**
     * Stays null when the host activity is not an AppCompatActivity, and the subtitle code handles
     * that case.
     */
    var viewModel: OnboardingViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only an AppCompatActivity host gets the view models and the step-count title. Any other
        // host keeps the title as inflated.
        activity?.let { it as? AppCompatActivity }?.let {
            // Scoped to the activity, so all of that activity's fragments share this instance and
            // its step state.
            val processViewModel = ViewModelProvider(it).get(KirkOnboardingViewModel::class.java)
            // The factory passes the shared process view model to OnboardingViewModel's
            // constructor, and the result is scoped to this fragment.
            viewModel = ViewModelProvider(this, ProcessViewModelFactory(processViewModel!!)).get(OnboardingViewModel::class.java)
            // The format arguments are the current step index, then the step count, for example 2
            // and 5.
            binding!!.title.text = resources.getString(R.string.ONBOARDING__TITLE_WITHCOUNT, processViewModel.currentStepIndex, processViewModel.stepCount)
        }

        // Without a view model the alias is passed on as null, a missing alias as ""
        binding!!.subtitle.text = resources.getString(R.string.ONBOARDING__SUBTITLE_WITHALIAS, viewModel?.let { it.processViewModel.loginAlias ?: "" })

        ViewClickBinder.bindOnClick(binding!!.button, AcceptClickAction(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.onboarding, container, false)
        // Id of the view looked up last; named in the error when that view is missing
        var id = R.id.onboarding_title
        val firstText = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (firstText != null) {
            id = R.id.onboarding_button
            val button = ViewBindings.findChildViewById<View>(view, id) as Button?
            if (button != null) {
                id = R.id.onboarding_text
                if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                    id = R.id.onboarding_guideline_start
                    if (ViewBindings.findChildViewById<View>(view, id) as Guideline? != null) {
                        id = R.id.onboarding_guideline_end
                        if (ViewBindings.findChildViewById<View>(view, id) as Guideline? != null) {
                            id = R.id.onboarding_subtitle
                            val secondText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (secondText != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val root = view as ConstraintLayout
                                // The guidelines and the middle text are only checked for presence
                                // and are not stored.
                                binding = OnboardingBinding(button, firstText, secondText, root)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id then names that view. For example, if
        // the title exists but the button does not, the message names onboarding_button.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        ViewClickBinder.notifyLifecycle(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.notifyLifecycle(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewClickBinder.notifyLifecycle(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.notifyLifecycle(this, 1)
        super.onStop()
    }
}
