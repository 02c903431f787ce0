/*
 * Opens the benefits disclaimer URL in an activity when its row is tapped, and first reports the
 * tap through the holder's callback if one is set. Anything thrown while reading the strings,
 * tracking or starting the activity is caught by runCatching and dropped, so a failed launch
 * leaves the tap with no effect and does not crash.
 */
package at.galvevio.android.meina1.ui.benefits

import android.content.Intent
import android.net.Uri
import android.view.View
import at.galvevio.android.meina1.R

class ActionClickListener(private val holder: ActionViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        kotlin.runCatching {
            holder.callback
        }.onSuccess { callback ->
            val binding = holder.binding
            kotlin.runCatching {
                val label = binding.root.context.getString(R.string.benefits_disclaimer)

                callback?.apply {
                    val title = binding.subtitle.text.toString()
                    trackClick(title, label)
                }


                val intent = Intent().apply {
                    data = Uri.parse(binding.root.context.getString(R.string.benefits_disclaimer_url))
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                binding.root.context.startActivity(intent)
            }
        }
    }
}
