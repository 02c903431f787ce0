/*
 * Takes the result of a contact pick and copies the picked phone number into the settings screen.
 * When the picker returns OK with a contact URI, it queries that contact's number and display
 * name. It then reads the number from the first row and writes it into each ListEditTextItem of
 * the fragment's item list, notifying the adapter for each changed position.
 */
package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.database.Cursor
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.list.ListEditTextItem

class ContactPickResultListener(private val fragment: BaseSettingsFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(callbackResult: ActivityResult) {
        // A cancelled or failed pick leaves every item unchanged.
        if (callbackResult.resultCode != Activity.RESULT_OK) {
            return
        }

        val contact = callbackResult.data?.data
        val columns = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
        // Without a contact URI or an attached context there is nothing to query, so the method
        // returns before any cursor is opened.
        if (contact == null || fragment.context?.contentResolver == null) {
            return
        }
        val cursor: Cursor? = fragment.context?.contentResolver?.query(contact, columns, null, null, null)

        // extract phone number
        if (cursor != null && cursor.moveToFirst()) {
            val rowIndexMobile =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val number = cursor.getString(rowIndexMobile)

            // put the number into every edit text item
            fragment.getItems().forEachIndexed { index, item ->
                if (item is ListEditTextItem) {
                    item.text = number
                    // Notifying by index redraws only the rows whose text changed.
                    fragment.adapter.notifyItemChanged(index)
                }
            }
        }
        // Closed whether or not a row was found; a null cursor is skipped by the safe call.
        cursor?.close()
    }
}
