package app.mvi

/**
 * A one-off event from a view model to its screen, such as a navigation or a message.
 */
interface UiEffect

/** Clears the common message. */
data object ClearEffect : UiEffect

/** Shows the common error message. */
data class ErrorEffect(val message: String?) : UiEffect
