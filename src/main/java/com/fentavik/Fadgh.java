/*
 * Shows full-screen ads named "default" from the MIXView SDK and receives its events through
 * MIXViewListener. Create queues code 0, which initializes the SDK, starts a preload and registers
 * this object as listener. gh_ShowInterstitialAd queues code 1, which shows the ad. Both codes run
 * on adHandler's thread in the order queued, so Create must be called before any show request. All
 * the listener callbacks are empty.
 */
package com.fentavik;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import mixview.sdk.MIXView;
import mixview.sdk.MIXViewListener;

import cn.fentavik.miner.mine;

/**
 * Guohe广告类
 */
public class Fadgh implements mine.LifeCycle , MIXViewListener {	
	/**处理异步消息*/
	Handler adHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            /**创建默认广告*/
	            case 0: {
	            	// 初始化接口
	            	MIXView.initWithID("YOUR_MIX_APP_ID", Base.mActivity);
	            	// 预加载广告
	            	String adName = "default";
	    			MIXView.preloadAd(adName);
	    			// Fadgh.this is needed because a plain this here would mean the anonymous
	    			// Handler.
	    			MIXView.setListener(Fadgh.this);
            		Log.e("ghSDK","CASE 0");
					break;
	            }
	            case 1: {
            		Log.e("ghSDK","CASE 1");
					String adName = "default";
					// 判断该广告是否预加载成功，如果成功，广告弹出
					if (MIXView.adIsReady(adName)) {
						//显示广告
						MIXView.showAd(Base.mActivity, adName);
					}
					else {
						//广告未加载成功，预加载，并弹出广告
						Log.i("MIXSDK", "Interstitial Ad is not ready");
						// When the ad is not ready, a new preload starts and showAd is called at
						// once, without waiting for mixViewPreloadSucceed.
						MIXView.preloadAd(adName);
						MIXView.showAd(Base.mActivity, adName);
					}
					break;
	            }
	            
	         }
       }
	};

	/**
	 * java-c++接口：显示广告，未实现
	 * */
	public void gh_showAd(){
	}
	/**
	 * java-c++接口：隐藏广告，未实现
	 * */
	public void gh_hideAd(){
	}
	
	/**
	 * java-c++接口：打开插页广告
	 * */
	public void gh_ShowInterstitialAd(){
		Log.e("guohe","try to show guohe fullscreen ad");
		adHandler.sendEmptyMessage(1);
	}

	
	/**
	 * 重载生命周期
	 * */
	@Override
	public void Create() {
		// 初始化接口
		adHandler.sendEmptyMessage(0);
	}

	/**
	 * The remaining lifecycle methods do nothing; MIXView is set up only through Create.
	 */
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
	
	/**
	 * 广告联盟接口函数： 广告预加载完成
	 */
	@Override
	public void mixViewPreloadSucceed(String name) {
	}
	
	/**
	 * 广告联盟接口函数： 广告预加载失败
	 */
	@Override
	public void mixViewDidFailtoLoadAd(String name) {
	}
	
	/**
	 * 广告联盟接口函数： 广告展示
	 */
	@Override
	public void mixViewDidShowAd(String name) {
	}
	
	/**
	 * 广告联盟接口函数： 广告被关闭
	 */
	@Override
	public void mixViewDidClosed(String name) {
	}
	
	/**
	 * 广告联盟接口函数： 广告展示失败
	 */
	@Override
	public void mixViewDidFailtoShowAd(String name) {
	}
	
	/**
	 * 广告联盟接口函数： 用户点击广告
	 */
	@Override
	public void mixViewDidClickedAd(String name) {
	}	
	
	/**
	 * 广告联盟接口函数： 无广告可展示
	 */
	@Override
	public void mixViewNoAdWillPresent(String name) {
	}
}
