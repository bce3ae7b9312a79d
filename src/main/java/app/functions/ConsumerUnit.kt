/*
 * Supplies an RxJava Function that takes any value, discards it and returns Unit.
 */
package app.functions

import io.reactivex.functions.Function

object ConsumerUnit : Function<Any?, Unit> {
    override fun apply(it: Any?) {
        consume(it)
    }

    fun consume(ignored: Any?) {
    }
}
