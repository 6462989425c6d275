package mixview.sdk;

/**
 * 广告请求结果
 */
final class AdResult
{
	/**
	 * 广告内容(html)
	 */
	String content;
	/**
	 * 图片url
	 */
	String imageUrl;
	/**
	 * 标题
	 */
	String title;
	/**
	 * 点击上报url
	 */
	String clickUrl;
	/**
	 * 广告类型, "download"为下载
	 */
	String type;
	/**
	 * impression的编码url
	 */
	String extra;
	/**
	 * 自动关闭的秒数, 0为不关闭
	 */
	int timeout;
}
