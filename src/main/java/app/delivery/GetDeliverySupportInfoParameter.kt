/*
 * Defaults to false and is passed through as the shouldFetch flag to getDriverAsSuspend.
 */
package app.delivery

data class GetDeliverySupportInfoParameter(val shouldFetch: Boolean = false)
