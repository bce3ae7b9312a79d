/*
 * Marker result returned when the signup pre-check response reports ok.
 */
package driver.usecase

object PreCheckPassed
