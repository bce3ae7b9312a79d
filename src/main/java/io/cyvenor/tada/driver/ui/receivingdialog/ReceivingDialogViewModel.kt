/*
 * Concrete receiving-dialog view model with no behavior of its own: it takes a coroutine scope,
 * the order, delivery and driver repositories, preferences, ride use cases, a render use case and
 * resources, and forwards them unchanged and in the same order to ReceivingDialogBaseViewModel.
 */
package io.cyvenor.tada.driver.ui.receivingdialog

import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.delivery.OrderCardRenderUseCase
import app.driver.repository.DeliveryRepository
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import kotlinx.coroutines.CoroutineScope
import usecase.AcceptRideUseCase
import usecase.NearbyRidesUseCase2
import usecase.RejectRideUseCase

/**
 * These are plain constructor parameters, not properties, so this class keeps no reference to any
 * of them.
 */
class ReceivingDialogViewModel constructor(
    applicationScope: CoroutineScope,
    orderRepository: OrderRepository,
    deliveryRepository: DeliveryRepository,
    driverRepository: DriverRepositoryImpl,
    preference: PreferenceStore,
    getNearbyRidesUseCase: NearbyRidesUseCase2,
    acceptRideUseCase: AcceptRideUseCase,
    rejectRideUseCase: RejectRideUseCase,
    getOrderCardViewRenderModel: OrderCardRenderUseCase,
    resourceProvider: AppResources
) : ReceivingDialogBaseViewModel(applicationScope,orderRepository,deliveryRepository,driverRepository,preference,getNearbyRidesUseCase,acceptRideUseCase,rejectRideUseCase,getOrderCardViewRenderModel,resourceProvider)
