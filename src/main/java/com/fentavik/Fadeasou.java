/*
 * Shows ads from the com.easou.ecom.mads SDK through message codes handled on adHandler. Create
 * queues code 3, which builds the InterstitialAdSwitch with a listener that shows an ad as soon as
 * one arrives. and_ShowInterstitialAd queues code 4, which starts a load, so every request loads a
 * new ad and shows it on arrival. and_showAd queues code 0, which initializes the SDK and places a
 * hidden banner at the bottom of Base.mRelativeLayout; the other lifecycle methods do nothing.
 */
package com.fentavik;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fentavik.miner.mine;

import com.easou.ecom.mads.AdSwitchLayout;
import com.easou.ecom.mads.AdSwitchListener;
import com.easou.ecom.mads.InterstitialAd;
import com.easou.ecom.mads.InterstitialAdSwitch;
import com.easou.ecom.mads.InterstitialAdSwitchListener;
import com.easou.ecom.mads.SDKInitial;

/**
 * 宜搜广告类
 */
public class Fadeasou implements mine.LifeCycle {
	/**
	 * One publisher id serves both the banner and the interstitial.
	 */
	public static final String PUBLISHER_ID="YOUR_EASOU_PUBLISHER_ID";		
	/**
	 * Null until code 3 runs; code 4 calls loadAd on it.
	 */
	InterstitialAdSwitch ad;
	
	/**盒子尺寸*/
	RelativeLayout.LayoutParams adLayoutParams;
	RelativeLayout.LayoutParams mLayoutParams;
	
	/**横幅广告监听*/
	AdSwitchListener bannerListener = new AdSwitchListener() {
		@Override
		public void onReceiveAd() {
			Log.e("easou_banner","banner onReceiveAd");
		}
		@Override
		public void onFailedToReceiveAd() {
			Log.e("easou_banner","banner onFailedToReceiveAd");
		}
		@Override
		public void onClick() {
			Log.e("easou_banner","banner onClick");
		}
		@Override
		public void onShowAd() {
			Log.e("easou_banner","banner onShowAd");
		}
	};

	/**处理异步消息*/
	Handler adHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            
	            case 0: {
	            	// 初始化接口
	            	SDKInitial.initialize(Base.mActivity);
	            	
	            	/**盒子尺寸*/
	            	adLayoutParams = new  RelativeLayout.LayoutParams
							(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					mLayoutParams =
							new RelativeLayout.LayoutParams
							(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
					
					// 构建自适应挂件并添加至内容展示位置
					AdSwitchLayout adSwitchLayout = new AdSwitchLayout(Base.mActivity,AdSwitchLayout.AdType.BANNER, PUBLISHER_ID);
					// 设置事件监听
					adSwitchLayout.setAdSwitchListener(bannerListener);
					//添加到活动 并设置大小和位置
					Base.mActivity.addContentView(Base.mRelativeLayout, adLayoutParams);
					//设置位置 ALIGN_PARENT_BOTTOM 底部靠边
					mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					Base.mRelativeLayout.addView(adSwitchLayout,mLayoutParams); 
					Base.mRelativeLayout.setVisibility(View.GONE);
					Log.e("easou", "easou banner created");
					break;
	            }
	            	
	            case 3: {
					ad = new InterstitialAdSwitch(Base.mActivity, InterstitialAd.AdSize.SIZE_300x250, PUBLISHER_ID);
					// 处理加载广告之后的回调
					ad.setInterstitialAdSwitchListener(new InterstitialAdSwitchListener() {
						@Override
						public void onReceiveAd() {
							Log.e("easou_Interstitial","fullscreen onReceiveAd");
							// Shows the ad as soon as a load started by code 4 completes; failures
							// are only logged, so nothing is shown in that case.
							ad.showAd(Base.mActivity);
						}

						@Override
						public void onFailedToReceiveAd() {
							Log.e("easou_Interstitial","fullscreen onFailedToReceiveAd");
						}

						@Override
						public void onClick() {
							Log.e("easou_Interstitial","fullscreen onClick");
						}

						@Override
						public void onAdDismiss() {
							Log.e("easou_Interstitial","fullscreen onAdDismiss");
						}
					});
					break;
	            }
	            
	            case 4:{
	            	// Needs code 3 to have run, because ad is assigned only there; the listener
	            	// set there does the display.
	            	ad.loadAd();
	            	break;
	            }
	         }
       }
	};

	/**
	 * java-c++接口：打开展示广告
	 * */
	public void and_showAd(){
		adHandler.sendEmptyMessage(0);
	}
	/**
	 * java-c++接口：打开插页广告
	 * */
	public void and_ShowInterstitialAd(){
	    Log.e("easou","try to show easou fullscreen ad");
		adHandler.sendEmptyMessage(4);
	}
	
	/**java-c++接口：隐藏广告，未实现*/
	public void and_hideAd(){
		
	}
	
	/**
	 * 重载生命周期
	 * */
	@Override
	public void Create() {
		// Only builds the interstitial object; nothing is loaded until and_ShowInterstitialAd
		// queues code 4.
		adHandler.sendEmptyMessage(3);
	}

	@Override
	public void Start() {

	}

	@Override
	public void Resume() {

	}

	@Override
	public void Pause() {
	
	}

	@Override
	public void Restart() {
	
	}

	@Override
	public void Stop() {
		
	}

	@Override
	public void ActivityResult(int requestCode, int resultCode, Intent data) {
	
	}

	@Override
	public void Destroy() {
		
	}

}
