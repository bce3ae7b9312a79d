package config

import app.bank.display.Vendor

/**
 * The mobile services this build runs on. The app is built against Google Play services, so it
 * attests and registers for push through Google Mobile Services.
 */
val platformType: Vendor
    @JvmName("platformTypeValue") get() = Vendor.GMS

fun getPlatformType(): Vendor = platformType
