/*
 * Holds one page of issue tickets with its paging counters and a nested Sort descriptor, and
 * flattens all of it into a Parcel. writeToParcel writes the ticket count, each ticket, the three
 * page flags, the counters, the Sort and the totals. Creator reads them back in that same order
 * and rebuilds tickets through the IssueTicket creator. Parcel keeps no field names, so any change
 * to one order must be mirrored in the other.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.IssueTicket
import kotlinx.parcelize.parcelableCreator

class IssueTicketPageResponse(
	@SerializedKey("content")
	val content: List<IssueTicket>,
	@SerializedKey("empty")
	val empty: Boolean,
	@SerializedKey("first")
	val first: Boolean,
	@SerializedKey("last")
	val last: Boolean,
	@SerializedKey("number")
	val number: Int,
	@SerializedKey("numberOfElements")
	val numberOfElements: Int,
	@SerializedKey("size")
	val size: Int,
	@SerializedKey("sort")
	val sort: Sort,
	@SerializedKey("totalElements")
	val totalElements: Int,
	@SerializedKey("totalPages")
	val totalPages: Int
) : Parcelable {
	/**
	 * This is true on every page except one the server flags as last, so forward paging stops
	 * there.
	 */
	val hasNext: Boolean
		get() = !last

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			val content = this@IssueTicketPageResponse.content

			// The count goes first so the reader knows how many tickets follow. An empty list
			// writes 0 and reads back as an empty list.
			writeInt(content.size)
			for (element in content) {
				// Tickets are written back to back with no per-element marker, which works because
				// the list type excludes nulls.
				element.writeToParcel(this, flags)
			}

			writeInt(if (empty) 1 else 0)
			writeInt(if (first) 1 else 0)
			writeInt(if (last) 1 else 0)
			writeInt(number)
			writeInt(numberOfElements)
			writeInt(size)
			// Sort is written inline with no presence flag, since it is non-null.
			sort.writeToParcel(this, flags)
			writeInt(totalElements)
			writeInt(totalPages)
		}
	}

	data class Sort(
		@SerializedKey("empty")
		val empty: Boolean,
		@SerializedKey("sorted")
		val sorted: Boolean,
		@SerializedKey("unsorted")
		val unsorted: Boolean
	) : Parcelable {
		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			with(dest) {
				// The flags are written in constructor order, and createFromParcel below reads
				// them positionally.
				writeInt(if (empty) 1 else 0)
				writeInt(if (sorted) 1 else 0)
				writeInt(if (unsorted) 1 else 0)
			}
		}

		class Creator : Parcelable.Creator<Sort> {
			override fun createFromParcel(parcel: Parcel): Sort {
				return Sort(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
			}

			override fun newArray(size: Int): Array<Sort?> = arrayOfNulls(size)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Sort> = Creator()
		}
	}

	class Creator : Parcelable.Creator<IssueTicketPageResponse> {
		override fun createFromParcel(parcel: Parcel): IssueTicketPageResponse {
			// List runs the lambda once per count, in order. For example, a count of 2 consumes
			// two tickets before the empty flag is read.
			val content = List(parcel.readInt()) { parcelableCreator<IssueTicket>().createFromParcel(parcel) }
			val empty: Boolean = parcel.readInt() != 0
			val first: Boolean = parcel.readInt() != 0
			val last: Boolean = parcel.readInt() != 0
			val number = parcel.readInt()
			val numberOfElements = parcel.readInt()
			val size = parcel.readInt()
			val sort = Sort.CREATOR.createFromParcel(parcel)
			val totalElements = parcel.readInt()
			val totalPages = parcel.readInt()

			return IssueTicketPageResponse(
				content,
				empty,
				first,
				last,
				number,
				numberOfElements,
				size,
				sort,
				totalElements,
				totalPages
			)
		}

		override fun newArray(size: Int): Array<IssueTicketPageResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<IssueTicketPageResponse> = Creator()
	}
}
