/*
 * Declares a strict-mode hook whose body is empty, so calling it does nothing.
 */
package app.json

internal fun enabledStrictModeIfDebug() {

}
