package functions;

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor;

/**
 * Reaches the invoke-descriptor factory of kotlin-reflect (FunctionInvokeDescriptor.Factory, a
 * static field that Kotlin code can't name, as a nested class of the same name hides it).
 */
public final class FunctionDescriptors {

    public static final FunctionInvokeDescriptor.Factory Factory = FunctionInvokeDescriptor.Factory;

    private FunctionDescriptors() {
    }
}
