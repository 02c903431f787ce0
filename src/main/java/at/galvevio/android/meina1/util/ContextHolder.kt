/*
 * Holds one Context, fetched from ServiceLocator once when the holder is constructed.
 */
package at.galvevio.android.meina1.util

import android.content.Context
import locator.ServiceLocator

class ContextHolder {
    val context: Context = ServiceLocator.get(Context::class.java)

}
