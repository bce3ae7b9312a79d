/*
 * Collects the car maker search view's search-now flow and hands each value to
 * SearchQueryCollector2.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

suspend fun SearchNowCollector(
    activity: RegistrationKHBikeDetailActivity
) {
    activity.binding
        .carMakerSearchView
        .getSearchNowFlow()
        .collect(SearchQueryCollector2(activity))
}
