/*
 * Supplies the member scope of a function class descriptor, where the inherited scope obtains its
 * declared functions from computeDeclaredFunctions. That override looks at the class's function
 * type kind and builds one invoke-style descriptor through FunctionDescriptors.Factory for plain
 * and suspend kinds. It builds none for any other kind. Lookups are recorded through the
 * resolution scope's default behaviour.
 */
package functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class FunctionClassScope(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {
    /**
     * The cast is needed because the inherited containingClass is typed as a general class
     * descriptor, while only the function class exposes functionTypeKind.
     */
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // The second argument marks the declared function as suspending
        return when ((containingClass as FunctionClassDescriptor).functionTypeKind) {
            // A plain function kind yields a single non-suspending descriptor.
            FunctionTypeKind.Function.INSTANCE -> {
                listOf(
                    FunctionDescriptors.Factory.create(
                        containingClass as FunctionClassDescriptor,
                        false
                    )
                )
            }
            FunctionTypeKind.SuspendFunction.INSTANCE -> {
                listOf(
                    FunctionDescriptors.Factory.create(
                        containingClass as FunctionClassDescriptor,
                        true
                    )
                )
            }
            else -> {
                // Any other function type kind leaves this scope with no declared functions.
                emptyList()
            }
        }
    }

    /** The lookup is recorded as the scope's interface does by default (kotlin-reflect carries no Kotlin metadata for it). */
    override fun recordLookup(name: Name, location: LookupLocation) = ResolutionScope.DefaultImpls.recordLookup(this, name, location)
}
