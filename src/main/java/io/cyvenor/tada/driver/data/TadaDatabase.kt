/*
 * Declares the driver app's Room database as eight abstract DAO properties, covering advance
 * bookings, B2B rides, dispatch rides, chosen ETA messages, failed messages, rejected rides,
 * confirm statuses and latest reservation ride statuses. A concrete database instance has to
 * provide each accessor.
 */
package io.cyvenor.tada.driver.data

import app.db.dao.AdvBookingRideDao
import app.db.dao.B2bRideDao
import app.db.dao.IxroMexConfirmStatusDao
import app.db.dao.DispatchRideDao
import app.db.dao.EtaChosenMessageDao
import app.db.dao.FailedMessageDao
import app.db.dao.RejectedRideDao
import app.db.dao.ReservationRideLatestStatusDao
import androidx.room.RoomDatabase

abstract class TadaDatabase : RoomDatabase() {
    abstract val checkedAdvBookingDao: AdvBookingRideDao

    abstract val b2bRideDao: B2bRideDao

    abstract val dispatchRideDao: DispatchRideDao

    abstract val etaChosenMessageDao: EtaChosenMessageDao

    abstract val failedMessageListItemDao: FailedMessageDao

    abstract val rejectedRideDao: RejectedRideDao

    abstract val ixroMexConfirmStatusDao: IxroMexConfirmStatusDao

    abstract val reservationRideLatestStatusDao: ReservationRideLatestStatusDao
}
