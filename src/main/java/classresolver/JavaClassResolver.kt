/*
 * Maps a Java class model to a class descriptor, trying in order the source-resolution cache, the
 * inner-class scope of the resolved outer class, then the parent package's fragments.
 */
package classresolver

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

class JavaClassResolver(
        val packageFragmentProvider: LazyJavaPackageFragmentProvider,
        private val javaResolverCache: JavaResolverCache
) {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // Source-origin classes with a name come only from the cache; a null result there is
        // returned without falling back.
        if (fqName != null && javaClass.lightClassOriginKind == LightClassOriginKind.SOURCE) {
            return javaResolverCache.getClassResolvedFromSource(fqName)
        }

        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            // Recursion walks up the nesting chain; if any outer level is unresolved, this lookup
            // yields null.
            val outerClassResolved = resolveClass(outerClass)

            val innerClassScope = outerClassResolved?.unsubstitutedInnerClassesScope
            return innerClassScope?.getContributedClassifier(
                    javaClass.name,
                    NoLookupLocation.FROM_JAVA_LOADER
            ) as? ClassDescriptor
        }

        if (fqName == null) return null

        // Only the first fragment is searched; an empty fragment list yields null.
        val packageFragments = packageFragmentProvider.getPackageFragments(fqName.parent())
        return packageFragments
                .firstOrNull()
                ?.findClassifierByJavaClass(javaClass)
    }
}
