package app.source;

import app.descriptors.JavaElement;

/**
 * Produces the JavaSourceElement for a given JavaElement.
 */
public interface JavaSourceFactory {
	JavaSourceElement source(JavaElement element);
}
