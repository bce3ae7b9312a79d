/*
 * Provides one shared KotlinBuiltIns instance with its own lock-based storage manager, building
 * its built-ins module during construction.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

private class FallbackBuiltIns private constructor(): KotlinBuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {

    init {
        // Runs in init, so the module exists before Instance is handed out.
        createBuiltInsModule(true)
    }

    override fun getPlatformDependentDeclarationFilter(): PlatformDependentDeclarationFilter.All {
        // All admits every platform-dependent declaration.
        return PlatformDependentDeclarationFilter.All
    }

    companion object {
        val Instance: KotlinBuiltIns = FallbackBuiltIns()
    }
}
