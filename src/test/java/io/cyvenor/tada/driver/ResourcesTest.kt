/*
 * Checks that the linked resources match what the code expects. Resource ids held as literal
 * numbers must keep their resource type. Each ViewBinding class found in the compiled output must
 * inflate its layout on a themed activity.
 */
package io.cyvenor.tada.driver

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The linked resources: the ids the code holds as numbers, and the layouts behind the binding classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun pinnedIdsHoldTheirType() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each key is an id the code uses as a plain number, and each value is the resource type
        // that id must name.
        val pinned = mapOf(
            0x7f01000f to "anim", 0x7f06001c to "color", 0x7f0800bb to "drawable", 0x7f0a0081 to "id",
            0x7f0d001d to "layout", 0x7f12001d to "string", 0x7f1300f5 to "style",
        )
        pinned.forEach { (id, type) -> assertEquals(type, activity.resources.getResourceTypeName(id)) }
        // The pinned string id must also resolve to actual text.
        assertTrue(activity.getString(0x7f12001d).isNotEmpty())
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // The activity is only created, not set up, so the app theme is applied here for layouts
        // that read theme attributes.
        activity.setTheme(R.style.Theme_App)
        val inflater = LayoutInflater.from(activity)
        // This path is relative to the working directory: a run from elsewhere finds no classes,
        // which the non-empty check below catches.
        val classes = File("target/classes")
        val bindings = classes.walk()
            .filter { it.name.matches(Regex(".*Binding\\d*\\.class")) }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .map { Class.forName(it) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface }
            .toList()
        // a layout whose view class is still on the left-out list joins this check when the class joins the build
        val leftOut = File("../build/left-out.txt").readLines().map { it.substringBeforeLast('.').replace('/', '.') }.toSet()
        // A binding fails when its static inflate throws. Failures whose cause chain passes
        // through a fragment inflater factory are ignored. The rest are reduced to their root
        // cause. A ClassNotFoundException is ignored when it names a class on the left-out list,
        // where a line such as a/b/C.class is read as a.b.C.
        val failures = bindings.mapNotNull { binding ->
            runCatching {
                val inflate = binding.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                inflate.invoke(null, inflater, FrameLayout(activity), false)
            }.exceptionOrNull()
                // a <fragment> in the layout is built by the screen that hosts it, not by a bare activity
                ?.takeUnless { e -> generateSequence(e) { it.cause }.any { c -> c.stackTrace.any { it.className.endsWith("FragmentLayoutInflaterFactory") } } }
                ?.let { generateSequence(it) { e -> e.cause }.last() }
                ?.takeUnless { it is ClassNotFoundException && it.message in leftOut }
                ?.let { "${binding.name}: $it" }
        }
        // Stops an empty class walk from passing with no bindings checked.
        assertTrue(bindings.isNotEmpty())
        // The message lists each failing binding with its root cause.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
