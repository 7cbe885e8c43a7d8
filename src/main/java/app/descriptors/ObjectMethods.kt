package app.descriptors

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType as ClassifierType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember as MemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod as FunctionDescriptor

private fun hasSingleObjectParameter(functionDescriptor: FunctionDescriptor): Boolean {
  // Anything other than exactly one parameter of ClassifierType gives false.
  val type = functionDescriptor.valueParameters.singleOrNull()?.type as? ClassifierType ?: return false

  return type.classifier.let {
    it is ClassDescriptor && it.fqName?.asString() == "java.lang.Object"
  }
}

private fun isObjectMethod(functionDescriptor: FunctionDescriptor): Boolean {
  val methodName = functionDescriptor.name.asString()

  return when {
    // Only equals(Object) counts; an overload such as equals(String) does not.
    methodName == "equals" -> hasSingleObjectParameter(functionDescriptor)
    methodName == "hashCode" || methodName == "toString" ->
      functionDescriptor.valueParameters.isEmpty()
    else -> false
  }
}

/**
 * True only for equals, hashCode or toString signatures declared in an interface.
 */
public val MemberDescriptor.isObjectMethodInInterface: Boolean
  get() = containingClass.isInterface && this is FunctionDescriptor && isObjectMethod(this)
