package app.database

import app.user.User as User2

/**
 * Used for upsert and update operation to [UserCache]
 */
data class UserCacheParams(
    val user: User2,
    val updatedAt: Long,
)
