package location

import android.app.Service
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import io.cyvenor.tada.driver.service.LocationUpdatesService

import logging.Logger

// 위치 업데이트 Foreground 서비스의 시작과 중지를 관리한다
class ForegroundServiceController(private val serviceClass: Class<out LocationUpdatesService>) {

    /**
     * True from startService until onServiceCreated. A stop requested in that window is deferred
     * through stopPending instead of being sent at once.
     */
    private var running = false
    private var stopPending = false

    @Synchronized
    fun startService(context: Context, configure: Intent.() -> Unit = {}) {
        running = true
        // A new start cancels any stop that is still deferred from the previous start.
        stopPending = false
        val serviceIntent = Intent(context, serviceClass).apply(configure)
        ContextCompat.startForegroundService(context, serviceIntent)
        Logger.d("startService")
    }

    /**
     * Call this when the [service] has finished its initialization and is ready to operate.
     */
    @Synchronized
    fun onServiceCreated(service: Service) {
        // From here on, stopService stops the service directly. A stop requested before creation
        // is applied now by the service itself.
        running = false
        if (stopPending) {
            stopPending = false
            service.stopSelf()
        }
    }

    /**
     * Stop the [LocationUpdatesService].
     *
     *
     * If the [LocationUpdatesService] has already been created, it will be stopped instantly. Otherwise,
     * it stops itself in [onServiceCreated] once it is created.
     */
    @Synchronized
    fun stopService(context: Context) {
        if (running) {
            stopPending = true
        } else {
            context.stopService(Intent(context, serviceClass))
        }
    }
}
