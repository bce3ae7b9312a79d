/*
 * Writes a DialogErrorResponseModel carrying a ride-accept-denied code into a Parcel, reads it
 * back through CREATOR, and checks that the type, message and title survive.
 */
package app.driver.api

import android.app.Application
import android.os.Parcel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.DialogErrorResponseModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A ride-accept denial keeps what the accept dialog reads after it has crossed a parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RideAcceptErrorRulesTest {

    @Test
    fun aDeniedAcceptKeepsItsCodeAndMessageThroughAParcel() {
        val sent = DialogErrorResponseModel("Cannot accept").apply {
            code = "ride_accept_denied"
            message = "Finish your current ride first"
        }
        val parcel = Parcel.obtain()
        try {
            sent.writeToParcel(parcel, 0)
            // Rewinds the parcel so reading starts at the first written byte rather than where
            // writing stopped.
            parcel.setDataPosition(0)
            val read = DialogErrorResponseModel.CREATOR.createFromParcel(parcel)

            // The code string is not compared directly; the model read back has mapped it to
            // RideAcceptStatus.DeniedAccept.
            assertEquals(RideAcceptStatus.DeniedAccept, read.type)
            assertEquals("Finish your current ride first", read.message)
            assertEquals("Cannot accept", read.title)
        } finally {
            // Recycling in finally returns the parcel even when an assertion fails.
            parcel.recycle()
        }
    }
}
