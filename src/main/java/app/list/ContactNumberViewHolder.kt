/*
 * Binds one contact-number row in a picker list. The number field is shown when the row has text
 * or is selected. The typed number is checked with PhoneNumbers, and the raw number and whether it
 * is accepted are reported to the item's callbacks. The view holder also sets or clears the
 * field's error text. bind detaches the previous text watcher before touching the field and
 * attaches a new one only at the end, so its own setText calls never reach a watcher.
 */
package app.list

import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.ui.binding.ContactPickerItemBinding
import app.util.TelephonyUtils
import app.view.bindClickListener
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.securityHub.SecurityHubSwitchClickListener
import at.galvevio.android.meina1.ui.securityHub.SwitchClickListener
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show2
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber

class ContactNumberViewHolder(
    val binding: ContactPickerItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val viewType = 0
    }

    private var textWatcher: ListItemTextWatcher? = null

    fun bind(item: ListEditTextItem) {
        // A recycled holder still has the previous item's watcher; removing it first keeps the
        // text writes below from reaching that item.
        textWatcher?.let { binding.contactNumberEditText.removeTextChangedListener(it) }
        //  Only bind the contact layout if it has either text or is the item selected
        if (item.text.isNotNullOrEmpty() || item.isItemSelected) {
            // Only when errors are shown is the stored text written back into the field before
            // validation.
            if (item.shouldShowError) {
                setNumberText(item.text)
            }
            // For a valid number, updateNumber may rewrite the field in international format.
            updateNumber(item, item.text.orEmpty())

            val transition = Slide(Gravity.BOTTOM).apply {
                duration = binding.root.context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            }

            // The delayed transition has to start before the visibility change so that showing the
            // layout slides in from the bottom.
            TransitionManager.beginDelayedTransition(binding.root, transition)
            binding.viewContactPickerContactNumberLayout.show2()
        }

        // An unselected row hides the number layout even if it was shown above because it had
        // text.
        if (item.isItemSelected) {
            binding.listItemRightIcon.show2()
        } else {
            binding.listItemRightIcon.gone()
            binding.viewContactPickerContactNumberLayout.gone()
        }

        binding.clickArea.bindClickListener(
            ListItemClickListener(item, this)
        )
        // The watcher is attached after all programmatic text updates in this method, so they do
        // not feed back into updateNumber.
        textWatcher = ListItemTextWatcher(item, this).also { binding.contactNumberEditText.addTextChangedListener(it) }

        binding.viewContactPickerContactNumberLayout.setEndIconOnClickListener(SecurityHubSwitchClickListener(item, 1))
        binding.viewContactPickerContactNumberLayout.setErrorIconOnClickListener(SecurityHubSwitchClickListener(item, 1))

        if (item.shouldShowError) {
            // A null text is parsed as an empty string, which leaves parsedNumber null or invalid.
            val parsedNumber: Phonenumber.PhoneNumber? = PhoneNumbers.parseOrNull(item.text ?: "")

            val errorText = parsedNumber.let {
                val context = binding.root

                // The error is chosen like this. Text "abc" that does not parse gives
                // invalid_number. Null or blank text gives invalid_format. A valid number outside
                // region "AT" gives at_numbers_only when international numbers are off. Every
                // other case gives an empty string.
                if (it == null || item.text == null || item.text!!.isBlank() || !PhoneNumbers.isValidNumber(it)) {
                    if (item.text != null && !item.text!!.isBlank()) {
                        context.context.getString(R.string.contact_picker_invalid_number)
                    } else {
                        context.context.getString(R.string.contact_picker_invalid_format)
                    }
                } else if (!item.isInternationalNumberEnabled) {
                    if (PhoneNumbers.getRegionCode(it) != "AT") {
                        context.context.getString(R.string.contact_picker_at_numbers_only)
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }

            // An empty error text clears any earlier error on the layout.
            if (errorText.isNotBlank()) binding.viewContactPickerContactNumberLayout.error = errorText
            else binding.viewContactPickerContactNumberLayout.error = null
        } else {
            // Without shouldShowError the error area is switched off instead of merely cleared.
            binding.viewContactPickerContactNumberLayout.isErrorEnabled = false
        }
    }

    /**
     * Reports newNumber to the callbacks first. Then it parses and validates the number and sets
     * whether it is accepted. On every rejected path, onNumberChanged is called a second time with
     * the same raw value.
     */
    fun updateNumber(item: ListEditTextItem, newNumber: String) {
        val callbacks = item.callbacks

        callbacks.onNumberChanged(newNumber)

        try {
            val phone = PhoneNumbers.parseOrNull(newNumber)
            // The international form is computed before validity is known. A NumberParseException
            // thrown by these calls leads to the catch below and rejects the number.
            val parsed = PhoneNumbers.formatInternational(newNumber)

            if (phone != null && !TelephonyUtils.isBlank(newNumber) && PhoneNumbers.isValidNumber(
                    phone
                )
            ) {
                // With international numbers disabled, a valid number is rejected unless its
                // region code is "AT".
                if (!item.isInternationalNumberEnabled && PhoneNumbers.getRegionCode(phone) != "AT") {
                    callbacks.setNumberAccepted(false)

                    callbacks.onNumberChanged(newNumber)
                } else {
                    val e164 = PhoneNumbers.formatE164(phone)

                    callbacks.setNumberAccepted(true)
                }

                // Valid numbers are shown in international format whether or not they were
                // accepted.
                setNumberText(parsed)
            } else {
                callbacks.setNumberAccepted(false)

                callbacks.onNumberChanged(newNumber)
            }
        } catch (e: NumberParseException) {
            callbacks.setNumberAccepted(false)

            callbacks.onNumberChanged(newNumber)
        }
    }

    private fun setNumberText(text: String?) {
        // Rewriting equal text is skipped so the cursor is not reset while typing. An empty string
        // is always written.
        if (binding.contactNumberEditText.text.toString() != text || text == "") {
            binding.contactNumberEditText.setText(text)
            // The cursor is moved to the end of the new text, or to 0 for null.
            binding.contactNumberEditText.setSelection(text?.length ?: 0)
        }
    }
}
