/*
 * Turns a JavaElement into a JavaSourceElement through its single source method.
 */
package app.source;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface JavaSourceFactory {
	JavaSourceElement source(JavaElement element);
}
