/*
 * Either holds one of two values as Left or Right; left and right return that value, or null when
 * the instance is the other side.
 */
package app.json

sealed class Either<out A, out B> {
    data class Left<out A>(val value: A) : Either<A, Nothing>() {
        override fun toString(): String = "Either.Left(value: $value)"
    }

    data class Right<out B>(val value: B) : Either<Nothing, B>() {
        override fun toString(): String = "Either.Right(value: $value)"
    }

    val left: A?
        get() = (this as? Left<A>)?.value

    val right: B?
        get() = (this as? Right<B>)?.value
}
