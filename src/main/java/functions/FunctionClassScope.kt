package functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class FunctionClassScope(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {
    /**
     * Only the plain and suspend function kinds declare a function here; the two differ only in
     * the suspending flag.
     */
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // The second argument marks the declared function as suspending
        return when ((containingClass as FunctionClassDescriptor).functionKind) {
            FunctionClassKind.Function -> {
                listOf(
                    FunctionDescriptors.Factory.create(
                        containingClass as FunctionClassDescriptor,
                        false
                    )
                )
            }
            FunctionClassKind.SuspendFunction -> {
                listOf(
                    FunctionDescriptors.Factory.create(
                        containingClass as FunctionClassDescriptor,
                        true
                    )
                )
            }
            else -> {
                // Any other function kind declares no functions in this scope.
                emptyList()
            }
        }
    }
}
