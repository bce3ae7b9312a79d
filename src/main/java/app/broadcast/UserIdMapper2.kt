package app.broadcast

import app.user.User as User2

/**
 * Maps a user to its userId with no transformation or validation.
 */
internal object UserIdMapper2 : (User2) -> String {
    override fun invoke(user: User2): String {
        return user.userId
    }
}
