/*
 * Looks up an owner's annotation by fully qualified name; the first annotation whose class id
 * matches wins, and a null class id never matches.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName

public interface Annotated : JavaAnnotationOwner {
  public override fun findAnnotation(fqName: FqName): JavaAnnotation? =
    annotations.firstOrNull { it.classId?.asSingleFqName() == fqName }
}
