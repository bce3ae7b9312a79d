/*
 * Checks PriceFormatterImpl's output before and after it loads scale points from a local backend
 * stub. It covers the built-in pattern, the backend-supplied pattern, where the sign and the
 * currency go, and the fraction dropped for scale-zero currencies. The formatter's scope has a
 * parent Job that the test owns, so fetched can wait for work launched in it before the asserts
 * run.
 */
package app.compose.util

import android.app.Application
import app.models.Currency
import app.models.CurrencyDisplayMode
import app.models.TripPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import price.PriceDataSourceImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ride.api.PriceFormatService
import stubs.backend.BackendStub

/** Money as the screens show it: the pattern per currency from the backend's scale points, the sign and the currency's place. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PriceFormatterRulesTest {

    /**
     * fetched joins this job's children to wait for work launched in the formatter's scope.
     */
    private val job = Job()
    private val formatter = PriceFormatterImpl(
        PriceDataSourceImpl(
            Retrofit.Builder().baseUrl(BackendStub.start(0)).addConverterFactory(GsonConverterFactory.create())
                .build().create(PriceFormatService::class.java)
        ),
        CoroutineScope(Dispatchers.IO + job),
    )

    private fun fetched(): PriceFormatter = formatter.apply {
        updatePriceFormat()
        // Joining every child blocks until the launched fetch has finished, so the backend's
        // pattern is in place before anything is asserted.
        runBlocking { job.children.toList().joinAll() }
    }

    @Test
    fun scalePointsFromTheBackendReplaceTheCurrencysOwnPattern() {
        // Before any fetch, IDR rounds to whole units, so 1234.56 gives 1,235. After the fetch,
        // the backend's scale keeps two decimals.
        assertEquals("1,235", formatter.applyCurrencyFormat(1234.56, Currency.IDR))
        fetched()
        assertEquals("1,234.56", formatter.applyCurrencyFormat(1234.56, Currency.IDR))
        assertEquals("12,346", formatter.applyCurrencyFormat(12345.6, Currency.KHR))
    }

    @Test
    fun theSignLeadsAndTheCurrencyTakesItsPlace() {
        val format = fetched()
        // With no display mode, the currency code follows the number and the minus sign leads.
        // With SYMBOL at START, the sign goes before the symbol, giving -$5.00.
        assertEquals("-5.00 USD", format.applyPriceFormat(-5.0, Currency.USD).toString())
        assertEquals("-$5.00", format.applyPriceFormat(-5.0, Currency.USD, TripPoint.START, CurrencyDisplayMode.SYMBOL).toString())
        assertEquals("5,000đ", format.applyPriceFormat(5000.0, Currency.VND, TripPoint.DEFAULT, CurrencyDisplayMode.SYMBOL).toString())
        // The trailing lambda wraps the formatted number, turning 2.50 into [2.50], and the SGD
        // code is then put in front.
        assertEquals("SGD [2.50]", format.applyPriceFormat(2.5, Currency.SGD, TripPoint.DEFAULT) { "[$it]" }.toString())
    }

    @Test
    fun scaleZeroCurrenciesDropTheFraction() {
        // This runs on the unfetched formatter. 12.9 gives 12, not 13, so for KHR the fraction is
        // cut rather than rounded, while SGD keeps 12.9.
        assertEquals("12", formatter.convertPriceToStringWithScale(12.9, Currency.KHR))
        assertEquals("12.9", formatter.convertPriceToStringWithScale(12.9, Currency.SGD))
    }
}
