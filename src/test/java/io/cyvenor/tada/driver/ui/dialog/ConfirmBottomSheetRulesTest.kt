package io.cyvenor.tada.driver.ui.dialog

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A confirm sheet that is open while its screen is recreated (rotation, restore after process death). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmBottomSheetRulesTest {

    @Test
    fun sheetOpenDuringRecreationClosesInsteadOfCrashing() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ConfirmBottomSheet.newInstance { }.show(controller.get().supportFragmentManager, "confirm")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("confirm"))

        // Before the mend this threw Fragment.InstantiationException: the sheet had no empty constructor.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("confirm"))
    }
}
