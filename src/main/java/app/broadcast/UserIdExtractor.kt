package app.broadcast

import app.user.User

/**
 * Same mapping as UserIdMapper2: returns the user's userId unchanged.
 */
internal object UserIdExtractor : (User) -> String {
    override fun invoke(user: User): String {
        return user.userId
    }
}
