/*
 * Carries a ride id and its locations as the input of CreateRouteUseCase.
 */
package usecase

import com.google.android.gms.maps.model.LatLng

data class CreateRouteParameters(
  val rideId: String,
  val locations: List<LatLng>,
)
