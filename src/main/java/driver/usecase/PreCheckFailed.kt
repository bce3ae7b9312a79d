/*
 * Marker result returned when the signup pre-check response is not ok.
 */
package driver.usecase

object PreCheckFailed
