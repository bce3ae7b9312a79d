/*
 * Declares suspend calls that fetch a driver's earnings download as a raw response body and
 * register a mobile device's details with a nullable rooted flag.
 */
package app.api

import okhttp3.ResponseBody

interface DriverApi {
    suspend fun downloadEarning(
        driverName: String,
        date: String,
        email: String,
        region: String,
    ): ResponseBody

    suspend fun registerMobile(
        token: String,
        locale: String,
        os: String,
        osSubType: String,
        osVersion: String,
        deviceName: String,
        appType: String,
        appVersion: String,
        imei: String,
        rooted: Boolean?,
        advertisingId: String,
    )
}
