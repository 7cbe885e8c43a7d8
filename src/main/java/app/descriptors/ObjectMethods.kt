/*
 * Decides whether a Java member declared in an interface is equals(Object), hashCode() or
 * toString(). It matches the name and then checks the exact parameter shape.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod

private fun hasSingleObjectParameter(method: JavaMethod): Boolean {
  // Anything other than exactly one parameter of JavaClassifierType gives false.
  val type = method.valueParameters.singleOrNull()?.type as? JavaClassifierType ?: return false

  return type.classifier.let {
    // Only a resolved class named java.lang.Object counts, so a type parameter or any other
    // classifier gives false.
    it is JavaClass && it.fqName?.asString() == "java.lang.Object"
  }
}

private fun isObjectMethod(method: JavaMethod): Boolean {
  val methodName = method.name.asString()

  // Overloads such as toString(int) or equals(String) fail because the parameters are checked as
  // well as the name.
  return when {
    methodName == "equals" -> hasSingleObjectParameter(method)
    methodName == "hashCode" || methodName == "toString" ->
      method.valueParameters.isEmpty()
    else -> false
  }
}

public val JavaMember.isObjectMethodInInterface: Boolean
  get() = containingClass.isInterface && this is JavaMethod && isObjectMethod(this)
