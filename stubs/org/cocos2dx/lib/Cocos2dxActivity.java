// Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib), which is not part of this
// project: it only shows the view that onCreateView() returns. No engine, no renderer.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	/**
	 * Abstract here; the engine gives it a default body.
	 */
	public abstract Cocos2dxGLSurfaceView onCreateView();
}
