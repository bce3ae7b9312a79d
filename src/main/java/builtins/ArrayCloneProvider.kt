/*
 * Builds a member scope for a class descriptor whose only declared function is a synthesized
 * clone(). The inherited GivenFunctionsMemberScope gets its functions from
 * computeDeclaredFunctions, where the descriptor is created and then initialized before it is
 * returned.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.builtIns
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class ArrayCloneProvider(
    storageManager: StorageManager,
    containingClass: ClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {

    // Declares a protected, open clone() member on the containing class returning Any
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // create yields an uninitialized descriptor owned by containingClass, with no annotations
        // and no source element, so initialize must run before the descriptor is used.
        val clone = SimpleFunctionDescriptorImpl.create(
            containingClass, Annotations.EMPTY,
            CLONE_NAME,
            CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE
        )
        // Passes no extension receiver, the class itself as dispatch receiver and empty lists, so
        // the member is called on an instance with no arguments.
        clone.initialize(
            null,
            containingClass.thisAsReceiverParameter,
            emptyList(),
            emptyList(),
            emptyList(),
            containingClass.builtIns.anyType,
            Modality.OPEN,
            DescriptorVisibilities.PROTECTED
        )
        return listOf(clone)
    }

    companion object {
        /**
         * Shared constant, so lookups by name match the function built above.
         */
        val CLONE_NAME: Name = Name.identifier("clone")
    }
}
