/*
 * Hosts a phone number field that can be filled from the system contact picker and checks the
 * entered number with PhoneNumbers. onCreateView builds the binding by hand, and onViewCreated
 * connects the end icon to ContactPickerLauncher and the text to ErrorClearingTextWatcher before
 * running a first check. A picked contact comes back through onActivityResult, which stores the
 * contact's name and parsed number and writes the number into the field. validatePhoneNumber sets
 * parsedNumber, hasError and errorMessage for callers to read. binding is null outside the view's
 * lifetime, so requiredBinding works only between onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.core.views

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.binding.ConstraintInputBinding
import app.beacon.ViewFinder
import app.util.TelephonyUtils
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import app.ui.click.ViewClickBinder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

class ContactPickerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after they
     * are destroyed.
     */
    var binding: ConstraintInputBinding? = null

    /**
     * Result of the last validatePhoneNumber call; null when the input did not parse.
     */
    var parsedNumber: PhoneNumber? = null
    /**
     * Number of the last picked contact, compared with parsedNumber to decide whether the hint
     * keeps the contact's name.
     */
    private var previousNumber: PhoneNumber? = null
    var hasError: Boolean = false
    private var contactName: String = ""
    var errorMessage: String = ""
    /**
     * A format string; validatePhoneNumber fills it with contactName.
     */
    var hintResId: Int = R.string.hint_contact_call_transfer_number

    private val requiredBinding: ConstraintInputBinding
        get() {
            val viewBinding = binding
            // Throws NullPointerException when used before onCreateView or after onDestroyView.
            return viewBinding!!
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        var cursor: Cursor? = null
        // Clears the field before the result is read, so a cancelled pick or another request code
        // leaves it empty.
        setPhoneText(null)

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            try {
                val contactUri = intent?.data
                val projection: Array<String> = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.Contacts.DISPLAY_NAME
                )

                // Without a contact URI or a content resolver, nothing is queried and the field
                // stays cleared.
                if (contactUri != null &&
                    context?.let {
                        it.contentResolver
                    } != null
                ) {
                    cursor =
                        context?.let { it.contentResolver }?.query(
                            contactUri,
                            projection,
                            null,
                            null,
                            null
                        )
                    // moveToFirst is false on an empty cursor, so only the first row is ever read
                    // and an empty result leaves the field cleared.
                    if (cursor != null && cursor.moveToFirst()) {
                        val numberIndex =
                            cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val nameIndex =
                            cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)

                        val newNumber = cursor.getString(numberIndex)
                        contactName = cursor.getString(nameIndex)

                        // Stored before setPhoneText writes the text, so a validation that follows
                        // compares against this contact's number.
                        previousNumber = PhoneNumbers.parseOrNull(newNumber!!)

                        setPhoneText(newNumber)
                    }
                    cursor?.close()
                }
            } catch (e: IllegalArgumentException) {
                // The exception is only printed, and the field keeps the cleared state from above.
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_contact_picker, container, false)
        // Tracks which lookup failed, so the exception names the first missing ID.
        var missingViewId = R.id.editPhone
        val input = ViewFinder.findChildViewById(root, R.id.editPhone) as TextInputEditText?
        if (input != null) {
            missingViewId = R.id.inputLayout
            val inputLayout = ViewFinder.findChildViewById(root, R.id.inputLayout) as TextInputLayout?
            if (inputLayout != null) {
                val rootView = root as ConstraintLayout
                binding = ConstraintInputBinding(rootView, input, inputLayout)
                return rootView
            }
        }
        val missingId = root.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ${missingId}")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onPause() {
        ViewClickBinder.dispatchLifecycleState(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.dispatchLifecycleState(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewClickBinder.dispatchLifecycleState(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.dispatchLifecycleState(this, 1)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up click listener for contact picker
        requiredBinding.inputLayout.setEndIconOnClickListener(
            ContactPickerLauncher(this)
        )

        // Validate entered phone number
        requiredBinding.input.addTextChangedListener(
            ErrorClearingTextWatcher(this)
        )

        // Validate the initial phone number
        validatePhoneNumber(requiredBinding.input.text.toString())
    }

    /**
     * Example: a number that parses and passes isValidNumber but whose region code is not "AT"
     * sets hasError true with click_msg_non_austrian, and the field is still rewritten in
     * international form. Blank or invalid input goes to showInvalidError and leaves the text
     * untouched.
     */
    fun validatePhoneNumber(input: String) {
        try {
            parsedNumber = PhoneNumbers.parseOrNull(input)
            // The isBlank check sends blank input to showInvalidError, which then picks the
            // empty-phone message.
            if (parsedNumber != null && !TelephonyUtils.isBlank(input)) {
                if (PhoneNumbers.isValidNumber(parsedNumber!!)) {
                    val phoneNumber = parsedNumber!!
                    if (!(PhoneNumbers.getRegionCode(phoneNumber) == "AT")) {
                        hasError = true
                        val errorMessage2 = getString(R.string.msg_non_austrian)
                        errorMessage = getString(R.string.click_msg_non_austrian)
                    } else hasError = false

                    // setPhoneText skips the write when the text already matches, so the cursor
                    // does not jump when nothing changed.
                    setPhoneText(PhoneNumbers.formatInternational(input))
                } else {
                    showInvalidError(input)
                }
            } else {
                showInvalidError(input)
            }
        } catch (e: NumberParseException) {
            // Reset so callers do not read a number left over from an earlier call after a parse
            // exception.
            parsedNumber = null
            showInvalidError(input)
        }

        // The hint shows the contact's name only while the parsed number still equals the picked
        // one. Editing the number to a different value falls back to the plain label.
        if (contactName.isNotNullOrEmpty() && previousNumber == parsedNumber) {
            requiredBinding.inputLayout.hint = getString(hintResId, contactName)
        } else {
            requiredBinding.inputLayout.hint =
                getString(R.string.hint_contact_number)
        }
    }

    /**
     * Always sets hasError; isBlank chooses between the empty-phone message and the invalid-phone
     * message.
     */
    private fun showInvalidError(input: String) {
        hasError = true
        val isEmpty = TelephonyUtils.isBlank(input)
        val errorMessage3 =
            if (isEmpty) getString(R.string.msg_empty_phone) else getString(
                R.string.msg_invalid_phone
            )
        errorMessage =
            if (isEmpty) getString(R.string.msg_empty_phone) else getString(R.string.click_msg_invalid_phone)
    }

    /**
     * true attaches a new KeyboardFocusListener to the input, and false removes it by passing
     * null.
     */
    fun setTextListenerEnabled(enabled: Boolean) {
        if (enabled) {
            ViewClickBinder.bindFocusListener(
                requiredBinding.input, KeyboardFocusListener()
            )
        } else {
            ViewClickBinder.bindFocusListener(requiredBinding.input, null)
        }
    }

    fun setPhoneText(newNumber: String?) {
        val binding = requiredBinding
        // The text is written when it differs, and always when newNumber is "", which clears it.
        // null differs from any text, so it clears the field too. The cursor then moves to the
        // end, or to 0 for null.
        if (binding.input.text.toString() != newNumber || newNumber == "") {
            binding.input.setText(newNumber)
            binding.input.setSelection(newNumber?.length ?: 0)
        }
    }
}
