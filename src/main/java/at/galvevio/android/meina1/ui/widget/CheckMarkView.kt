/*
 * Shows a three-state check mark image. Glide loads the drawable for the current state with a
 * cross-fade whenever the state changes. The starting state can be set as checked through the
 * checkmark_checked XML attribute, which defaults to false.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import at.galvevio.android.meina1.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

public class CheckMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs, 0) {

    public var state: State = State.UNCHECKED
        set(value) {
            // The image reloads only when the value actually differs, so assigning the same state
            // again starts no new Glide load.
            if (field != value) {
                field = value
                loadImage()
            }
        }

    init {
        attrs?.let {
            val styledAttributes =
                context.obtainStyledAttributes(it, R.styleable.CheckMarkView)
            val checked =
                styledAttributes.getBoolean(R.styleable.CheckMarkView_checkmark_checked, false)
            if (checked) {
                state = State.CHECKED
            }
            styledAttributes.recycle()
        }

        // This call is needed because the setter skips the default UNCHECKED value, so without it
        // an unchecked view would show no image.
        loadImage() // Set initial state
    }

    private fun loadImage() {
        Glide.with(this)
            .asDrawable()
            .load(state.imgRes)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }

    companion object {
        public enum class State(
            @DrawableRes val imgRes: Int
        ) {
            UNCHECKED(R.drawable.ic_checkmark_unchecked),
            ERROR(R.drawable.ic_checkmark_error),
            CHECKED(R.drawable.ic_checkmark_checked);

            /**
             * ERROR counts as not checked; only CHECKED returns true.
             */
            fun isChecked(): Boolean {
                return this == CHECKED
            }
        }
    }
}
