/*
 * Fixed integer codes for additional product types: 100 through 109, plus SmartCall at 200.
 */
package com.prisania.easiway.ewsharedlibrary.Models

enum class AdditionalProductType(val value: Int){
    Picketing(100),
    Carseat(101),
    Wifi(102),
    MobileCharging(103),
    DriverSuit(104),
    Water(105),
    Boosterseat(106),
    Foreigner(107),
    Smoking(108),
    Pet(109),

    SmartCall(200)
}
