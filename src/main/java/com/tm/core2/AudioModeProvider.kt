/*
 * Reports the audio manager's current mode as a level.
 */
package com.tm.core2

import android.media.AudioManager
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.netapi.LevelProvider

/**
 * Provide audio mode information.
 */
internal class AudioModeProvider(
    val context: Application
) : LevelProvider {
    private val audioManager: AudioManager? by lazy { context.getSystemService(android.content.Context.AUDIO_SERVICE) as? AudioManager }

    override fun getLevel(): Int {
        val audioManager = audioManager
        // -2 is returned when no audio service could be obtained.
        return audioManager?.mode ?: -2
    }
}
