// Stand-in for the AndEngine game engine (not served by any registry here): only what the game calls.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

/** A plain View in the camera's ratio; its touches go to the engine in camera coordinates. */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int[] size = this.mEngine.getEngineOptions().getResolutionPolicy().measure(pWidthMeasureSpec, pHeightMeasureSpec);
		this.setMeasuredDimension(size[0], size[1]);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		final Camera camera = this.mEngine.getEngineOptions().getCamera();
		this.mEngine.onTouch(new TouchEvent(pEvent.getAction(), pEvent.getX() * camera.getWidth() / this.getWidth(), pEvent.getY() * camera.getHeight() / this.getHeight()));
		return true;
	}
}
