/*
 * Maps a region to a calendar type, Thailand to Buddhist and every other region or null to ISO,
 * and converts the display enum into the domain enum one for one.
 */
package app.bank.display

import app.compose.util.CalendarType as DomainCalendarType
import io.cyvenor.tada.driver.model.RegionConfiguration

fun RegionConfiguration?.calendarType() =
    if (this == RegionConfiguration.THAILAND) CalendarType.BUDDHIST else CalendarType.ISO

fun RegionConfiguration?.domainCalendarType(): DomainCalendarType =
    if (this == RegionConfiguration.THAILAND) DomainCalendarType.BUDDHIST else DomainCalendarType.ISO

fun CalendarType.toDomain(): DomainCalendarType =
    when (this) {
        CalendarType.ISO ->  DomainCalendarType.ISO
        CalendarType.BUDDHIST ->  DomainCalendarType.BUDDHIST
    }

/**
 * JvmName gives Java callers a distinct static name beside the extension.
 */
@JvmName("calendarTypeOf")
fun calendarType(region: RegionConfiguration?): CalendarType = region.calendarType()
