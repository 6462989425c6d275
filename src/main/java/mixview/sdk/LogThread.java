/*
 * When started, sends one prepared log string with AdNetwork.sendLog on its own thread instead of
 * the caller's.
 */
package mixview.sdk;

final class LogThread extends Thread
{
	/**
	 * 事件串
	 */
	private final String message;

	/**
	 * 构造LogThread实例
	 * @param message 事件串
	 */
	LogThread(String message)
	{
		this.message = message;
	}

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run()
	{
		AdNetwork.sendLog(message);
	}
}
