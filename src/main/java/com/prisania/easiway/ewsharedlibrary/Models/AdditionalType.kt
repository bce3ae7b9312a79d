/*
 * Integer codes naming kinds of extra charge; they are plain Int constants, so nothing here checks
 * that a value belongs to this set.
 */
package com.prisania.easiway.ewsharedlibrary.Models

object AdditionalType {
    const val TYPE_LATE_FEE = 0
    const val TYPE_WAITING_FEE = 1
    const val TYPE_TOLL_FEE = 2
    const val TYPE_PARKING_FEE = 3
    const val TYPE_ADDITIONAL_STOP = 4
    const val TYPE_HOLIDAY_FEE = 5
    const val TYPE_CARSEAT = 6
    const val TYPE_WIFI = 7
    const val TYPE_ZONE_ADDITIONAL_FEE = 8
    const val TYPE_DRIVER_HOTEL_FEE = 9
    const val TYPE_BOOKING_FEE = 10
    const val TYPE_AIRPORT_FEE = 11
    /**
     * The codes do not form one run: 0 to 11 are consecutive, then 999, then 100 to 103 and 107 to
     * 109, so a min/max range test cannot validate them.
     */
    const val TYPE_ETC = 999
    const val TYPE_CARD_TRANSACTION_FEE = 100
    const val TYPE_PLATFORM_SYSTEM_FEE = 101
    const val TYPE_SMART_CALL_FEE = 102
    const val TYPE_TOLL_FEE_AND_OTHERS = 103
    const val TYPE_TOLL_FOREIGNER = 107
    const val TYPE_TOLL_SMOKING = 108
    const val TYPE_TOLL_PET = 109
}
