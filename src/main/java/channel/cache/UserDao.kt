/*
 * Declares the user cache's reads and writes from UserCacheParams, with batch forms that return
 * the resulting users, plus clearing inherited from Clearable.
 */
package channel.cache

import app.database.UserCacheParams
import app.user.User

/**
 * The users of the local cache database; implemented by [app.cache.user.SqlcipherUserDaoImpl].
 */
internal interface UserDao : Clearable {
    fun update(userCacheParams: UserCacheParams): Long
    fun updateAll(userCacheParamsList: List<UserCacheParams>): List<User>
    fun upsert(userCacheParams: UserCacheParams): Long
    fun upsertAll(userCacheParamsList: List<UserCacheParams>): List<User>
    fun get(userId: String): User?
    fun count(): Int
    override fun clear()
}
