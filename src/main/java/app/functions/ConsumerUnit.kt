package app.functions

import io.reactivex.functions.Function as o_2

/**
 * Discards any value, including null; apply routes straight to consume.
 */
object ConsumerUnit : o_2<Any?, Unit> {
    override fun apply(it: Any?) {
        consume(it)
    }

    fun consume(ignored: Any?) {
    }
}
