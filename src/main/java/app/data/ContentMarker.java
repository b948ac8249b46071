/*
 * Empty marker interface; implementers gain no behavior from it.
 */
package app.data;

public interface ContentMarker {
}
