/*
 * Implements the user data service over two driver API instances: earnings downloads go through
 * the file-download instance, while mobile registration goes through the general one and then
 * saves the sent parameters to preferences. Neither method catches errors, so API failures reach
 * the caller.
 */
package app.driver.repository

import app.bank.display.PreferenceStore
import app.driver.api.DriverApi
import com.prisania.easiway.ewsharedlibrary.Models.Params.MonthlyEarningParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.RegisterMobileParam
import app.api.DriverApi as UserDataService

class UserDataRepositoryImpl(
    private val tadaApi: DriverApi,
    private val tadaFileDownloadApi: DriverApi,
    private val tadaPreference: PreferenceStore
) : UserDataService {

    /**
     * The four arguments are packed into one MonthlyEarningParam in the same order, and the API
     * result is returned as is.
     */
    override suspend fun downloadEarning(
        driverName: String,
        date: String,
        email: String,
        region: String
    ) = tadaFileDownloadApi.downloadEarning(
        MonthlyEarningParam(
            driverName,
            date,
            email,
            region
        )
    )

    override suspend fun registerMobile(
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
        advertisingId: String
    ) {
        val param = RegisterMobileParam(
            token,
            locale,
            os,
            osSubType,
            osVersion,
            deviceName,
            appType,
            appVersion,
            imei,
            rooted,
            advertisingId
        )
        tadaApi.registerMobile(param)
        // Saved only after registerMobile returns, so a call that throws leaves the previously
        // saved parameters in place.
        tadaPreference.latestRegisterMobileParam = param
    }
}
