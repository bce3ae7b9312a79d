/*
 * Holds a push message's title, its sub text and the id of the ride it refers to.
 */
package io.cyvenor.tada.driver.model

data class LongRidePushModel(val title: String, val subText: String, val rideId: String)
