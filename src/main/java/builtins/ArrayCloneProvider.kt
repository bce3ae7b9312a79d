package builtins

import annotations.Annotations
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.DescriptorVisibilities
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.SourceElement
import descriptorutil.builtIns
import impl.SimpleFunctionDescriptorImpl
import name.Name
import scopes.GivenFunctionsMemberScope
import storage.StorageManager

class ArrayCloneProvider(
    storageManager: StorageManager,
    containingClass: ClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {

    // Declares a protected, open clone() member on the containing class returning Any
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // DECLARATION with NO_SOURCE marks a synthesized member that has no source text.
        val clone = SimpleFunctionDescriptorImpl.create(
            containingClass, Annotations.EMPTY,
            CLONE_NAME,
            CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE
        )
        // The null extension receiver and empty lists make clone take no arguments and no type
        // parameters. It is called only on an instance of the containing class.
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
        val CLONE_NAME: Name = Name.identifier("clone")
    }
}
