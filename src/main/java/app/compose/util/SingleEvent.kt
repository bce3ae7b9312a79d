/*
 * Wraps a value so getContentIfNotHandled yields it once, then null; peekContent always returns
 * it.
 */
package app.compose.util

open class SingleEvent<out T>(private val content: T) {

    private var contentHandled = false

    fun getContentIfNotHandled(): T? {
        return if (contentHandled) {
            null
        } else {
            contentHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
