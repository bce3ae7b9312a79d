/*
 * Opens an SQLCipher-encrypted cache through CipherOpenHelper with the given password. It builds
 * the channel, message and user DAOs on the helper's writable and readable handles. open and close
 * are synchronized and set the opened flag that isOpened and clearAll read. The DAOs stay assigned
 * after close.
 */
package app.database

import android.content.Context
import app.broadcast.SqlcipherChannelDao
import app.cache.user.SqlcipherUserDaoImpl
import app.message2.SqlcipherMessageDaoImpl
import app.session2.DatabaseCallback
import channel.cache.ChannelCache
import channel.cache.MessageCache
import channel.cache.UserDao
import logging.LogTag.DB
import logging.Logger
import net.zetetic.database.SQLException
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook

internal class CipherDatabase(
    private val password: String,
    private val licenseCode: String?
) : CacheDatabase {
    /**
     * Set only by open, so callers see null until the first successful open.
     */
    override var channelDao: ChannelCache? = null
        private set
    override var messageDao: MessageCache? = null
        private set
    override var userDao: UserDao? = null
        private set
    private var openHelper: CipherOpenHelper? = null
    private var opened = false

    override val isOpened: Boolean
        get() = this.opened

    /**
     * Does nothing while closed, even though DAOs from an earlier open may still be set.
     */
    override fun clearAll() {
        if (!isOpened) {
            return
        }
        channelDao?.clear()
        messageDao?.clear()
        userDao?.clear()
    }

    @Synchronized
    override fun close() {
        Logger.infoWithTag(DB, ">> DB::close()")
        openHelper?.close()
        opened = false
    }

    @Synchronized
    @Throws(SQLException::class)
    override fun open(
        context: Context,
        handler: DatabaseCallback
    ): CacheDatabase {
        Logger.infoWithTag(DB, ">> DB::open()")
        handler.onStarted()
        // A repeated open still reports onStarted and onCompleted to the handler, but it reuses
        // the existing helper and DAOs.
        if (isOpened) {
            Logger.infoWithTag(DB, "++ database is already opened")
            handler.onCompleted()
            return this
        }

        // Loads the native SQLCipher library before the helper makes any connection.
        System.loadLibrary("sqlcipher")
        val cursorFactory = CorruptionLogger()
        val missingCipherKeyHandler = object : SQLiteDatabaseHook {
            override fun preKey(connection: SQLiteConnection) {
                licenseCode?.let {
                    val sql = String.format("PRAGMA cipher_license = '%s';", licenseCode)
                    connection.executeForString(sql, arrayOf(), null)
                }
            }

            override fun postKey(connection: SQLiteConnection) {}
        }
        val helper = CipherOpenHelper(
            context.applicationContext,
            handler,
            password,
            1,
            cursorFactory,
            missingCipherKeyHandler,
            true
        )

        Thread.sleep(3000)
        // If either getter throws, opened stays false, the DAOs keep their earlier values and
        // onCompleted is not called.
        val writableDatabase: SQLiteDatabase = helper.writableDatabase
        val readableDatabase: SQLiteDatabase = helper.readableDatabase

        channelDao = SqlcipherChannelDao(
            writer = writableDatabase,
            reader = readableDatabase
        )
        messageDao = SqlcipherMessageDaoImpl(
            writer = writableDatabase,
            reader = readableDatabase
        )
        userDao = SqlcipherUserDaoImpl(
            writer = writableDatabase,
            reader = readableDatabase
        )

        openHelper = helper
        // Becomes true only after all three DAOs and the helper are assigned.
        opened = true
        handler.onCompleted()

        return this
    }
}
