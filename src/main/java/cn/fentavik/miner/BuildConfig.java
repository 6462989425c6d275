package cn.fentavik.miner;

/**
 *BuildConfig类，记录是否需要调试模式。
 *
 */
public final class BuildConfig {
	/**
	 * 调试模式  false表示关闭，true表示开启
	 * */
	public final static boolean DEBUG = false;
}
