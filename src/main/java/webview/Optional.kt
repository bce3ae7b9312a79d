/*
 * Wraps one immutable, covariant value, which may itself be null.
 */
package webview

data class Optional<out M>(
    val value: M
)
