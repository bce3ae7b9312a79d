package io.cyvenor.tada.driver.ui.chat

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Cache file names and data hashes of the chat list use the standard 32-digit MD5 hex. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageLinkifierRulesTest {

    @Test
    fun md5KeepsLeadingZerosOfEveryByte() {
        // MD5("") has the bytes 0x00, 0x04 and 0x09. Before the mend this gave the 29-character
        // "d41d8cd98f0b24e980998ecf8427e".
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MessageLinkifier.generateMD5(""))
    }
}
