package app.mvi

/**
 * Something the user did on a screen, handed to its view model through an [ActionHandler].
 */
interface UiAction {
    /** The system back press, which the screen takes over. */
    data object BackPressEvent : UiAction
}

/** Asks the view model to clear the common message. */
data object ClearAction : UiAction
