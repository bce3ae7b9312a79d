package app.mvi

/**
 * What a screen shows, held by [BaseMviViewModel]; the view model turns loading on and off through
 * [updateLoading].
 */
interface UiState {
    val loading: Boolean

    fun updateLoading(loading: Boolean): UiState
}
