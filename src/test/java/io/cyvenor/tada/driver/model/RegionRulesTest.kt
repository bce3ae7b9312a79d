/*
 * Tests the region lookups in both enums. RegionConfiguration must round-trip through each of its
 * three keys and return null for unknown or null input. Region instead falls back to a default
 * chosen by car brand or city code, and the domain mapper rejects some configurations.
 */
package io.cyvenor.tada.driver.model

import app.mapper.RegionConfigMapper
import app.models.CarBrand
import app.models.PartyRole
import app.models.Region
import app.ui.toRegionConfiguration
import app.ui.toRegions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The region lookups that the screens and use cases resolve the driver's region with. */
class RegionRulesTest {

    @Test
    fun eachRegionIsFoundByItsCodeCallingCodeAndId() {
        RegionConfiguration.values().forEach {
            assertSame(it, RegionConfiguration.fromCode(it.code))
            assertSame(it, RegionConfiguration.fromCountryCode(it.countryCode))
            assertSame(it, RegionConfiguration.fromRegionId(it.regionId.toLong()))
        }
        // Codes match case-sensitively, and "+855" is not accepted as a country code.
        assertNull(RegionConfiguration.fromCode("kh"))
        assertNull(RegionConfiguration.fromCountryCode("+855"))
        assertNull(RegionConfiguration.fromCountryCode(null))
        // An unknown id and a null id both give null rather than a default.
        assertNull(RegionConfiguration.fromRegionId(6))
        assertNull(RegionConfiguration.fromRegionId(null))
    }

    @Test
    fun theRegionEnumsAgreeAndFallBackByBrand() {
        Region.values().forEach { assertSame(it, it.toRegionConfiguration().toRegions()) }
        // An unknown code falls back according to the brand: SINGAPORE for Tada, COLORADO for
        // Coop.
        assertSame(Region.SINGAPORE, Region.fromCode(CarBrand.Tada, PartyRole.Driver, "XX"))
        assertSame(Region.COLORADO, Region.fromRegionId(CarBrand.Coop, PartyRole.Driver, null))
        assertSame(Region.CAMBODIA, Region.fromCityCodeWithDefault("PNH"))

        val mapper = RegionConfigMapper()
        assertEquals("KH", mapper.toDomain(RegionConfiguration.CAMBODIA).code)
        val error = runCatching { mapper.toDomain(RegionConfiguration.ETHIOPIA) }.exceptionOrNull()
        // The exact classes are compared, so a subclass of IllegalStateException would fail this
        // check.
        assertEquals(IllegalStateException::class.java, error?.javaClass)
    }
}
