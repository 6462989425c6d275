// Stand-in for the AdMob banner (com.google.android.gms.ads), an ad service that is not rebuilt
// here: a plain green View of the banner's size, shown once loadAd finds a connected network.
// As nothing is fetched, pause, resume and destroy have nothing to stop or release.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize adSize = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFF2E7D32);
		setVisibility(INVISIBLE);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/**
	 * The ID is ignored here; the real AdView needs it set before loadAd and throws without it.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		setVisibility(AdRequest.connected(getContext()) ? VISIBLE : INVISIBLE);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec), (int) (adSize.height * density));
	}
}
