/*
 * Declares Playback, an empty class with no properties, constructor parameters or methods.
 */
package com.zenvevio.data

class Playback
