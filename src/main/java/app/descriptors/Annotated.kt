package app.descriptors

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner as AnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName

public interface Annotated : AnnotationOwner {
  /**
   * Matches on the annotation class name; null when nothing matches or classId is null.
   */
  public override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
    annotations.firstOrNull { it.classId?.asSingleFqName() == fqName }
}
