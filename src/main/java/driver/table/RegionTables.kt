/*
 * Maps each region to the driver types, taxi companies and taxi types it offers. The top-level
 * taxiTableOf and taxiTypeTableOf forms let callers pass the region as an argument.
 */
package driver.table

import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType

/**
 * This when has no else branch, so it must cover every region, and a new region must get a row
 * here before the code compiles.
 */
fun RegionConfiguration.driverTable() = when (this) {
    RegionConfiguration.COLORADO -> arrayOf(DriverType.Private)
    RegionConfiguration.HONGKONG -> arrayOf(DriverType.Taxi, DriverType.Private)
    RegionConfiguration.SINGAPORE -> arrayOf(DriverType.Private, DriverType.Taxi, DriverType.HourlyRental)
    RegionConfiguration.CAMBODIA -> arrayOf(DriverType.Private, DriverType.TukTuk, DriverType.Bike, DriverType.Delivery)
    RegionConfiguration.ETHIOPIA -> arrayOf(DriverType.Private, DriverType.Taxi, DriverType.TukTuk)
    RegionConfiguration.INDONESIA -> arrayOf(DriverType.Bike, DriverType.Delivery)
    RegionConfiguration.THAILAND -> arrayOf(DriverType.Bike, DriverType.Private, DriverType.Taxi)
    RegionConfiguration.VIETNAM -> arrayOf(DriverType.Private, DriverType.Bike)
}

/**
 * Only three regions list taxi companies, and every other region gets an empty array, so callers
 * must handle the case with no choices.
 */
fun RegionConfiguration.taxiTable(): Array<TaxiCompany> = when (this) {
    RegionConfiguration.HONGKONG -> arrayOf(TaxiCompany.NOT_APPLICABLE)
    RegionConfiguration.SINGAPORE -> arrayOf(
        TaxiCompany.StridesPremier, TaxiCompany.Prime,
        TaxiCompany.ComfortAndCity, TaxiCompany.TransCab,
        TaxiCompany.YellowTop, TaxiCompany.GrabCab
    )
    RegionConfiguration.THAILAND -> arrayOf(TaxiCompany.HOWA_INTERNATIONAL_CO, TaxiCompany.OTHER)
    else -> emptyArray()
}

/**
 * Only Hong Kong defines taxi types, so Singapore, for example, gets an empty array.
 */
fun RegionConfiguration.taxiTypeTable(): Array<TaxiType> = when (this) {
    RegionConfiguration.HONGKONG ->
        arrayOf(TaxiType.URBAN_TAXI, TaxiType.NEW_TERRITORIES_TAXI, TaxiType.LANTAU_TAXI)
    else -> emptyArray()
}

/**
 * JvmName is needed because the extension above compiles to the same static
 * taxiTable(RegionConfiguration) signature.
 */
@JvmName("taxiTableOf")
fun taxiTable(region: RegionConfiguration): Array<TaxiCompany> = region.taxiTable()

@JvmName("taxiTypeTableOf")
fun taxiTypeTable(region: RegionConfiguration): Array<TaxiType> = region.taxiTypeTable()
