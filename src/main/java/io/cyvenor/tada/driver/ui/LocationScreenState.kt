/*
 * Three stateless screen states (idle, loading, error) form a closed set.
 */
package io.cyvenor.tada.driver.ui

sealed interface LocationScreenState {
    object Idle : LocationScreenState
    object Loading : LocationScreenState
    object Error : LocationScreenState
}
