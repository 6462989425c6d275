/*
 * Reloads the ad configuration on message 1: when online, it starts a worker thread that sends the
 * package name, version name, version code and channel to the config server, parses the JSON reply
 * and stores non-empty Ad and fullscreenAd values into Base, creating the banner from the first
 * usable Ad value.
 */
package com.fentavik;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

public class ConfigHandler extends Handler{
		public void handleMessage(Message msg) { // 处理消息
			switch (msg.what) {

			case 1:
				if (!Base.is_can_internet(Base.mActivity)) {
					Log.e("Parser", "no internet connection");
					return;
				}

				// A new thread keeps the blocking HTTP call off the handler's thread.
				new Thread(new Runnable() {
					public void run() {
						try {
							// get working items from server
							String package_name = Base.mActivity.getPackageName();
							String version_number = Base.android_get_game_version();
							String code_number = Base.android_get_game_code();
							String channel_code = Base.android_get_umeng_channel();

							String config_request_url = "http://config.games.example/deploy/aac.php?" + "package_name=" + package_name + "&version_number=" + version_number + "&code_number=" + code_number + "&channel_code=" + channel_code + "&";
							String response = Base.getData(Base.mActivity, config_request_url);
							Log.e("Parser :", response);
							JSONObject myjson = new JSONObject(response);
							Log.e("Parser :", myjson.length() + "");

							// Each key is read in its own try, so a missing Ad does not stop
							// fullscreenAd from applying, and an empty value keeps the previous
							// setting.
							try {
								String ad = myjson.getString("Ad");
								if (ad != null && ad != "" && !ad.equals("")) {
									Base.config_ad = ad;
									Base.create_banner();
								}
							} catch (Exception e) {
								Log.e("Parser", "ad failed");
							}

							try {
								String fullscreen = myjson.getString("fullscreenAd");
								if (fullscreen != null && fullscreen != "" && !fullscreen.equals("")) {
									Base.config_fullscreen = fullscreen;
								}
							} catch (Exception e) {
								Log.e("Parser", "fullscreen failed");
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.e("Parser", "parse failed");
						}
					}
				}).start();// 线程

				break;
			}
		}
	}
