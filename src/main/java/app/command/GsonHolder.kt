package app.command

import com.google.gson.Gson

/**
 * One shared instance, created when the object is first accessed.
 */
internal object GsonHolder {
    val gson = Gson()
}
