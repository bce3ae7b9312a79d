/*
 * Implements EtaMessageRepository by running each call on the injected dispatcher and forwarding
 * it to a use case. Writes pass rideId and etaValue through unchanged. Reads unwrap the use case's
 * Resource into a plain Boolean.
 */
package app.dispatch

import app.delivery.AddEtaMessageForRideParameter
import app.delivery.AddEtaMessageForRideUseCase
import app.delivery.IsEtaMessageChosenUseCase
import app.driver.api.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class EtaMessageCacheDelegate(
    private val dispatcher: CoroutineDispatcher,
    val isEtaMessageChosenUseCase: IsEtaMessageChosenUseCase,
    val addEtaMessageForRideUseCase: AddEtaMessageForRideUseCase
) : EtaMessageRepository {
    override suspend fun addEtaMessageForRide(rideId: String, etaValue: String) {
        // withContext suspends the caller until the use case finishes, so the message is added
        // before this function returns.
        return withContext(dispatcher) {
            addEtaMessageForRideUseCase.invoke(
                AddEtaMessageForRideParameter(
                    rideId,
                    etaValue
                )
            )
        }
    }

    override suspend fun isEtaMessageChosen(rideId: String): Boolean {
        return withContext(dispatcher) {
            val data = isEtaMessageChosenUseCase.invoke(rideId)
            // Anything other than a successful lookup counts as "not chosen"
            if (data is Resource.ResourceSuccess) {
                data.dataModel
            } else {
                false
            }
        }
    }
}
