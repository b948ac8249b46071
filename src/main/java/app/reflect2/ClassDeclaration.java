/*
 * Empty interface that marks a class as an annotated declaration.
 */
package app.reflect2;

public interface ClassDeclaration extends AnnotatedDeclaration {
}
