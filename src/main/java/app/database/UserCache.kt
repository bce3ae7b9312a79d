/*
 * Declares user caching in memory and database; update and upsert both default to
 * CacheMode.MEMORY_AND_DB and return the affected users.
 */
package app.database

import app.user.User

interface UserCache {
    fun clearMemoryCache()
    fun clearDb(): Boolean
    fun getUserFromMemCache(userId: String): User?
    fun updateUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: CacheMode = CacheMode.MEMORY_AND_DB): List<User>
    fun upsertUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: CacheMode = CacheMode.MEMORY_AND_DB): List<User>
    fun deleteUsersFromMemCache(userIds: List<String>): List<User>
}
