/*
 * Closed set of three requirement states: required, optional and deactivated.
 */
package driver.usecase

sealed interface RequirementState {
    data object Required : RequirementState
    data object Optional : RequirementState
    data object Deactivated : RequirementState
}
