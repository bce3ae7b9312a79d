package app.user

/**
 * Whether a member is muted.
 */
enum class MuteState {
    MUTED,
    UNMUTED
}
