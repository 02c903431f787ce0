package com.tm.media

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

/*
 * This class provides information of a stream's quality and format
 */
open class MediaFormat : ResultListener {
    // Video quality
    @JvmField
    var height: Int = -1
    @JvmField
    var width: Int = -1

    // Container type
    @JvmField
    var container: String = ""

    // Video Codec
    @JvmField
    var videoCodec: String = ""

    // Audio Codec
    @JvmField
    var audioCodec: String = ""

    /**
     * Unset width and height go out as -1. Unlike putInt, put takes the value first and the key
     * second.
     */
    override fun onResult(message: JsonObject) {
        message.putInt("w", this.width)
        message.putInt("h", this.height)
        message.put(this.container, "con")
        message.put(this.videoCodec, "vc")
        message.put(this.audioCodec, "ac")
    }
}
