/*
 * Checks the mapping helpers against a real PriceFormatterImpl whose price formats come from the
 * stub backend through Retrofit and Gson. The formatter is built once per test instance in the
 * field initializer, and its format download is awaited there, so each assertion on formatted text
 * sees the loaded formats. The currency and region lookups and the ping's round trip through the
 * ride model need no formatter.
 */
package app.ui

import android.app.Application
import app.compose.util.PriceFormatterImpl
import app.models.Currency
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.Price
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RidePingModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import price.PriceDataSourceImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ride.api.PriceFormatService
import stubs.backend.BackendStub

/** How server ride and price models turn into what the ride, history and booking screens show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenMappingRulesTest {

    /**
     * A bare Job is the parent of the formatter's IO scope, so the coroutines that
     * updatePriceFormat launches become its children and can be awaited.
     */
    private val formatter = Job().let { job ->
        PriceFormatterImpl(
            PriceDataSourceImpl(
                Retrofit.Builder().baseUrl(BackendStub.start(0)).addConverterFactory(GsonConverterFactory.create())
                    .build().create(PriceFormatService::class.java)
            ),
            CoroutineScope(Dispatchers.IO + job),
        ).apply {
            updatePriceFormat()
            // Blocks until each child launched so far has finished; without the join a test could
            // format prices before the backend's answer arrives.
            runBlocking { job.children.toList().joinAll() }
        }
    }

    @Test
    fun currencyNamesAndRegionCodesResolveToACurrency() {
        // Lower-case names resolve, and a null name takes the default that is passed in.
        assertSame(Currency.KHR, "khr".toCurrency())
        assertSame(Currency.KHR, null.toCurrency(Currency.KHR))
        assertSame(Currency.VND, Currency.fromName("vnd"))
        // With no name or no region, the lookups fall back to SGD.
        assertSame(Currency.SGD, Currency.fromName(null))
        assertSame(Currency.USD, fromRegion("CO"))
        assertSame(Currency.SGD, fromRegion(null))
        // A region's delivery currency can differ from its local one: Cambodia delivers in USD,
        // not KHR.
        assertSame(Currency.USD, getDeliveryCurrencyByRegion(RegionConfiguration.CAMBODIA))
        assertSame(Currency.THB, getDeliveryCurrencyByRegion(RegionConfiguration.THAILAND))
    }

    @Test
    fun aSecondAmountShowsOnlyWithItsCurrency() {
        // The second amount appears in parentheses only when its currency is present, and a null
        // Price gives an empty string.
        assertEquals("10.00 USD (41,000 KHR)", Price(10.0, "USD", 41000.0, "KHR").toSecondIncludeString(formatter))
        assertEquals("10.00 USD", Price(10.0, "USD", 41000.0, null).toSecondIncludeString(formatter))
        assertEquals("", (null as Price?).toSecondIncludeString(formatter))
    }

    @Test
    fun aPingKeepsItsFieldsThroughTheRideModel() {
        val ping = RidePingModel(
            id = "ride-1", estimatedPrice = 12.5, ridePrice = 11.0, discount = 1.5, etcFee = 0.7, rideOptionFee = 2.0,
            _currency = "SGD", pingDistanceMeter = 1500.0, estimatedDistanceMeter = 4200.0, payStatus = 3, rideStatus = 4,
            pickUp = LatLngPoint(1.30, 103.80), targetPointList = listOf(LatLngPoint(1.31, 103.81)),
            wayPointList = arrayListOf(LatLngPoint(1.32, 103.82)), destination = LatLngPoint(1.33, 103.83),
            paymentMethod = "CASH", createTime = "2026-12-16T03:00:00Z", carType = 13, _productType = 11, _rideType = 20,
            region = "SG", ad = true, mdd = true, riderNote = "gate B",
        )
        // Every field is set to a non-default value, so a field dropped or swapped by either
        // mapping breaks the equality.
        assertEquals(ping, ping.toRideModel().toRidePingModel())
    }

    @Test
    fun aBookingShowsTheDriversEarningElseTheRegionsPrice() {
        val ride = RideModel(
            id = "ride-2", region = "SG", _currency = "SGD", netDriverPrice = 20.0, orderPrice = 25.0, estimatedDriverEarning = null,
        )
        // In Singapore with no estimated earning, the card shows netDriverPrice (20.0) rather than
        // orderPrice (25.0), together with the net fare label.
        val singapore = ride.toPelleTorListItem(formatter)
        assertEquals("20.00 SGD", singapore.rideFareText)
        assertTrue(singapore.showNetFareLabel)
        // An estimated earning, here 18.0, takes precedence over netDriverPrice.
        assertEquals("18.00 SGD", ride.copy(estimatedDriverEarning = 18.0).toPelleTorListItem(formatter).rideFareText)
        // For Cambodia in USD, the same ride shows orderPrice, 25.00 USD, and no net label.
        val cambodia = ride.copy(region = "KH", _currency = "USD").toPelleTorListItem(formatter)
        assertEquals("25.00 USD", cambodia.rideFareText)
        assertFalse(cambodia.showNetFareLabel)
    }
}
