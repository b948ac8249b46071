/*
 * Holds one shared ProviderKey constant in an abstract holder class.
 */
package app.resolution;

import app.holder.ProviderKey;

public abstract class ResolutionAnchors {
	/**
	 * Static final, so every reference shares this same key object.
	 */
	public static final ProviderKey resolutionAnchorProvider = new ProviderKey("ResolutionAnchorProvider", 3);
}
