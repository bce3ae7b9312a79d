/*
 * Receives the set of denied permissions; as a fun interface, it accepts a lambda.
 */
package app.bank.display

fun interface PermissionCallback {
	fun onResult(deniedPermissions: Set<String>)
}
