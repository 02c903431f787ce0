package app.sdk.media

import com.calbedex.android_sdk.ui.view.CircleImageView

/**
 * Given to a video player so playback can hide the cover image and bring it back.
 */
class PosterHolder(val circleImageView: CircleImageView?)
