/*
 * Shows a banner and an interstitial from the Google Mobile Ads SDK. The public methods only post
 * message codes to adHandler, and all view and ad work happens in handleMessage. Code 0 builds the
 * banner hidden, codes 1 and 2 show and hide its layout, code 3 creates and loads an interstitial
 * that shows itself once loaded, and code 4 shows one that is already loaded. The lifecycle
 * methods only pass resume, pause and destroy on to the banner view, once code 0 has created it.
 */
package com.fentavik;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.fentavik.miner.mine;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * 谷歌广告类
 */
public class Fad  implements mine.LifeCycle{
	public static boolean  onSwitch = false;
	/**
	 * Both are set by code 0: full-screen params for the overlay layout, and full-width,
	 * content-height params for the banner inside it.
	 */
	RelativeLayout.LayoutParams adLayoutParams;
	RelativeLayout.LayoutParams mLayoutParams;
	private AdView adView;
	private InterstitialAd interstitial;
	/**
	 * Built with no Looper argument, so it binds to the Looper of the thread that constructs Fad;
	 * that thread must have one.
	 */
	Handler adHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
            	//create google ad view
            	adLayoutParams = new  RelativeLayout.LayoutParams
						(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				mLayoutParams =
						new RelativeLayout.LayoutParams
						(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		
            	adView=new AdView(Base.mActivity);
    			adView.setAdSize(AdSize.BANNER);
    			adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
    			// Code 0 must run only once, since a second pass would add Base.mRelativeLayout to
    			// the content while it already has a parent; Fadeasou's code 0 adds the same
    			// layout.
    			Base.mActivity.addContentView(Base.mRelativeLayout, adLayoutParams);
    			mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    			Base.mRelativeLayout.addView(adView, mLayoutParams);
    			AdRequest adRequest =  new AdRequest.Builder().build();
    			adView.loadAd(adRequest);
    			// The banner keeps loading while its layout is GONE; code 1 makes it visible.
    			Base.mRelativeLayout.setVisibility(View.GONE);
    			break;
            case 1:
            		Base.mRelativeLayout.setVisibility(View.VISIBLE);
            	break;
            case 2:
            	Base.mRelativeLayout.setVisibility(View.GONE);
            	break;
            case 3:
            	interstitial = new InterstitialAd(Base.mActivity);
            	interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
    			AdRequest inadRequest =  new AdRequest.Builder().build();
    			interstitial.loadAd(inadRequest);
    			// Each code 3 makes a new InterstitialAd and replaces the field, and this listener
    			// shows it as soon as it loads, so this path needs no code 4.
    			interstitial.setAdListener(new AdListener() {
    				@Override
    				public void onAdLoaded() {
    					Log.d("Interstitial", "onAdLoaded");
    					interstitial.show();
    				}
    				@Override
    				public void onAdFailedToLoad(int errorCode) {
    					// Example: ERROR_CODE_NO_FILL gives "onAdFailedToLoad (No fill)", and the
    					// same text goes to the debug log, the error log and a short toast.
    					String errorMessage = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
    					Log.d("Interstitial", errorMessage);
    					Log.e("Interstitial", errorMessage);
    					Toast.makeText(Base.mActivity, errorMessage, Toast.LENGTH_SHORT).show();
    				}
    			});
    			break;
            case 4:
            	displayInterstitial();
            	break;
            }
        }
	};
	
	@Override
	public void Create(){
		Log.e("Fad.Create","Fad.Create");
	}
    
	@Override
	public void Start(){
	}
	
	@Override
	public void Resume(){
		// adView stays null until code 0 runs, so Resume, Pause and Destroy do nothing before the
		// banner exists.
		if (adView != null) {
			adView.resume();
		}
	}
	
	@Override
	public void Pause(){
		if (adView != null) {
			adView.pause();
		}
	}
	
	@Override
	public void Restart(){
	}
	
	@Override
	public void Stop(){
	}
	
	@Override
	public void Destroy(){
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public void ActivityResult(int requestCode, int resultCode, Intent data){
		
	}

	/**
	 *创建google横幅广告
	 */
	public void android_showAd(){
	// Only queues code 0, so the log line runs before the banner has been built on the handler's
	// thread.
	adHandler.sendEmptyMessage(0);		
    Log.e("android_createAd","android_createAd");
	}
	
	/**
	 *隐藏广告，未实现
	 */
	public void android_hideAd(){
	
	}
	
	/**
	 *打开google插页广告
	 */
	public void android_ShowInterstitialAd(){
	// Queues code 3, which loads a fresh interstitial and shows it once it has loaded.
	adHandler.sendEmptyMessage(3);
    Log.e("android_ShowInterstitialAd","android_ShowInterstitialAd");
	}			

	
	/**
	 *获取google广告失败原因
	 */
	private String getErrorReason(int errorCode) {
		// Codes outside the four listed cases leave the reason empty.
		String errorReason = "";
		switch(errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}
	
	/**
	 * 显示google插页广告
	 */
	public void displayInterstitial() {
		// interstitial is assigned only by code 3, so this must run after code 3 has been handled.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
