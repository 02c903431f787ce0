/*
 * Keeps one lazily loaded ServiceModel per instance. getModel calls the subclass's loadModel only
 * while none is held, and cache shares that field.
 */
package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import java.util.logging.Level
import java.util.logging.Logger

abstract class ModelCacheProvider {
    companion object {
        private val LOGGER = Logger.getLogger(ModelCacheProvider::class.java.simpleName)
    }

    init {
        // Turns off the shared class logger each time an instance is created.
        LOGGER.level = Level.OFF
    }
    private var model: ServiceModel? = null

    /** The kept model; set to null, the next getModel() loads it again. */
    var cache: ServiceModel? by this::model


    suspend fun getModel(): ServiceModel? {
        // A null result from loadModel is not kept, so the next call loads again.
        if (model == null) {
            model = loadModel()
        }
        return model
    }

    abstract suspend fun loadModel(): ServiceModel?
}
