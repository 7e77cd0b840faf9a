// Stand-in for the AndEngine game engine (not served by any registry here): only what the game calls.
package org.anddev.andengine.entity.scene;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {
	private final Layer[] mLayers;
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private boolean mTouchAreaBindingEnabled;
	private Sprite mBoundTouchArea;

	public Scene(final int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer();
		}
	}

	public Layer getLayer(final int pLayerIndex) {
		return this.mLayers[pLayerIndex];
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	/**
	 * The last registered area that holds the point gets the touch, local to the area. With binding
	 * on, the area that took ACTION_DOWN also gets the moves and the up that follow.
	 */
	public void onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		Sprite area = (this.mTouchAreaBindingEnabled && action != MotionEvent.ACTION_DOWN) ? this.mBoundTouchArea : null;
		for (int i = this.mTouchAreas.size() - 1; area == null && i >= 0; i--) {
			if (this.mTouchAreas.get(i).contains(x, y)) {
				area = this.mTouchAreas.get(i);
			}
		}
		if (action == MotionEvent.ACTION_DOWN) {
			this.mBoundTouchArea = area;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			this.mBoundTouchArea = null;
		}
		if (area != null) {
			area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY());
		}
	}

	public static class Layer {
		private final ArrayList<Sprite> mEntities = new ArrayList<Sprite>();

		public void addEntity(final Sprite pEntity) {
			this.mEntities.add(pEntity);
		}
	}
}
