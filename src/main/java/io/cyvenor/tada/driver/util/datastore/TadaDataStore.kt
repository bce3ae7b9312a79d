package io.cyvenor.tada.driver.util.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// Delegation 은 top level 에 작성
const val TADA_DATA_STORE = "DATASTORE_TADA"
/**
 * The delegate must stay top level so there is one DataStore per process for this file name.
 */
val Context.datastore: DataStore<Preferences> by preferencesDataStore(TADA_DATA_STORE)

/**
 * Reified T keeps the element type at runtime, so Gson builds real T elements.
 */
inline fun <reified T> String.toJsonList(): List<T> = Gson().fromJson(this, object : TypeToken<List<T>>() {}.type)

fun <T> List<T>.toJsonString(): String = Gson().toJson(this)
