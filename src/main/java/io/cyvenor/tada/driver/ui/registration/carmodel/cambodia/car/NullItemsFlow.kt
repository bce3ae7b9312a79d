package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

/** Passes on only the null values of the flow. */
fun <T : Any> Flow<T?>.nullItems(): Flow<T?> = filter { it == null }

/** Passes on only the non-null values of the flow. */
fun <T : Any> Flow<T?>.nonNullItems(): Flow<T> = filterNotNull()
