package io.cyvenor.tada.driver.ui.chat

import java.io.File

/**
 * Reads and writes the chat list's cache files as UTF-8 text.
 */
object FileStorage {
    fun saveToFile(file: File, data: String) = file.writeText(data)

    fun loadFromFile(file: File): String = file.readText()
}
