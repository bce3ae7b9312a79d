/*
 * Nullable-receiver checks that group penalty types.
 */
@file:JvmName("DriverPenaltyTypeKt")

package io.cyvenor.tada.driver.model.type

/**
 * ACCIDENT also counts as on hold, and null gives false.
 */
fun DriverPenaltyType?.isAccountOnHoldPenalty() = this in listOf(DriverPenaltyType.ACCOUNT_ON_HOLD, DriverPenaltyType.ACCIDENT)

fun DriverPenaltyType?.isDriverStatusUpdatePenalty() = this == DriverPenaltyType.DRIVER_STATUS_UPDATE
