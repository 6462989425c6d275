/*
 * Sends a list of log strings in batches through AdNetwork.sendLog, with the header at the start
 * of each batch; the view argument is not kept.
 */
package mixview.sdk;

import java.util.List;

final class LogBatchThread extends Thread
{
	/**
	 * 事件串
	 */
	private final List logs;
	/**
	 * 头串
	 */
	private final String header;

	/**
	 * 构造LogBatchThread实例
	 * @param view MIXView实例
	 * @param logs 事件串
	 * @param header 头串
	 */
	LogBatchThread(MIXView view, List logs, String header)
	{
		this.logs = logs;
		this.header = header;
	}


	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run()
	{
		if (logs == null)
			return;
		StringBuilder sb = new StringBuilder();
		sb.append(header);
		// 每20条或最后一条时发送一次
		for (int i = 0, j = 0; i < logs.size(); i++) {
			j++;
			sb.append((String) logs.get(i));
			// Example: 45 entries give batches of 20, 20 and 5, while an empty list sends nothing.
			// Every entry must be a String, or the cast fails.
			if (j >= 20 || i == logs.size() - 1) {
				AdNetwork.sendLog(sb.toString());
				sb.delete(0, sb.length());
				sb.append(header);
				j = 0;
			}
		}
	}
}
