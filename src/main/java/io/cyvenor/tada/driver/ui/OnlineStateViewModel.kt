/*
 * Runs the online-state use case inside launchWithLoading and publishes each result once, wrapped
 * in SingleEvent, through updateOnlineResponse. A successful result is also sent to telemetry as
 * an event and an "online" user property before it is posted.
 */
package io.cyvenor.tada.driver.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.driver.api.Resource
import com.prisania.easiway.ewsharedlibrary.Models.Responses.OnlineResponse
import app.compose.util.SingleEvent
import javax.inject.Inject
import app.telemetry.DriverEventLogger
import usecase.UpdateOnlineStateUseCase
import app.models2.BaseViewModel

class OnlineStateViewModel @Inject constructor(
    private val updateOnlineStateUseCase: UpdateOnlineStateUseCase,
    private val eventLogger: DriverEventLogger,
) : BaseViewModel() {

    private val _updateOnlineResponse =
        MutableLiveData<SingleEvent<Resource<OnlineResponse>>>()
    val updateOnlineResponse: LiveData<SingleEvent<Resource<OnlineResponse>>>
        get() = _updateOnlineResponse

    fun updateOnlineState(online: Boolean, imei: String) {
        launchWithLoading {
            val res = updateOnlineStateUseCase(
                UpdateOnlineStateUseCase.Param(
                    online,
                    imei
                )
            )
            when (res) {
                is Resource.Error -> {
                }

                is Resource.Loading -> {
                }

                is Resource.Success -> {
                    // Logs the state the server returned, not the one requested, so the telemetry
                    // matches what the driver actually got.
                    eventLogger.logOnlineEvent(res.dataModel.online)
                    eventLogger.updateUserProperty(
                        "online",
                        "${res.dataModel.online}"
                    )
                }
            }
            // Posted for every outcome, including errors, so the activity can show the failure and
            // call onSetOnlineFailed.
            _updateOnlineResponse.value = SingleEvent(res)
        }
    }
}
