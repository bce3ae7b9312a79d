/*
 * Builds on the receiving-dialog base view model, passing every dependency straight through. It
 * adds one boolean that says whether the job card is shown. The collapsing and expanding
 * transitions set it to false or true inside coroutines started by launchWithCatching, and the UI
 * reads it through a read-only StateFlow.
 */
package io.cyvenor.tada.driver.ui.b2bridedialog

import app.bank.display.AppResources
import app.delivery.OrderCardRenderUseCase
import app.driver.repository.DeliveryRepository
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import app.bank.display.PreferenceStore
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogBaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import usecase.AcceptRideUseCase
import usecase.NearbyRidesUseCase2
import usecase.RejectRideUseCase

class B2bRideDialogViewModel constructor(
    applicationScope: CoroutineScope,
    orderRepository: OrderRepository,
    deliveryRepository: DeliveryRepository,
    driverRepository: DriverRepositoryImpl,
    preference: PreferenceStore,
    getNearbyRidesUseCase: NearbyRidesUseCase2,
    acceptRideUseCase: AcceptRideUseCase,
    rejectRideUseCase: RejectRideUseCase,
    getOrderCardViewRenderModel: OrderCardRenderUseCase,
    resourceProvider: AppResources,
) : ReceivingDialogBaseViewModel(
    applicationScope,
    orderRepository,
    deliveryRepository,
    driverRepository,
    preference,
    getNearbyRidesUseCase,
    acceptRideUseCase,
    rejectRideUseCase,
    getOrderCardViewRenderModel,
    resourceProvider,
) {
    /**
     * Starts as false, so the job card stays hidden until an expanding transition runs.
     */
    private val visibleJobCardState = MutableStateFlow(false)
    /**
     * Each read returns a fresh read-only wrapper around the same state.
     */
    val animatedVisibleJobCard: StateFlow<Boolean>
        get() = visibleJobCardState.asStateFlow()

    /**
     * StateFlow drops equal values, so collapsing twice in a row notifies collectors only once.
     */
    fun onCollapsingTransition() {
        launchWithCatching {
            visibleJobCardState.emit(false)
        }
    }
    fun onExpandingTransition() {
        launchWithCatching {
            visibleJobCardState.emit(true)
        }
    }
}
