/*
 * Thin wrappers over Hilt's EntryPoints.get that fetch an entry-point interface from an activity,
 * fragment, view or the application component. Each kind of host has a Class-taking form, static
 * for Java callers, and a reified inline overload that passes T::class.java to it.
 */
package app.entrypoint

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

object EntryPoints {
    @JvmStatic
    fun <T : Any> fromActivity(activity: Activity, entryPoint: Class<T>): T = dagger.hilt.EntryPoints.get(activity, entryPoint)
    inline fun <reified T : Any> fromActivity(activity: Activity): T = fromActivity(activity, T::class.java)

    @JvmStatic
    fun <T : Any> fromFragment(fragment: Fragment, entryPoint: Class<T>): T = dagger.hilt.EntryPoints.get(fragment, entryPoint)
    inline fun <reified T : Any> fromFragment(fragment: Fragment): T = fromFragment(fragment, T::class.java)

    /**
     * Resolves the Application from the context's application context first, so any Context, such
     * as an activity, reaches the application-level component.
     */
    @JvmStatic
    fun <T : Any> fromApplication(context: Context, entryPoint: Class<T>): T =
        dagger.hilt.EntryPoints.get(dagger.hilt.android.internal.Contexts.getApplication(context.applicationContext), entryPoint)
    inline fun <reified T : Any> fromApplication(context: Context): T = fromApplication(context, T::class.java)

    @JvmStatic
    fun <T : Any> fromView(view: View, entryPoint: Class<T>): T = dagger.hilt.EntryPoints.get(view, entryPoint)
    inline fun <reified T : Any> fromView(view: View): T = fromView(view, T::class.java)
}
