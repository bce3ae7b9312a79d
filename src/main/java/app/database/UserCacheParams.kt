package app.database

import app.user.User

/**
 * Used for upsert and update operation to [UserCache]
 */
data class UserCacheParams(
    val user: User,
    val updatedAt: Long,
)
