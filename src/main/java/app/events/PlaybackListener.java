/*
 * Declares a listener type that inherits everything from Provider2 and adds no members of its own.
 */
package app.events;

import callbacks.Provider2;

public interface PlaybackListener extends Provider2 {}
