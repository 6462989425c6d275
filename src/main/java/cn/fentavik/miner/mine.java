/*
 * Game entry activity built on Cocos2dxActivity. It loads the native game library, builds the GL
 * surface, and forwards every lifecycle callback to Base.ad, Base.esad and Base.ghad through the
 * LifeCycle interface, always after the superclass call and always in that fixed order. It also
 * opens and closes FlurryAgent sessions in onStart and onStop, and reports pause and resume to
 * MobclickAgent. A SharedPreferences flag makes it log the install channel to FlurryAgent only
 * once.
 */
package cn.fentavik.miner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fentavik.Base;
import com.fentavik.Fentavik;
import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 *mine类，游戏入口Activity
 */
public class mine extends Cocos2dxActivity {
	private Base base;
	static{
		// Runs once when the class is initialized, so the cocos2dcpp native library is loaded
		// before any activity callback runs.
		System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * 游戏入口，初始化广告等操作
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Assigned before Base is built and before any Create call, because the handlers in Fad,
		// Fadeasou and Fadgh read Base.mActivity when they run.
		Base.mActivity = this;
		base = new Base();
		Base.ad.Create();
		Base.esad.Create();
		
		Base.ghad.Create();
		
		new Fentavik();
		
		MobclickAgent.onError(this);
	}
	
	/**
	 * 创建Cocos2dxGLSurfaceView
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for an EGL config with 5, 6 and 5 bits for red, green and blue, no alpha, a 16-bit
		// depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5,6,5,0,16,8);
		return glSurfaceView;
	}
	
	/**
	 * 初始化Flurry SDK，初始化Flurry渠道名
	 */
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		// Starts as an empty string, so if reading the preference throws, the check below sees
		// neither null nor "no" and the channel event is skipped on this start.
		String channel = "";
		try {
			String pkgName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).packageName;
			SharedPreferences sharedata = getSharedPreferences(pkgName, MODE_PRIVATE);
			channel = sharedata.getString("channel", "no");
		} catch (Exception e) {
			/*error*/
		}
		// The stored flag reads as the default "no" until the block below writes "yes", so the
		// channel event is sent on the first start only, as long as that commit succeeds.
		if(channel==null||channel.equals("no")) {
			String Flurry_channel="";
			try{
				// If the resource lookup throws, the event is still logged, with an empty channel
				// id.
				Flurry_channel = this.getResources().getString(R.string.channel_id);
			}
			catch (Exception e) {
				/*error*/
			}
			if(Flurry_channel==null){
				Flurry_channel="ExampleStudio";
			}
			Map<String, String> m = new HashMap<String, String>();
			m.put("Game Channel ID", Flurry_channel);
			FlurryAgent.logEvent("Channel info ",m);
			try {
				String pkgName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).packageName;
				SharedPreferences.Editor sharedata = getSharedPreferences(pkgName, MODE_PRIVATE).edit();
				sharedata.putString("channel", "yes");
				sharedata.commit();
			} catch (Exception e) {
				/*error*/
			}
		}
		Base.ad.Start();
		Base.esad.Start();
		Base.ghad.Start();
	}
	
	/**
	 * 结束Flurry SDK收集数据
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		Base.ad.Stop();
		Base.esad.Stop();
		Base.ghad.Stop();
	}
	
	/**
	 * 活动重新启动时通知广告
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Base.ad.Restart();
		Base.esad.Restart();
		Base.ghad.Restart();
	}
	
	/**
	 * 停止数据收集统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		Base.ad.Pause();
		Base.esad.Pause();
		Base.ghad.Pause();
	}
	
	/**
	 * 停止广告
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// base is the instance made in onCreate; its timer is cancelled before the three Destroy
		// calls.
		base.timer.cancel();
		Base.ad.Destroy();
		Base.esad.Destroy();
		Base.ghad.Destroy();
	}
	
	/**
	 * 恢复统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Base.ad.Resume();
		Base.esad.Resume();
		Base.ghad.Resume();
	}
	
	/**
	 *  活动返回操作
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		Base.ad.ActivityResult(requestCode, resultCode, data);
		Base.esad.ActivityResult(requestCode, resultCode, data);
		Base.ghad.ActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 自定义活动声明周期
	 *
	 */
	public interface LifeCycle{
		/**
		 * Each method mirrors the activity callback of the same stage; mine calls it right after
		 * the matching superclass call, and ActivityResult gets the same three arguments as
		 * onActivityResult.
		 */
		public void Create();
		public void Start();
		public void Resume();
		public void Pause();
		public void Restart();
		public void Stop();
		public void Destroy();
		public void ActivityResult(int requestCode, int resultCode, Intent data);
	}
}
