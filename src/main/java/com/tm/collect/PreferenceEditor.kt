/*
 * An editor action that stores the value as a string under the key with "KEY_" added in front.
 */
package com.tm.collect

import android.content.SharedPreferences

private class PreferenceEditor(
    private val key: String,
    private val value: String
) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putString("KEY_" + key, value)
    }
}
