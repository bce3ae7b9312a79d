/*
 * Declares the contract for a local cache store: open with a context and callback, returning the
 * opened store, then use its nullable data-access objects until close.
 */
package app.database

import android.content.Context
import app.session2.DatabaseCallback
import channel.cache.ChannelCache
import channel.cache.MessageCache
import channel.cache.UserDao

internal interface CacheDatabase {
    val isOpened: Boolean
    val channelDao: ChannelCache?
    val messageDao: MessageCache?
    val userDao: UserDao?

    fun open(context: Context, handler: DatabaseCallback): CacheDatabase
    fun close()
    fun clearAll()
}
