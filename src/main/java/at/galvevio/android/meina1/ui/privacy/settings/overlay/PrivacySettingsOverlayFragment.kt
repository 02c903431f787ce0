/*
 * Shows a privacy prompt for one PrivacySettingsType, read from the fragment arguments, with a
 * title, description, image and switch chosen per type. onViewCreated opens the
 * "PrivacyPreferences" store and asks the overlay to close when PrivacySettingsHelper reports the
 * setting as already enabled. It then wires the close icon, switch and save button to listener
 * classes that call back into this fragment through refreshCriteriaState, checkCriterias, updateUi
 * and getShowAdapter. Turning the messages switch writes the choice to the preferences and to
 * PushController, and each dismissal stamps the current time under the type's timeout key.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay

import android.content.res.Resources
import androidx.core.app.NotificationManagerCompat
import at.galvevio.android.meina1.ui.widget.list.ListItemView

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import at.galvevio.android.meina1.R
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.onesignal.PushController
import at.galvevio.android.meina1.ui.core.views.BulletTextView
import at.galvevio.android.meina1.util.ViewUtils
import databinding.FragmentPrivacySettingsOverlayBinding
import base.BaseFragment
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

class PrivacySettingsOverlayFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; the !! uses in onViewCreated and
     * getShowAdapter rely on being called between those two points.
     */
    private var binding: FragmentPrivacySettingsOverlayBinding? = null
    private val settingsStorage: PrivacySettingsHelper by inject()
    private val oneSignalManager: PushController by inject()

    val analyticsTracker: AnalyticsHelper by inject()

    /**
     * Opened in onViewCreated; onDismiss and saveMessagesSetting read it, so both need
     * onViewCreated to have run first, or the lateinit access throws.
     */
    lateinit var privacySharedPref: SharedPreferences
    /**
     * Taken from the arguments in onViewCreated; it picks the content branch and the timeout key
     * written on dismiss.
     */
    private lateinit var privacySettingsType: PrivacySettingsType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupOverlay()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment machinery attaches the returned root
        // itself.
        val binding = FragmentPrivacySettingsOverlayBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Writes DateTime.now() as an ISO string under the current type's timeout key, through a new
     * PrivacySettingsHelper instance rather than the injected one; apply() saves asynchronously,
     * so dismissal does not wait on disk.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // set current datetime to preferences
        privacySharedPref.edit()
            .putString(PrivacySettingsHelper().getTimeOutKey(privacySettingsType), DateTime.now().toString())
            .apply()

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setOnShowListener(BottomSheetShowListener(0))

        binding!!.run {
            // Only the two top corners get this size; the bottom corners keep the values already
            // in the shape model.
            val cornerSize = imageView.resources.getDimension(R.dimen.gdpr_dlg_max_corner)
            imageView.shapeAppearanceModel = imageView.shapeAppearanceModel.toBuilder()
                .apply {
                    setTopLeftCornerSize(cornerSize)
                    setTopRightCornerSize(cornerSize)
                }
                .build()

            privacySharedPref =
                requireContext().getSharedPreferences(
                    "PrivacyPreferences",
                    Context.MODE_PRIVATE
                )

            // requireArguments throws when no bundle was set, and the !! throws when the entry is
            // missing, so whoever opens the overlay must pass PRIVACY_SETTINGS_TYPE_ARG.
            val args = requireArguments()
            privacySettingsType =
                (ViewUtils.getSerializableCompat(
                    args,
                    "PRIVACY_SETTINGS_TYPE_ARG",
                    PrivacySettingsType::class.java
                )!!
                ) as PrivacySettingsType

            // When the type's setting is already on in the store, the overlay is asked to close;
            // the setup below still runs afterwards.
            if (settingsStorage.isSettingEnabled(privacySettingsType, privacySharedPref))
                dismissOverlay()

            closeIcon.setOnClickListener(
                OverlayButtonClickListener(
                    this@PrivacySettingsOverlayFragment,
                    0
                )
            )

            // Only IMPROVEMENT and MESSAGE add content; any other type leaves the inflated layout
            // unchanged.
            when (privacySettingsType) {
                // Two plain paragraphs, each with 16 dp below it, then the switch goes to
                // ImprovementCheckedListener and the save button to OpenCategoryClickListener.
                PrivacySettingsType.IMPROVEMENT -> {
                    dialogTitleTv.setText(getString(R.string.privacy_settings_approvement_title))
                    descriptionLayout.addView(
                        createTextView(
                            this@PrivacySettingsOverlayFragment,
                            getString(R.string.privacy_settings_approvement_descr1),
                            needBottomSpace = true
                        )
                    )
                    descriptionLayout.addView(
                        createTextView(
                            this@PrivacySettingsOverlayFragment,
                            getString(R.string.privacy_settings_approvement_descr2),
                            needBottomSpace = true
                        )
                    )

                    marketingSettingsItem.setTitle(
                        getString(R.string.privacy_settings_fin_messages_fixed))
                    marketingSettingsItem.setSubtitle(
                        getString(R.string.privacy_settings_fin_messages_mobile_descr))
                    imageView.setImageDrawable(ViewUtils.getDrawable(this@PrivacySettingsOverlayFragment,R.drawable.icon_privacy_mobile))
                    marketingSettingsItem.setSwitch(
                        ImprovementCheckedListener(this@PrivacySettingsOverlayFragment))
                    saveBtn.setOnClickListener(OpenCategoryClickListener(this@PrivacySettingsOverlayFragment))
                }

                PrivacySettingsType.MESSAGE -> {
                    dialogTitleTv.setText(getString(R.string.privacy_settings_messages_title))
                    descriptionLayout.addView(
                        createTextView(
                            this@PrivacySettingsOverlayFragment,
                            getString(R.string.dialog_privacy_messages_heading),
                            needBottomSpace = true
                        )
                    )
                    // Each string becomes its own bullet row in grey700, placed between the
                    // heading and the full text; the full text gets 16 dp above it instead of
                    // below.
                    arrayOf(
                        getString(R.string.privacy_settings_messages_descr1),
                        getString(R.string.privacy_settings_messages_descr2),
                        getString(R.string.privacy_settings_messages_descr3)
                    ).forEach {
                        val textView = BulletTextView(requireContext())
                        textView.setBulletText(it, null)
                        textView.setTextColor(ViewUtils.getColor(this@PrivacySettingsOverlayFragment,R.color.grey700))
                        descriptionLayout.addView(textView)
                    }

                    descriptionLayout.addView(
                        createTextView(
                            this@PrivacySettingsOverlayFragment,
                            getString(R.string.privacy_settings_messages_descr_full),
                            topSpace = true
                        )
                    )

                    marketingSettingsItem.setTitle(getString(R.string.privacy_settings_mobile))
                    imageView.setImageDrawable(ViewUtils.getDrawable(this@PrivacySettingsOverlayFragment,R.drawable.icon_privacy_fix))
                    marketingSettingsItem.setSwitch(
                        UpdateUiCheckedListener(this@PrivacySettingsOverlayFragment))
                    saveBtn.setOnClickListener(OpenSettingsClickListener(this@PrivacySettingsOverlayFragment))
                }

                else -> Unit
            }
        }
    }


    /** Whether messages can be shown: the app's notifications are allowed on the device. */
    private var criteriaMet = true

    /**
     * criteriaMet stays true until this is first called. After that it holds the notification
     * permission as it was at the last call.
     */
    internal fun refreshCriteriaState() {
        criteriaMet = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    /**
     * Returns the cached value only and does not query the system, so a result taken before any
     * refresh is true.
     */
    internal fun checkCriterias(): Boolean = criteriaMet

    /** Applies the messages switch: stores the choice and passes it on to push. */
    internal suspend fun updateUi(isChecked: Boolean) = saveMessagesSetting(isChecked)

    /** The messages switch of the overlay, set back when turning it on is not possible. */
    internal fun getShowAdapter(resources: Resources): SwitchAdapter = SwitchAdapter(binding!!.marketingSettingsItem)

    /**
     * Holds the state to put back on the messages item. setButtonColorWithoutAnimation stores the
     * opposite of its argument: passing true keeps false, so the following notifyDataSetChanged
     * turns the switch back off.
     */
    internal class SwitchAdapter(private val item: ListItemView) {
        private var checked = false

        fun setButtonColorWithoutAnimation(isChecked: Boolean) {
            checked = !isChecked
        }

        /** Shows the switch in its state again, without the animation. */
        fun notifyDataSetChanged() {
            // jumpDrawablesToCurrentState skips the toggle animation, so the switch snaps straight
            // to the stored state.
            item.setChecked(checked)
            item.jumpDrawablesToCurrentState()
        }
    }

    /**
     * Stores the choice under privacySettingMessages with apply(), then forwards it to
     * PushController only while the fragment is attached. A detached fragment still saves the
     * choice locally but skips the push update.
     */
    internal suspend fun saveMessagesSetting(check: Boolean) {
        privacySharedPref
            .edit()
            .putBoolean("privacySettingMessages", check)
            .apply()

        if (context != null) {
            oneSignalManager
                .setEnabled(check, true)
        }
    }

    companion object {
        /**
         * Builds one description paragraph in TextViewBodyMedium. topSpace and needBottomSpace
         * each add 16 dp, converted by ViewUtils.dpToPx, on their own side, and zero otherwise;
         * both false gives no vertical padding.
         */
        private fun createTextView(
            fragment: PrivacySettingsOverlayFragment,
            text: String,
            topSpace: Boolean = false,
            needBottomSpace: Boolean = false
        ) =
            TextView(fragment.context).apply {
                this.text = text
                this.setTextAppearance(R.style.TextViewBodyMedium)
                setPadding(
                    0,
                    if (topSpace) ViewUtils.dpToPx(16) else 0,
                    0,
                    if (needBottomSpace) ViewUtils.dpToPx(16) else 0
                )
            }
    }

}
