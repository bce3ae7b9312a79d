package app.chatmain

/**
 * Whether the app is shown to the user.
 */
enum class AppState {
    FOREGROUND,
    BACKGROUND
}
