// Stand-in for the AndEngine game engine (not served by any registry here): only what the game calls.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite one tile of its region in size; the tile shown is kept in the region. */
public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mTiledTextureRegion.setCurrentTileIndex(pTileIndex);
	}
}
