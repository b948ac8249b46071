/*
 * An empty abstract base type that home content values extend.
 */
package app.home;

public abstract class ContentBase {}
