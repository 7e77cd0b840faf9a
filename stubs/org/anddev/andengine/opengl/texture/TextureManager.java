// Stand-in for the AndEngine game engine (not served by any registry here): only what the game calls.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/** Keeps the loaded textures; nothing is sent to a GPU. */
public class TextureManager {
	private final HashSet<Texture> mTexturesLoaded = new HashSet<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}
}
