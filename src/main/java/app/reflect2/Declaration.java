/*
 * Empty root interface; AnnotatedDeclaration and ClassifierDeclaration extend it directly.
 */
package app.reflect2;

public interface Declaration {
}
