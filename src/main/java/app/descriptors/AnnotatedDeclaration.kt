/*
 * Marker type for declarations that use Annotated's lookup unchanged.
 */
package app.descriptors

public interface AnnotatedDeclaration : Annotated
