package at.galvevio.android.meina1.app

import B2.d0_2

import O2.v_2

import S2.o_2

import X2.e_2

import android.content.Context

import at.galvevio.android.meina1.util.MeinA1RemoteConfig

import app.util4.c_2

import com.bumptech.glide.f_2
import com.bumptech.glide.i
import com.bumptech.glide.load.DecodeFormat

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MeinA1AppGlideModule : c_2(), org.koin.core.component.KoinComponent {

    private val cacheConfig: MeinA1RemoteConfig by inject()


    override fun c(context: Context, builder: i) {
        val current = System.currentTimeMillis()
        // The config value is treated as hours: 24 gives a period of 86,400,000 ms, so the key
        // steps once a day. The value must be above zero, or the division throws.
        val seconds = cacheConfig.getLong("image_cache_duration");
        // Signature key changes once per cache period, so cached images are refreshed
        val key = current / (seconds * 60 * 60 * 1000)
        val format = DecodeFormat.PREFER_ARGB_8888
        d0_2.b(format)
        builder.m = f_2(
            e_2().x(v_2.f, format).x(o_2.a, format)
                .y(a3.d_2(key))
        )

    }
}
