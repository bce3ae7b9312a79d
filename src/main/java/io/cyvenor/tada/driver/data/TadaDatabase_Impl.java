/*
 * Backs the app's local SQLite store of ride bookkeeping with eight tables, all keyed on ride_id
 * and one also on created_at, through Room's open helper at schema version 10. createOpenHelper
 * builds the delegate that creates, drops, opens and validates those tables, and
 * createInvalidationTracker lists the same eight names so change notifications cover them. The DAO
 * getters lazily build one implementation per database instance and use this object as their
 * shared lock. clearAllTables empties every table in one transaction before compacting the file.
 * The table lists in createAllTables, dropAllTables, onValidateSchema, the tracker and
 * clearAllTables must stay in step when a table is added or renamed.
 */
package io.cyvenor.tada.driver.data;

import androidx.room.InvalidationTracker;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.db.dao.AdvBookingRideDao;
import app.db.dao.B2bRideDao;
import app.db.dao.B2bRideDaoImpl;
import app.db.dao.IxroMexConfirmStatusDao;
import app.db.dao.IxroMexConfirmStatusDaoImpl;
import app.db.dao.CheckUpcomingRideDaoImpl;
import app.db.dao.DispatchRideDao;
import app.db.dao.DispatchRideDaoImpl;
import app.db.dao.EtaChosenMessageDao;
import app.db.dao.EtaChosenMessageDaoImpl;
import app.db.dao.FailedMessageDao;
import app.db.dao.FailedMessageDaoImpl;
import app.db.dao.RejectedRideDao;
import app.db.dao.RejectedRideDaoImpl;
import app.db.dao.ReservationRideLatestStatusDao;
import app.db.dao.ReservationRideStatusDao;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TadaDatabase_Impl extends TadaDatabase {

    // Each DAO field starts null and is filled at most once by its getter below. volatile lets the
    // unlocked first read in a getter see an instance that another thread published under the
    // lock.
    private volatile RejectedRideDao rejectedRideDao;

    private volatile DispatchRideDao dispatchRideDao;

    private volatile EtaChosenMessageDao etaChosenMessageDao;

    private volatile ReservationRideLatestStatusDao reservationRideLatestStatusDao;

    private volatile IxroMexConfirmStatusDao ixroMexConfirmStatusDao;

    private volatile B2bRideDao b2bRideDao;

    private volatile FailedMessageDao failedMessageListItemDao;

    // Typed as AdvBookingRideDao; getCheckedAdvBookingDao fills it with a
    // CheckUpcomingRideDaoImpl.
    private volatile AdvBookingRideDao checkedAdvBookingDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema declares no views and no tables with shadow
        // tables, so the tracker watches the listed tables directly.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // The names must match the CREATE TABLE statements exactly, or queries observing a table
        // left out here would not be re-run after writes to it.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "rejected_rides","dispatch_rides","eta_chosen_message","reservation_ride_status","change_of_destination_confirm_status","b2b_rides","failed_message_list_item","check_upcoming_ride");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(10) fixes the schema version. When the file on disk has another version, Room
        // runs the configured migrations, and onPreMigrate, onPostMigrate and dropAllTables are
        // hooks on that path. The two strings passed after the delegate are the identity hash and
        // legacy hash that Room compares with the value stored in room_master_table.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS keeps these statements from failing if a table is already present.
                // Every column is NOT NULL, which matches the notNull=true flags checked in
                // onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `rejected_rides` (`ride_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`ride_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dispatch_rides` (`ride_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`ride_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `eta_chosen_message` (`ride_id` TEXT NOT NULL, `eta_value` TEXT NOT NULL, PRIMARY KEY(`ride_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reservation_ride_status` (`ride_id` TEXT NOT NULL, `ride_status` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`ride_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `change_of_destination_confirm_status` (`ride_id` TEXT NOT NULL, PRIMARY KEY(`ride_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `b2b_rides` (`ride_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`ride_id`))");
                // This table is the one with a composite key, so a ride can hold several rows as
                // long as created_at differs. For example, rows (r1, 100) and (r1, 200) can
                // coexist, but a second (r1, 100) violates the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `failed_message_list_item` (`ride_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `failed_messagetype` INTEGER NOT NULL, `failed_messagecreatedAt` INTEGER NOT NULL, `failed_messagemessage` TEXT NOT NULL, PRIMARY KEY(`ride_id`, `created_at`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `check_upcoming_ride` (`ride_id` TEXT NOT NULL, `start_at` INTEGER NOT NULL, `checked_at` INTEGER NOT NULL, PRIMARY KEY(`ride_id`))");
                // room_master_table keeps the schema identity hash under id 42, and Room compares
                // it on later opens to detect a schema change made without a version bump.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one row for id 42. The hash text must equal the
                // identity hash passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ae2f0639b51dff0cfa0c100e406f5c0')");
            }

            // Reached on a destructive migration: it drops every app table but not
            // room_master_table, then lets each registered callback react.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `rejected_rides`");
                _db.execSQL("DROP TABLE IF EXISTS `dispatch_rides`");
                _db.execSQL("DROP TABLE IF EXISTS `eta_chosen_message`");
                _db.execSQL("DROP TABLE IF EXISTS `reservation_ride_status`");
                _db.execSQL("DROP TABLE IF EXISTS `change_of_destination_confirm_status`");
                _db.execSQL("DROP TABLE IF EXISTS `b2b_rides`");
                _db.execSQL("DROP TABLE IF EXISTS `failed_message_list_item`");
                _db.execSQL("DROP TABLE IF EXISTS `check_upcoming_ride`");
                // mCallbacks is null when no callbacks were registered, hence the guard. Callbacks
                // run in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a brand-new file, and only forwards to the registered
            // callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before callbacks run, so
                // anything reached from an onOpen callback already sees this connection.
                mDatabase = _db;
                // Sets up the tracker's bookkeeping on this connection; without it, writes would
                // not be reported to observers.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Removes FTS sync triggers before migration SQL runs so they cannot fire against
            // tables being altered. Given this schema, it finds none to drop.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing needs restoring after a migration because no FTS sync triggers exist in this
            // schema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs after creation or migration. For each table it builds the expected TableInfo,
            // reads the live one with TableInfo.read, and returns a failure with an Expected/Found
            // message at the first mismatch. Once one table fails, the later tables are not
            // checked.
            @Override
            public ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsRejectedRides = new HashMap<String, TableInfo.Column>(2);
                // The Column arguments are name, SQLite type, notNull, position in the primary key
                // (1 for ride_id, 0 for a non-key column) and no default value. The last argument
                // marks the column as defined by an entity.
                _columnsRejectedRides.put("ride_id", new TableInfo.Column("ride_id", "TEXT", true, 1, null, 1));
                _columnsRejectedRides.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                // Empty sets mean the live table must also have no foreign keys and no indices to
                // compare equal.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRejectedRides = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRejectedRides = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRejectedRides = new TableInfo("rejected_rides", _columnsRejectedRides, _foreignKeysRejectedRides, _indicesRejectedRides);
                final TableInfo _existingRejectedRides = TableInfo.read(_db, "rejected_rides");
                // The failure text names the table and its entity class, for example
                // rejected_rides(...RejectedRide), followed by both table descriptions for
                // diagnosis.
                if (! _infoRejectedRides.equals(_existingRejectedRides)) {
                    return new ValidationResult(false, "rejected_rides(io.cyvenor.tada.driver.data.entity.RejectedRide).\n"
                            + " Expected:\n" + _infoRejectedRides + "\n"
                            + " Found:\n" + _existingRejectedRides);
                }
                final HashMap<String, TableInfo.Column> _columnsDispatchRides = new HashMap<String, TableInfo.Column>(2);
                _columnsDispatchRides.put("ride_id", new TableInfo.Column("ride_id", "TEXT", true, 1, null, 1));
                _columnsDispatchRides.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDispatchRides = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDispatchRides = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDispatchRides = new TableInfo("dispatch_rides", _columnsDispatchRides, _foreignKeysDispatchRides, _indicesDispatchRides);
                final TableInfo _existingDispatchRides = TableInfo.read(_db, "dispatch_rides");
                if (! _infoDispatchRides.equals(_existingDispatchRides)) {
                    return new ValidationResult(false, "dispatch_rides(io.cyvenor.tada.driver.data.entity.DispatchRide).\n"
                            + " Expected:\n" + _infoDispatchRides + "\n"
                            + " Found:\n" + _existingDispatchRides);
                }
                final HashMap<String, TableInfo.Column> _columnsEtaChosenMessage = new HashMap<String, TableInfo.Column>(2);
                _columnsEtaChosenMessage.put("ride_id", new TableInfo.Column("ride_id", "TEXT", true, 1, null, 1));
                _columnsEtaChosenMessage.put("eta_value", new TableInfo.Column("eta_value", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEtaChosenMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEtaChosenMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEtaChosenMessage = new TableInfo("eta_chosen_message", _columnsEtaChosenMessage, _foreignKeysEtaChosenMessage, _indicesEtaChosenMessage);
                final TableInfo _existingEtaChosenMessage = TableInfo.read(_db, "eta_chosen_message");
                if (! _infoEtaChosenMessage.equals(_existingEtaChosenMessage)) {
                    return new ValidationResult(false, "eta_chosen_message(io.cyvenor.tada.driver.data.entity.EtaChosenMessage).\n"
                            + " Expected:\n" + _infoEtaChosenMessage + "\n"
                            + " Found:\n" + _existingEtaChosenMessage);
                }
                // Checked against the entity ReservationRideLatestStatus while the table is named
                // reservation_ride_status; TableInfo.read looks up the table name, not the class
                // name.
                final HashMap<String, TableInfo.Column> _columnsReservationRideStatus = new HashMap<String, TableInfo.Column>(3);
                _columnsReservationRideStatus.put("ride_id", new TableInfo.Column("ride_id", "TEXT", true, 1, null, 1));
                _columnsReservationRideStatus.put("ride_status", new TableInfo.Column("ride_status", "INTEGER", true, 0, null, 1));
                _columnsReservationRideStatus.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReservationRideStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReservationRideStatus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReservationRideStatus = new TableInfo("reservation_ride_status", _columnsReservationRideStatus, _foreignKeysReservationRideStatus, _indicesReservationRideStatus);
                final TableInfo _existingReservationRideStatus = TableInfo.read(_db, "reservation_ride_status");
                if (! _infoReservationRideStatus.equals(_existingReservationRideStatus)) {
                    return new ValidationResult(false, "reservation_ride_status(io.cyvenor.tada.driver.data.entity.ReservationRideLatestStatus).\n"
                            + " Expected:\n" + _infoReservationRideStatus + "\n"
                            + " Found:\n" + _existingReservationRideStatus);
                }
                // A single-column table: a row holds nothing but its ride_id.
                final HashMap<String, TableInfo.Column> _columnsIxroMexConfirmStatus = new HashMap<String, TableInfo.Column>(1);
                _columnsIxroMexConfirmStatus.put("ride_id", new TableInfo.Column("ride_id", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIxroMexConfirmStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIxroMexConfirmStatus = new HashSet<TableInfo.Index>(0);
                // The live table looked up is change_of_destination_confirm_status, whatever the
                // local variable names say.
                final TableInfo _infoIxroMexConfirmStatus = new TableInfo("change_of_destination_confirm_status", _columnsIxroMexConfirmStatus, _foreignKeysIxroMexConfirmStatus, _indicesIxroMexConfirmStatus);
                final TableInfo _existingIxroMexConfirmStatus = TableInfo.read(_db, "change_of_destination_confirm_status");
                if (! _infoIxroMexConfirmStatus.equals(_existingIxroMexConfirmStatus)) {
                    return new ValidationResult(false, "change_of_destination_confirm_status(io.cyvenor.tada.driver.data.entity.IxroMexConfirmStatus).\n"
                            + " Expected:\n" + _infoIxroMexConfirmStatus + "\n"
                            + " Found:\n" + _existingIxroMexConfirmStatus);
                }
                final HashMap<String, TableInfo.Column> _columnsB2bRides = new HashMap<String, TableInfo.Column>(2);
                _columnsB2bRides.put("ride_id", new TableInfo.Column("ride_id", "TEXT", true, 1, null, 1));
                _columnsB2bRides.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysB2bRides = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesB2bRides = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoB2bRides = new TableInfo("b2b_rides", _columnsB2bRides, _foreignKeysB2bRides, _indicesB2bRides);
                final TableInfo _existingB2bRides = TableInfo.read(_db, "b2b_rides");
                if (! _infoB2bRides.equals(_existingB2bRides)) {
                    return new ValidationResult(false, "b2b_rides(io.cyvenor.tada.driver.data.entity.B2bRide).\n"
                            + " Expected:\n" + _infoB2bRides + "\n"
                            + " Found:\n" + _existingB2bRides);
                }
                final HashMap<String, TableInfo.Column> _columnsFailedMessage = new HashMap<String, TableInfo.Column>(5);
                _columnsFailedMessage.put("ride_id", new TableInfo.Column("ride_id", "TEXT", true, 1, null, 1));
                // Position 2 makes created_at the second part of the composite key, matching
                // PRIMARY KEY(ride_id, created_at) in createAllTables.
                _columnsFailedMessage.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 2, null, 1));
                _columnsFailedMessage.put("failed_messagetype", new TableInfo.Column("failed_messagetype", "INTEGER", true, 0, null, 1));
                _columnsFailedMessage.put("failed_messagecreatedAt", new TableInfo.Column("failed_messagecreatedAt", "INTEGER", true, 0, null, 1));
                _columnsFailedMessage.put("failed_messagemessage", new TableInfo.Column("failed_messagemessage", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFailedMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFailedMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFailedMessage = new TableInfo("failed_message_list_item", _columnsFailedMessage, _foreignKeysFailedMessage, _indicesFailedMessage);
                final TableInfo _existingFailedMessage = TableInfo.read(_db, "failed_message_list_item");
                if (! _infoFailedMessage.equals(_existingFailedMessage)) {
                    return new ValidationResult(false, "failed_message_list_item(io.cyvenor.tada.driver.data.entity.FailedMessageListItem).\n"
                            + " Expected:\n" + _infoFailedMessage + "\n"
                            + " Found:\n" + _existingFailedMessage);
                }
                final HashMap<String, TableInfo.Column> _columnsCheckUpcomingRide = new HashMap<String, TableInfo.Column>(3);
                _columnsCheckUpcomingRide.put("ride_id", new TableInfo.Column("ride_id", "TEXT", true, 1, null, 1));
                _columnsCheckUpcomingRide.put("start_at", new TableInfo.Column("start_at", "INTEGER", true, 0, null, 1));
                _columnsCheckUpcomingRide.put("checked_at", new TableInfo.Column("checked_at", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCheckUpcomingRide = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCheckUpcomingRide = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCheckUpcomingRide = new TableInfo("check_upcoming_ride", _columnsCheckUpcomingRide, _foreignKeysCheckUpcomingRide, _indicesCheckUpcomingRide);
                final TableInfo _existingCheckUpcomingRide = TableInfo.read(_db, "check_upcoming_ride");
                if (! _infoCheckUpcomingRide.equals(_existingCheckUpcomingRide)) {
                    return new ValidationResult(false, "check_upcoming_ride(io.cyvenor.tada.driver.data.entity.CheckedUpcomingRide).\n"
                            + " Expected:\n" + _infoCheckUpcomingRide + "\n"
                            + " Found:\n" + _existingCheckUpcomingRide);
                }
                // Reached only when all eight tables match their expected descriptions.
                return new ValidationResult(true, null);
            }
        }, "1ae2f0639b51dff0cfa0c100e406f5c0", "5c5c16c7963c04329bfa7f1f389dc77c");
        // The SQLite helper gets the app context and the file name, with the RoomOpenHelper as its
        // callback, so every create, upgrade and open event passes through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory taken from the configuration decides the concrete helper, and that helper is
        // returned as it is.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check them against the converters supplied when the database is built.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(RejectedRideDao.class, RejectedRideDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DispatchRideDao.class, DispatchRideDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(EtaChosenMessageDao.class, EtaChosenMessageDaoImpl.getRequiredConverters());
        // ReservationRideStatusDao is the class paired with ReservationRideLatestStatusDao, the
        // same class getReservationRideLatestStatusDao creates.
        _typeConvertersMap.put(ReservationRideLatestStatusDao.class, ReservationRideStatusDao.getRequiredConverters());
        _typeConvertersMap.put(IxroMexConfirmStatusDao.class, IxroMexConfirmStatusDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(B2bRideDao.class, B2bRideDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FailedMessageDao.class, FailedMessageDaoImpl.getRequiredConverters());
        // AdvBookingRideDao pairs with CheckUpcomingRideDaoImpl, the class getCheckedAdvBookingDao
        // creates; the two places must name the same class.
        _typeConvertersMap.put(AdvBookingRideDao.class, CheckUpcomingRideDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // No auto-migration specs are declared, so the returned set is empty.
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // Returns an empty list, so any version change has to be handled by migrations given in the
    // configuration, or by a fallback.
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so if one fails the transaction is not marked
      // successful and every table keeps its rows.
      super.beginTransaction();
      // Deletion order does not matter because no table declares foreign keys.
      _db.execSQL("DELETE FROM `rejected_rides`");
      _db.execSQL("DELETE FROM `dispatch_rides`");
      _db.execSQL("DELETE FROM `eta_chosen_message`");
      _db.execSQL("DELETE FROM `reservation_ride_status`");
      _db.execSQL("DELETE FROM `change_of_destination_confirm_status`");
      _db.execSQL("DELETE FROM `b2b_rides`");
      _db.execSQL("DELETE FROM `failed_message_list_item`");
      _db.execSQL("DELETE FROM `check_upcoming_ride`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception; the checkpoint and VACUUM below still run before the
      // exception propagates.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer transaction. Otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

    // Double-checked lazy creation: the fast path returns the volatile field without locking, and
    // the slow path locks this database and checks again. Two racing threads therefore still end
    // up sharing one B2bRideDaoImpl. Every getter below follows the same pattern on the same lock.
    @Override
    public B2bRideDao getB2bRideDao() {
        if (b2bRideDao != null) {
            return b2bRideDao;
        }
        else {
            synchronized(this) {
                // The second check is needed because another thread may have created the DAO
                // between the first check and taking the lock.
                if(b2bRideDao == null) {
                    b2bRideDao = new B2bRideDaoImpl(this);
                }
                return b2bRideDao;
            }
        }
    }

    @Override
    public IxroMexConfirmStatusDao getIxroMexConfirmStatusDao(
            ) {
        if (ixroMexConfirmStatusDao != null) {
            return ixroMexConfirmStatusDao;
        }
        else {
            synchronized(this) {
                if(ixroMexConfirmStatusDao == null) {
                    // Created once per database instance, with this database passed in as its
                    // source.
                    ixroMexConfirmStatusDao = new IxroMexConfirmStatusDaoImpl(this);
                }
                return ixroMexConfirmStatusDao;
            }
        }
    }

    @Override
    public AdvBookingRideDao getCheckedAdvBookingDao() {
        if (checkedAdvBookingDao != null) {
            return checkedAdvBookingDao;
        }
        else {
            synchronized(this) {
                if(checkedAdvBookingDao == null) {
                    // Creates CheckUpcomingRideDaoImpl, the same class registered for
                    // AdvBookingRideDao in getRequiredTypeConverters.
                    checkedAdvBookingDao = new CheckUpcomingRideDaoImpl(this);
                }
                return checkedAdvBookingDao;
            }
        }
    }

    @Override
    public DispatchRideDao getDispatchRideDao() {
        if (dispatchRideDao != null) {
            return dispatchRideDao;
        }
        else {
            // Locks on this database like every other getter, so creating one DAO briefly blocks
            // first-time creation of the others.
            synchronized(this) {
                if(dispatchRideDao == null) {
                    dispatchRideDao = new DispatchRideDaoImpl(this);
                }
                return dispatchRideDao;
            }
        }
    }

    @Override
    public EtaChosenMessageDao getEtaChosenMessageDao() {
        if (etaChosenMessageDao != null) {
            return etaChosenMessageDao;
        }
        else {
            synchronized(this) {
                if(etaChosenMessageDao == null) {
                    // Returned on this and every later call; the field is never reset to null in
                    // this class.
                    etaChosenMessageDao = new EtaChosenMessageDaoImpl(this);
                }
                return etaChosenMessageDao;
            }
        }
    }

    @Override
    public FailedMessageDao getFailedMessageListItemDao() {
        if (failedMessageListItemDao != null) {
            return failedMessageListItemDao;
        }
        else {
            synchronized(this) {
                if(failedMessageListItemDao == null) {
                    // FailedMessageDaoImpl is stored in failedMessageListItemDao and reused by
                    // every caller afterwards.
                    failedMessageListItemDao = new FailedMessageDaoImpl(this);
                }
                return failedMessageListItemDao;
            }
        }
    }

    @Override
    public RejectedRideDao getRejectedRideDao() {
        if (rejectedRideDao != null) {
            return rejectedRideDao;
        }
        else {
            synchronized(this) {
                if(rejectedRideDao == null) {
                    // The same instance is returned to every thread once it has been published
                    // through the volatile field.
                    rejectedRideDao = new RejectedRideDaoImpl(this);
                }
                return rejectedRideDao;
            }
        }
    }

    @Override
    public ReservationRideLatestStatusDao getReservationRideLatestStatusDao(
            ) {
        if (reservationRideLatestStatusDao != null) {
            return reservationRideLatestStatusDao;
        }
        else {
            synchronized(this) {
                if(reservationRideLatestStatusDao == null) {
                    // ReservationRideStatusDao is created directly as the implementation of
                    // ReservationRideLatestStatusDao, matching its entry in
                    // getRequiredTypeConverters.
                    reservationRideLatestStatusDao = new ReservationRideStatusDao(this);
                }
                return reservationRideLatestStatusDao;
            }
        }
    }
}
