package app.command

import com.google.gson.Gson as o_2

/**
 * One shared instance, created when the object is first accessed.
 */
internal object GsonHolder {
    val gson = o_2()
}
