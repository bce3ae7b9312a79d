/*
 * Parcelable wrapper for the filters of the ride ticket lookup. writeToParcel writes the status
 * count, each status name and then rideId. RideIssueTicketParametersCreator reads them back in
 * that same order and is published through CREATOR.
 */
package driver.usecase.issuereport

import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.TicketStatus

/**
 * Wrapper class for parameter of ride issue ticket use cases
 */
data class RideIssueTicketParameters(
    val statuses: List<TicketStatus>,
    val rideId: String? = null,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many names follow; changing the write order
        // breaks createFromParcel.
        dest.writeInt(statuses.size)
        statuses.forEach {
           dest.writeString(it.name)
        }
        dest.writeString(rideId)
    }

    class RideIssueTicketParametersCreator: Parcelable.Creator<RideIssueTicketParameters> {
        override fun createFromParcel(source: Parcel): RideIssueTicketParameters {
            val length = source.readInt()
            val status = mutableListOf<TicketStatus>()
            repeat(length) {
               // valueOf throws if a name matches no TicketStatus constant, and a null string
               // fails the !! check.
               status.add(TicketStatus.valueOf(source.readString()!!))
            }

            return RideIssueTicketParameters(
                statuses = status,
                rideId = source.readString(),
            )
        }

        override fun newArray(size: Int): Array<RideIssueTicketParameters?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "GetRideIssueTicketParameters(statuses=$statuses, rideId=$rideId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RideIssueTicketParameters> =
            RideIssueTicketParametersCreator()
    }
}
