/*
 * Lets Room store dates and statuses as plain columns. Date, Calendar and Joda DateTime become
 * epoch milliseconds, and RideStatus becomes its int value. The nullable pairs pass null through
 * in both directions, while the Calendar pair takes and returns non-null values only.
 */
package app.db.dao

import androidx.room.TypeConverter
import io.cyvenor.tada.driver.model.RideStatus
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

class RideTypeConverter {
    @TypeConverter
    fun toTimeStamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun toDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun toTimeStamp(calendar: Calendar): Long {
        return calendar.timeInMillis
    }

    @TypeConverter
    fun toCalendar(timestamp: Long): Calendar {
        // Builds a Calendar in the device's default zone and locale set to that instant, so the
        // stored millis round-trip exactly.
        return Calendar.getInstance().apply { timeInMillis = timestamp }
    }

    @TypeConverter
    fun rideStatusToInt(status: RideStatus?): Int? {
        return status?.value
    }

    @TypeConverter
    fun intToRideStatus(value: Int?): RideStatus? {
        // The int is mapped back through RideStatus.fromValue, the inverse of the value stored by
        // rideStatusToInt.
        return value?.let { RideStatus.fromValue(value) }
    }

    @TypeConverter
    fun longToDateTime(value: Long?): DateTime? {
        // Only millis are stored, so the rebuilt DateTime uses Joda's default zone, whatever zone
        // it was saved with.
        return value?.let { DateTime(value) }
    }

    @TypeConverter
    fun dateTimeToLong(value: DateTime?): Long? {
        return value?.millis
    }
}
