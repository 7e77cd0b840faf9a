// Stand-in for the AndEngine game engine (not served by any registry here): only what the game calls.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Position, size and visibility; nothing is drawn or moved. */
public class Sprite {
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;
	private boolean mVisible = true;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	protected Sprite(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	/** Nothing moves here, so the velocity is not kept. */
	public void setVelocity(final float pVelocity) {
	}

	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX < this.mX + this.mWidth && pY >= this.mY && pY < this.mY + this.mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
