package app.broadcast

import app.user.User

/**
 * Maps a user to its userId with no transformation or validation.
 */
internal object UserIdMapper2 : (User) -> String {
    override fun invoke(user: User): String {
        return user.userId
    }
}
