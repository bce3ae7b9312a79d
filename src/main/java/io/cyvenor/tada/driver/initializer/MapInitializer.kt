/*
 * Startup initializer with no dependencies that starts the Maps SDK asking for the LATEST renderer
 * and logs which renderer the SDK reports back. Building the InitResult sets a global
 * isInitialized flag, which other code can check to tell whether this initializer has run.
 */
package io.cyvenor.tada.driver.initializer

import android.content.Context
import com.google.android.gms.maps.MapsInitializer
import logging.Logger

class MapInitializer : androidx.startup.Initializer<MapInitializer.InitResult> {

    override fun dependencies(): List<Class<out androidx.startup.Initializer<*>>> = emptyList()

    override fun create(context: Context): InitResult {
        Logger.d("__ renderer : initMapSdk")
        MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, ::logRenderer)
        return InitResult()
    }

    class InitResult {
        init {
            Companion.isInitialized = true
        }

        companion object {
            /**
             * Becomes true the first time an InitResult is constructed and is never reset here.
             */
            var isInitialized: Boolean = false
        }
    }

    private fun logRenderer(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Logger.d("__ renderer : latest version")
            MapsInitializer.Renderer.LEGACY -> Logger.d("__ renderer : legacy version")
        }
    }
}
