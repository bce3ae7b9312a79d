/*
 * Caches users in memory, keyed by userId, and forwards database work to a UserDao through
 * BaseDataSource's runJob and runForcedJob. A CacheMode picks memory, database or both; with both,
 * memory is written first. Update and upsert share the same freshness rule: an entry is replaced
 * only when the incoming updatedAt is newer and _dbHash differs. Update never adds a missing user,
 * while upsert does. All map access goes through one ReentrantLock.
 */
package app.database

import app.chatmain.SendbirdContext
import channel.cache.UserDao
import logging.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import app.user.User

internal class UserDataSource(
    override val context: SendbirdContext,
    override val db: CacheDatabase
) : BaseDataSource<UserDao>(context, db), UserCache {
    /**
     * The map is already concurrent, but update and upsert read an entry and then write it;
     * holding this lock keeps that check-then-replace from interleaving with another caller.
     */
    private val lock = ReentrantLock()
    private val userCache: MutableMap<String, UserCacheParams> = ConcurrentHashMap()

    /**
     * Read from db on each access and may be null.
     */
    override val dao: UserDao?
        get() = db.userDao

    override fun clearDb(): Boolean {
        Logger.dev(">> UserDataSource::clearDb()")

        // clearDao returns true once the DAO's clear call returns; the overall result is whatever
        // runForcedJob yields.
        return runForcedJob(true, true) { cacheDao -> clearDao(cacheDao) }
    }

    override fun clearMemoryCache() {
        Logger.dev(">> UserDataSource::clearMemoryCache()")
        lock.lock()
        try {
            userCache.clear()
        } finally {
            lock.unlock()
        }
    }

    override fun getUserFromMemCache(userId: String): User? {
        Logger.dev(">> UserDataSource::getUserFromMemCache()")

        lock.lock()
        try {
            return userCache[userId]?.user
        } finally {
            lock.unlock()
        }
    }

    /**
     * With MEMORY_AND_DB both stores are updated, but only the database result is returned; the
     * memory result is discarded.
     */
    override fun updateUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: CacheMode): List<User> {
        Logger.d(">> UserDataSource::updateUsers(), userUpsertType: $userUpsertType")
        return when (userUpsertType) {
            CacheMode.MEMORY -> updateUsersInMemCache(userCacheParamsList)
            CacheMode.DB -> updateUsersToDb(userCacheParamsList)
            CacheMode.MEMORY_AND_DB -> {
                updateUsersInMemCache(userCacheParamsList)
                updateUsersToDb(userCacheParamsList)
            }
        }
    }

    /**
     * As in updateUsers, MEMORY_AND_DB returns the database result, not the list of users changed
     * in memory.
     */
    override fun upsertUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: CacheMode): List<User> {
        Logger.dev(">> UserDataSource::upsertUsers(), userUpsertType: $userUpsertType")

        return when (userUpsertType) {
            CacheMode.MEMORY -> upsertUsersInMemCache(userCacheParamsList)
            CacheMode.DB -> upsertUsersToDb(userCacheParamsList)
            CacheMode.MEMORY_AND_DB -> {
                upsertUsersInMemCache(userCacheParamsList)
                upsertUsersToDb(userCacheParamsList)
            }
        }
    }

    /**
     * Returns only users actually removed: unknown ids are skipped, and a repeated id adds its
     * user once because the second remove finds nothing.
     */
    override fun deleteUsersFromMemCache(userIds: List<String>): List<User> {
        Logger.dev(">> UserDataSource::deleteUsersFromMemCache()")

        lock.lock()
        try {
            return mutableListOf<User>().apply {
                userIds.forEach { userId ->
                    userCache.remove(userId)?.let {
                        add(it.user)
                    }
                }
            }
        }
        finally {
            lock.unlock()
        }
    }

    private fun updateUsersInMemCache(userCacheParamsList: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::updateUsersToMemCache()")
        lock.lock()
        try {
            // Example: stored updatedAt 100, incoming 150 with a different _dbHash, so the entry
            // is replaced and the user returned; incoming 100, or a matching _dbHash, returns
            // null, and so does a user not yet cached.
            return userCacheParamsList.mapNotNull { params ->
                val storedUser = userCache[params.user.userId]
                if (storedUser != null &&
                    storedUser.updatedAt < params.updatedAt &&
                    storedUser.user._dbHash != params.user._dbHash) {

                    // The map gets params.user.clone() while the caller's own instance is what the
                    // list returns.
                    userCache[params.user.userId] = params.copy(user = params.user.clone())
                    params.user
                } else {
                    null
                }
            }
        } finally {
            lock.unlock()
        }
    }

    private fun upsertUsersInMemCache(userCacheParamsList: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::upsertUserToMemCache()")
        lock.lock()
        try {
            return userCacheParamsList.mapNotNull { params ->
                val storedUser = userCache[params.user.userId]
                // Missing users are always inserted, whatever their updatedAt or hash.
                if (storedUser == null) {
                    userCache[params.user.userId] = params.copy(user = params.user.clone())
                    params.user
                } else if (storedUser.updatedAt < params.updatedAt && storedUser.user._dbHash != params.user._dbHash) {
                    userCache[params.user.userId] = params.copy(user = params.user.clone())
                    params.user
                } else {
                    null
                }
            }
        } finally { lock.unlock() }
    }

    private fun updateUsersToDb(users: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::updateUsersToDb()")
        // runJob receives emptyList() and a lambda that hands the whole list to UserDao.updateAll.
        return runJob(emptyList()) { cacheDao -> updateAllInDao(users, cacheDao) }
    }

    private fun upsertUsersToDb(users: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::upsertUsersToDb()")
        // The whole list goes to UserDao.upsertAll in one call, with no freshness check here.
        return runJob(emptyList()) { cacheDao -> upsertAllInDao(users, cacheDao) }
    }

    /**
     * These helpers take the DAO as a parameter and touch no instance state.
     */
    private companion object {
        fun clearDao(cacheDao: UserDao): Boolean {
            cacheDao.clear()
            return true
        }

        fun upsertAllInDao(users: List<UserCacheParams>, cacheDao: UserDao): List<User> {
            return cacheDao.upsertAll(users)
        }

        fun updateAllInDao(users: List<UserCacheParams>, cacheDao: UserDao): List<User> {
            return cacheDao.updateAll(users)
        }
    }
}
