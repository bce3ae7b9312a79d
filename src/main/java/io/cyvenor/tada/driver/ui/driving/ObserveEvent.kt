/*
 * Subscription requests keyed by an id and an optional region, one subtype per kind of data to
 * observe.
 */
package io.cyvenor.tada.driver.ui.driving

sealed interface ObserveEvent {
    /**
     * Nullable here so ObserveWarningLog can omit it; every other subtype narrows it to a non-null
     * String.
     */
    val id: String?
    val region: String?

    data class ObserveRideStatus(override val id: String, override val region: String?) :
        ObserveEvent

    data class ObserveWarningLog(override val id: String?, override val region: String?) :
        ObserveEvent

    data class ObserveNextRideStatus(override val id: String, override val region: String?) :
        ObserveEvent

    data class ObserveCodStatus(override val id: String, override val region: String?) :
        ObserveEvent

    data class ObserveRiderShareLocation(override val id: String, override val region: String?) :
        ObserveEvent
}
