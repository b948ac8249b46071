/*
 * An empty tagging interface in the home package.
 */
package app.home;

public interface HomeTagged {}
