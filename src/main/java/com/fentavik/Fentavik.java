/*
 * Static entry points, all prefixed c2d_, that each forward to a Base static method of matching
 * purpose. They return its result where there is one, and the three ad calls log their own name
 * first.
 */
package com.fentavik;

import android.util.Log;

/**
 * Fentavik 类
 */
public class Fentavik {
	/**打开更多游戏*/
	public static void c2d_moregames() {
		Base.and_mGames();
	}
	/**退出游戏*/
	public static void c2d_exit_game() {
		Base.and_exitGame();
	}
	/**分享*/
	public static void c2d_goShare() {
		Base.andoid_share();
	}
	/**显示广告 */
	public static void c2d_showAd() {
		Log.e("c2d_showAd","c2d_showAd");
		Base.and_showAd();
	}
	/**隐藏广告*/
	public static void c2d_hideAd() {
		Log.e("c2d_hideAd","c2d_hideAd");
		Base.and_hideAd();
	}
	/**显示插页广告*/
	public static void c2d_ShowInterstitialAd() {
		Log.e("c2d_ShowInterstitialAd","c2d_ShowInterstitialAd");
		Base.and_ShowInterstitialAd();
	}
	/**可分享*/
	public static boolean c2d_canShare() {
		return Base.and_canShare();
	}
	/**获取语言*/
	public static int c2d_getLanguage() {
		return Base.android_getLanguage();
	}
}
