/*
 * Declares an empty final class with no members or behavior.
 */
package app.mapper;

public final class VideoSupport {
}
