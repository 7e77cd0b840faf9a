package com.fenletec.breaktheball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The screens create one but never show it, so it holds nothing to clean up.
 */
public class AnimatedView extends View {
	public AnimatedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void cleanUp() {
	}
}
