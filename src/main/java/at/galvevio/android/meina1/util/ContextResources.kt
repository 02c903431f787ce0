package at.galvevio.android.meina1.util

import android.content.Context

import at.galvevio.android.meina1.R
import locator.ServiceLocator

/**
 * holds an integer array read from the app resources
 */
class ContextResources {
	/**
	 * Resolved at construction, so ServiceLocator must already hold a Context.
	 */
	private val context: Context = ServiceLocator.get(Context::class.java)
	var resourceIds: IntArray = context.resources.getIntArray(R.array.contexts_resource_ids)
}
