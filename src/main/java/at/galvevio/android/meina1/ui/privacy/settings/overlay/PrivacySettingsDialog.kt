/*
 * Shows a bottom-sheet overlay about one privacy setting, chosen by the PrivacySettingsType passed
 * in the arguments. onCreateView inflates the layout, and onViewCreated fills it with the title,
 * text blocks, illustration, switch and buttons for that type. The switch listeners close the
 * overlay and store the user's choice in the "PrivacyPreferences" file. Every dismissal stores the
 * current time under the type's timeout key, which PrivacySettingsHelper.isOverlayDue later
 * compares against a remotely configured period to decide whether the overlay is due again.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay

import base.BaseFragment

import app.ui.binding.PrivacySettingsOverlayBinding

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsSettingsFragment
import at.galvevio.android.meina1.ui.core.views.BulletTextView
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.util.dpToPx
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.getSerializableCompat

import click.ViewClickBinder

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.joda.time.DateTime
import org.koin.android.ext.android.inject

class PrivacySettingsDialog : BaseFragment() {
    companion object {
        /**
         * Argument key whose value must be a serialized PrivacySettingsType; onViewCreated
         * force-unwraps it, so a missing argument throws.
         */
        const val PRIVACY_SETTINGS_TYPE_ARG = "PRIVACY_SETTINGS_TYPE_ARG"
    }

    // text block with 16dp padding on the requested sides
    private fun createPaddedText(
        text: String,
        paddingBottom: Boolean = false,
        paddingTop: Boolean = false
    ): TextView = TextView(context).apply {
        this.text = text
        setTextAppearance(R.style.TextAppearance_Body1Regular)
        // dpToPx turns 16 dp into pixels; for example, paddingTop = true alone gives 16 dp on top
        // and 0 at the bottom, with no horizontal padding.
        setPadding(0, if (paddingTop) 16.dpToPx() else 0, 0, if (paddingBottom) 16.dpToPx() else 0)
    }

    /**
     * Injected through Koin and used only for the check that the setting is already enabled.
     */
    private val privacyHelper: PrivacySettingsHelper by inject()

    /**
     * Set in onCreateView and cleared in onDestroy; each binding!! below assumes it runs between
     * those two calls.
     */
    private var binding: PrivacySettingsOverlayBinding? = null
    /**
     * Both lateinit fields are first assigned in onViewCreated, and onDismiss and the switch
     * listeners read them.
     */
    private lateinit var privacySettingsType: PrivacySettingsType
    private lateinit var privacySharedPref: SharedPreferences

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
        binding =
            PrivacySettingsOverlayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // DateTime.toString gives an ISO-8601 timestamp, which isOverlayDue reads back with
        // DateTime.parse to restart the waiting period from this dismissal.
        privacySharedPref.edit {
            putString(
                PrivacySettingsHelper().getTimeOutKey(privacySettingsType), DateTime.now().toString()
            )
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's container only exists once the dialog is shown, so it is looked up in the
        // show listener, which does nothing when the view cannot be found.
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            bottomSheet.apply {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // keep the sheet draggable
                behavior.isDraggable = true
                // open the sheet fully expanded
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // The radius is a dimension resource, already converted to pixels by getDimension.
        val cornerRadius = binding!!.illustrationImage.resources.getDimension(R.dimen.corner_size_large)
        // toBuilder keeps the current shape and only the two top corners get the large corner size.
        val shapeAppearance = binding!!.illustrationImage.shapeAppearanceModel
            .toBuilder()
            .apply {
                setTopLeftCornerSize(cornerRadius)
                setTopRightCornerSize(cornerRadius)
            }
            .build()
        binding!!.illustrationImage.shapeAppearanceModel = shapeAppearance

        // The file name must match the one PrivacySettingsHelper reads, or the stored choice and
        // timestamps would not be found there.
        privacySharedPref = requireContext().getSharedPreferences("PrivacyPreferences",
            Context.MODE_PRIVATE
        )

        privacySettingsType = requireArguments()
            .getSerializableCompat(PRIVACY_SETTINGS_TYPE_ARG, PrivacySettingsType::class.java)!!

        // When the user has already turned this setting on, the overlay is closed right away,
        // although the setup below still runs.
        if (privacyHelper.isSettingEnabled(
                privacySettingsType,
                privacySharedPref
            )) {
            dismissOverlay()
        }

        ViewClickBinder.bindClick(binding!!.closeButton) { dismissOverlay() }

        // The when covers both PrivacySettingsType values, so each type gets its own title, texts,
        // image and switch listener.
        when (privacySettingsType) {
            PrivacySettingsType.MESSAGE -> {
                binding!!.titleText.text = getString(R.string.dialog_privacy_setting_messages_title)

                // Views appear in the order they are added: heading, then the three bullets, then
                // the explanation, with 16 dp separating the text blocks from the bullet list.
                binding!!.contentContainer.addView(
                    createPaddedText(
                        getString(R.string.dialog_privacy_messages_heading),
                        paddingBottom = true
                    )
                )
                arrayOf(
                    getString(R.string.dialog_privacy_messages_bullet_point1),
                    getString(R.string.dialog_privacy_messages_bullet_point2),
                    getString(R.string.dialog_privacy_messages_bullet_point3)
                ).forEach {
                    // Each bullet string becomes its own BulletTextView in the secondary text
                    // colour.
                    binding!!.contentContainer.addView(BulletTextView(requireContext()).apply {
                        setBulletText(it, null)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
                    })
                }
                binding!!.contentContainer.addView(
                    createPaddedText(
                        getString(R.string.dialog_privacy_messages_explanation),
                        paddingTop = true
                    )
                )

                binding!!.switchItem.setTitle(getString(R.string.privacy_settings_messages_header))
                binding!!.illustrationImage.setImageDrawable(getFragmentDrawable(R.drawable.ic_illustration_messages))
                // This listener stores the choice under "privacySettingMessages", the same key
                // isSettingEnabled reads.
                binding!!.switchItem.setSwitch(UpdateUiCheckedListener())
                ViewClickBinder.bindClick(binding!!.settingsButton) {
                    findNavController().navigate(R.id.action_down_to_privacy)
                }
            }
            PrivacySettingsType.IMPROVEMENT -> {
                binding!!.titleText.text = getString(R.string.dialog_privacy_setting_improvement_title)

                // Unlike MESSAGE, there are no bullets, only two text blocks that each have bottom
                // padding.
                binding!!.contentContainer.addView(
                    createPaddedText(
                        getString(R.string.dialog_privacy_improvement_heading),
                        paddingBottom = true
                    )
                )
                binding!!.contentContainer.addView(
                    createPaddedText(
                        getString(R.string.dialog_privacy_improvement_explanation),
                        paddingBottom = true
                    )
                )


                binding!!.switchItem.setTitle(getString(R.string.privacy_settings_improvement_header))
                // Only this type sets a subtitle on the switch item.
                binding!!.switchItem.setSubtitle(getString(R.string.privacy_settings_improvement_body))
                binding!!.illustrationImage.setImageDrawable(getFragmentDrawable(R.drawable.ic_illustration_improvement))
                // This type uses a listener that writes an extra flag in addition to the setting
                // itself.
                binding!!.switchItem.setSwitch(ImprovementCheckedListener())
                ViewClickBinder.bindClick(binding!!.settingsButton) {
                    findNavController().navigate(R.id.action_down_to_privacy)
                }
            }
        }
        // The main page has no navigation graph: the button closes the sheet and opens the privacy settings through
        // the ContentManager, as More's "Persönliche Daten" does (in place of the navigate calls bound above).
        ViewClickBinder.bindClick(binding!!.settingsButton) { dismissOverlay(); (requireContext() as ContentManager).showFragment(PrivacySettingsSettingsFragment()) }
    }

    /**
     * Closes the overlay first, then stores the checked state under the type's preference key; a
     * stored true makes isOverlayDue return false from then on.
     */
    private inner class UpdateUiCheckedListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
            dismissOverlay()
            when (privacySettingsType) {
                PrivacySettingsType.MESSAGE -> {
                    privacySharedPref.edit { putBoolean("privacySettingMessages", checked) }
                }
                PrivacySettingsType.IMPROVEMENT -> {
                    privacySharedPref.edit { putBoolean("privacySettingImprovement", checked) }
                }
            }
            return // no screen is written for "save info" (nor a navigation graph on the main page): the sheet just closes
            view?.findNavController()?.navigate(R.id.action_down_to_save_info)
        }
    }

    /**
     * Writes the flag key by appending !checked to the prefix: checked = true stores true under
     * "setAlwaysActiveServicesTofalse", and checked = false stores it under
     * "setAlwaysActiveServicesTotrue". The other key is never written here.
     */
    private inner class ImprovementCheckedListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
            dismissOverlay()
            privacySharedPref.edit { putBoolean("setAlwaysActiveServicesTo" + !checked, true) }
            // Each edit block commits on its own, so the two values are saved separately.
            privacySharedPref.edit { putBoolean("privacySettingImprovement", checked) }
        }
    }
}
