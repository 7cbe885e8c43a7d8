/*
 * Marks a Kotlin reflection source element that also exposes its JavaElement.
 */
package app.source;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public interface JavaSourceElement extends SourceElement {
	JavaElement getJavaElement();
}
