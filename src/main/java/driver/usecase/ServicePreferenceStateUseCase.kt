/*
 * Gathers the on/off state of up to four driver service toggles (auto accept, delivery, my
 * destination, pet service) into one list for display. The three lookups run concurrently. One
 * driver status result feeds both the my-destination and pet-service entries. Each entry is
 * dropped when its source fails or reports it hidden, so the list can hold zero to four items.
 */
package driver.usecase

import app.driver.api.Resource.ResourceSuccess
import app.messageview.OnlineState
import app.messageview.isVisible
import io.cyvenor.tada.driver.model.response.RideType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import usecase.CoroutineUseCase
import usecase.GetToggleableRideTypesUseCase

/**
 * 자동 수락, 배송, 내 목적지, 반려동물 서비스의 설정 상태를 모아 반환합니다.
 * 표시되지 않는 항목은 결과 목록에서 제외됩니다.
 */
class ServicePreferenceStateUseCase(
    dispatcher: CoroutineDispatcher,
    val getAutoAcceptUiStateUseCase: GetAutoAcceptUiStateUseCase,
    val getToggleableRideTypesUseCase: GetToggleableRideTypesUseCase,
    val getDriverStatusUseCase: GetDriverStatusUseCase,
) : CoroutineUseCase<Unit, ServicePreferenceStateUseCase.Result>(dispatcher) {

    /**
     * The three lookups run in parallel inside coroutineScope. If one throws, the scope cancels
     * the other two and rethrows, so no partial Result is built.
     */
    override suspend fun execute(parameters: Unit): Result = coroutineScope {
        val autoAccept = async { getAutoAcceptState() }
        val delivery = async { getDeliveryState() }
        // A non-success resource becomes null here, which later removes both the my-destination
        // and pet entries.
        val driverStatus = async {
            (getDriverStatusUseCase.invoke(Unit) as? ResourceSuccess<GetDriverStatusUseCase.Result>)?.dataModel
        }

        val autoAcceptState = autoAccept.await()
        val deliveryState = delivery.await()
        val driverStatusState = driverStatus.await()

        // List order is fixed: auto accept, delivery, my destination, pet. listOfNotNull removes
        // hidden or failed entries without leaving gaps.
        Result(
            listOfNotNull(
                autoAcceptState,
                deliveryState,
                myDestinationState(driverStatusState),
                petServiceState(driverStatusState),
            ),
        )
    }

    /**
     * Only the first emission of the flow is read. An empty flow or a non-success resource yields
     * null, so no auto accept entry appears.
     */
    private suspend fun getAutoAcceptState(): ServicePreferenceState? =
        (getAutoAcceptUiStateUseCase.invoke(Unit).firstOrNull() as? ResourceSuccess<OnlineState>)
            ?.dataModel?.let { uiState ->
                if (uiState.isVisible()) {
                    // enable is always true here. checked is true only for OnlineState.On; any
                    // other visible state is shown unchecked.
                    ServicePreferenceState.AutoAccept(true, uiState == OnlineState.On)
                } else {
                    null
                }
            }

    private suspend fun getDeliveryState(): ServicePreferenceState? =
        (getToggleableRideTypesUseCase.invoke(Unit) as? ResourceSuccess<GetToggleableRideTypesUseCase.Result>)?.dataModel
            ?.let { toggleableRideTypes ->
                if (!toggleableRideTypes.isDeliveryToggleVisible) {
                    return@let null
                }
                // enable and checked come from separate sets. For example, DELIVERY in
                // enabledTypes but not in checkedTypes gives Delivery(true, false).
                ServicePreferenceState.Delivery(
                    toggleableRideTypes.enabledTypes.contains(RideType.DELIVERY),
                    toggleableRideTypes.checkedTypes.contains(RideType.DELIVERY),
                )
            }

    private fun myDestinationState(driverStatus: GetDriverStatusUseCase.Result?): ServicePreferenceState? {
        if (driverStatus == null) return null
        if (!driverStatus.myDestinationVisible) return null

        // myDestinationAvailable feeds both enable and available, and myDestinationDispatch feeds
        // both checked and isActive.
        return ServicePreferenceState.MyDestination(
            enable = driverStatus.myDestinationAvailable,
            checked = driverStatus.myDestinationDispatch,
            destinationStatus = MyDestinationStatus(
                isActive = driverStatus.myDestinationDispatch,
                available = driverStatus.myDestinationAvailable,
                isVisible = driverStatus.myDestinationVisible,
                point = driverStatus.myDestinationPoint,
                unavailableReason = driverStatus.myDestinationUnavailableReason,
                todayCount = driverStatus.todayMyDestinationDispatchCount,
                dailyLimit = driverStatus.dailyMyDestinationDispatchLimit,
            ),
        )
    }

    private fun petServiceState(driverStatus: GetDriverStatusUseCase.Result?): ServicePreferenceState? {
        if (driverStatus == null) return null
        if (!driverStatus.petServiceVisible) return null

        // checked reflects petServiceAvailable, while enable reflects petServiceToggleAvailable.
        return ServicePreferenceState.PetService(
            enable = driverStatus.petServiceToggleAvailable,
            checked = driverStatus.petServiceAvailable,
        )
    }

    data class Result(val stateList: List<ServicePreferenceState>)

    /**
     * The sealed hierarchy lets callers match each entry type exhaustively with when.
     */
    sealed class ServicePreferenceState {
        data class AutoAccept(val enable: Boolean, val checked: Boolean) : ServicePreferenceState()
        data class Delivery(val enable: Boolean, val checked: Boolean) : ServicePreferenceState()
        data class MyDestination(
            val enable: Boolean,
            val checked: Boolean,
            val destinationStatus: MyDestinationStatus,
        ) : ServicePreferenceState()
        data class PetService(val enable: Boolean, val checked: Boolean) : ServicePreferenceState()
    }
}
