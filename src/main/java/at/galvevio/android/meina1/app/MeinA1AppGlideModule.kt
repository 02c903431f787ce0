/*
 * Sets Glide's defaults when Glide is built: ARGB_8888 decoding for bitmaps and GIFs, plus a
 * time-bucket signature that joins every cache key, so cached images stop matching each period.
 * The Koin-injected config is resolved lazily here, so Koin must be started before Glide
 * initializes.
 */
package at.galvevio.android.meina1.app

import android.content.Context

import at.galvevio.android.meina1.util.MeinA1RemoteConfig

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.util.Preconditions

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MeinA1AppGlideModule : AppGlideModule(), org.koin.core.component.KoinComponent {

    private val cacheConfig: MeinA1RemoteConfig by inject()


    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val current = System.currentTimeMillis()
        // The config value is scaled by 60*60*1000, so it acts as hours: 24 gives buckets of
        // 86,400,000 ms.
        val seconds = cacheConfig.getLong("image_cache_duration");
        // Signature key changes once per cache period, so cached images are refreshed
        val key = current / (seconds * 60 * 60 * 1000)
        val format = DecodeFormat.PREFER_ARGB_8888
        Preconditions.checkNotNull(format)
        builder.setDefaultRequestOptions(
            RequestOptions().set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format)
                .signature(ObjectKey(key))
        )

    }
}
