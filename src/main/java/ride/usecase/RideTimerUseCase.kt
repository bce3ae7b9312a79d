/*
 * Turns a ride start timestamp into a stream of elapsed-time strings, one per tick, measured
 * against the time source's current clock. With a usable start time it ticks without end at the
 * given period, with the first tick immediate. Otherwise it emits a single zero duration and
 * completes.
 */
package ride.usecase

import app.driver.api.Resource
import app.driver.repository.TrueTimeDataSource
import app.ui.toDuration
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asFlow
import org.joda.time.Instant
import usecase.FlowUseCase
import java.util.concurrent.TimeUnit

class RideTimerUseCase(
    dispatcher: CoroutineDispatcher,
    private val trueTimeDataSource: TrueTimeDataSource
) :
    FlowUseCase<RideTimerParameter, String>(
        dispatcher
    ) {

    override fun execute(parameters: RideTimerParameter): Flow<Resource<String>> {
        val interval = parameters.interval
        // The return inside let leaves execute itself, so the fallback flow below is reached only
        // when startTime is null or blank.
        parameters.startTime?.let { startTime ->
            if (startTime.isNotBlank()) {
                // On every tick, emit the time elapsed since startTime
                return Observable.interval(0, interval, TimeUnit.MILLISECONDS)
                    .asFlow()
                    .flatMapConcat {
                        flow {
                            val currentTimeInMillis =
                                trueTimeDataSource.getCurrentTimeInMillis()
                            // The start time is reparsed on every tick; a start of 10:00:00 and a
                            // current time of 10:01:05 give 65000.
                            val durationMillis =
                                currentTimeInMillis - Instant.parse(startTime).millis
                            emit(
                                Resource.ResourceSuccess(
                                    durationMillis.toDuration()
                                )
                            )
                        }
                    }
            }
        }
        return flow {
            emit(Resource.ResourceSuccess(EMPTY_DURATION))
        }
    }

    companion object {
        const val EMPTY_DURATION = "00:00:00"
    }
}
