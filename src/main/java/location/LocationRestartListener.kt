/*
 * Callback contract for restarting a location request.
 */
package location

interface LocationRestartListener {
    fun restartLocationRequest()
}
