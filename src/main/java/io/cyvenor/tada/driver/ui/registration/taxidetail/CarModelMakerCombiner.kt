/*
 * Pairs a car model with a car maker, with the model first and the maker second.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal class CarModelMakerCombiner : suspend (String, String) -> Pair<String, String> {
    override suspend fun invoke(carModel: String, carMaker: String): Pair<String, String> =
        carModel to carMaker
}
