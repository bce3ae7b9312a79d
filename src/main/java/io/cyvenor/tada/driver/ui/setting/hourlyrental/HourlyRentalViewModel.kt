package io.cyvenor.tada.driver.ui.setting.hourlyrental

import android.graphics.Bitmap
import app.bank.display.FilePartFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class HourlyRentalViewModel {

    class DateTimeFlow constructor(
        private val flow: Flow<Unit>
    ) : Flow<DateTime> {
        class DateTimeMapCollector<T> constructor(
            private val collector: FlowCollector<DateTime>
        ) : FlowCollector<T> {

            /**
             * Ignores the upstream value and sends the current time instead. Each upstream
             * emission becomes one DateTime, read at the moment it arrives.
             */
            override suspend fun emit(value: T) {
                val time = DateTime.now()
                collector.emit(time)
            }
        }

        override suspend fun collect(collector: FlowCollector<DateTime>) {
            flow.collect(
                DateTimeMapCollector(collector)
            )
        }
    }

    class TimerTickFlow {
        operator suspend fun invoke(collector: FlowCollector<Unit>) {
            // Emits once at once, then about once per second. It never returns by itself and stops
            // only when the collecting coroutine is cancelled.
            while (true) {
                collector.emit(Unit)
                delay(1000)
            }
        }
    }

    inner class SetBookingConfirmationImage(
        private val bitmap: Bitmap?
    ) {
        suspend operator fun invoke() {
            val imageData = mutableUiState.value.bookingConfirmationImage
            val imageFile = bitmap?.let {
                FilePartFactory.toFile(
                    it,
                    100
                )
            }
            // Setting a new image always resets hasFile to false. A null bitmap gives a null file.
            imageDataUpdateState.emit(
                imageData.copy(
                    file = imageFile,
                    hasFile = false
                )
            )
        }
    }

    inner class SetPhDecalImage constructor(
        private val bitmap: Bitmap?
    ) {
        suspend operator fun invoke() {
            val imageData = mutableUiState.value.phDecalImage
            val imageFile = bitmap?.let {
                FilePartFactory.toFile(
                    it,
                    100
                )
            }
            imageDataUpdateState.emit(
                imageData.copy(
                    file = imageFile,
                    hasFile = false
                )
            )
        }
    }
}
