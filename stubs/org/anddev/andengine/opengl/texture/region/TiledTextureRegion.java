// Stand-in for the AndEngine game engine (not served by any registry here): only what the game calls.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/** A strip of equal tiles; getWidth() and getHeight() are the whole strip's. */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileWidth() {
		return this.getWidth() / this.mTileColumns;
	}

	public int getTileHeight() {
		return this.getHeight() / this.mTileRows;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	/** An independent copy, so each sprite keeps its own current tile. */
	@Override
	public TiledTextureRegion clone() {
		final TiledTextureRegion copy = new TiledTextureRegion(this.mTexture, this.mTexturePositionX, this.mTexturePositionY, this.getWidth(), this.getHeight(), this.mTileColumns, this.mTileRows);
		copy.setCurrentTileIndex(this.mCurrentTileIndex);
		return copy;
	}
}
