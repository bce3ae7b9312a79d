/*
 * Input for AcceptRideUseCase: ride id plus the acceptance payload passed to acceptRide.
 */
package usecase

import com.prisania.easiway.ewsharedlibrary.Models.Params.AcceptRideParam

data class AcceptRideUseCaseParam(
    val rideId: String,
    val param: AcceptRideParam,
)
