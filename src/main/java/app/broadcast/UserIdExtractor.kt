package app.broadcast

import app.user.User as User2

/**
 * Same mapping as UserIdMapper2: returns the user's userId unchanged.
 */
internal object UserIdExtractor : (User2) -> String {
    override fun invoke(user: User2): String {
        return user.userId
    }
}
