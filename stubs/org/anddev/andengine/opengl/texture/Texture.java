// Stand-in for the AndEngine game engine (not served by any registry here): only what the game calls.
package org.anddev.andengine.opengl.texture;

/** Nothing is drawn here, so a texture keeps no pixels. */
public class Texture {
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
