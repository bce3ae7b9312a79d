package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

suspend fun SearchNowCollector(
    activity: RegistrationKHBikeDetailActivity
) {
    // Suspends until searchNowFlow completes or the calling coroutine is cancelled.
    activity.getBinding()
        .carMakerSearchView
        .searchNowFlow
        .collect(SearchQueryCollector2(activity))
}
