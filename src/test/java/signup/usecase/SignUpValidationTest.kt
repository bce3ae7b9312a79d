/*
 * Exercises the sign-up validators, which are extension functions on strings, and checks that the
 * app's package and R class match the loaded resources.
 */
package signup.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.cyvenor.tada.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sign-up form's document and date rules, run on Robolectric against the linked resources. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpValidationTest {

    @Test
    fun nricCheckLetterFollowsTheWeightedSum() {
        assertTrue("S1234567D".isNricValid())
        // The prefix and the check letter are accepted in lower case. The same digits with another
        // letter fail, and so does an unknown prefix.
        assertTrue("t1234567j".isNricValid())
        assertFalse("S1234567A".isNricValid())
        assertFalse("X1234567D".isNricValid())
    }

    @Test
    fun birthDateIsStrict() {
        assertTrue("1990-02-28".isBirthDateValid())
        // February 30 must be rejected, not rolled over into March.
        assertFalse("2020-02-30".isBirthDateValid())
        assertFalse(isAfterNow("2000-01-01"))
        // A past date and a null date both count as not after now.
        assertFalse(isAfterNow(null))
    }

    @Test
    fun linkedResourcesAreLoaded() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(context.packageName, "io.cyvenor.tada.driver")
        // Reads the first field of R.layout by reflection and checks that the resource table calls
        // it a layout.
        assertTrue(context.resources.getResourceTypeName(R.layout::class.java.fields.first().getInt(null)) == "layout")
    }
}
