package com.kernal.businesslicense;

/**
 * Input for one business licence recognition call; both paths default to empty strings, not null.
 */
public class BusinessLicenseRecogParameter {
	/**
	 * 图像路径
	 */
	public String imageRecogPath = "";

	/**
	 * 切边图像保存路径
	 */
	public String imageCutpath = "";

	public int image_option = 0;// 图像处理参数
	public boolean isOpenImageCutFuction = false;// 是否启用切边功能（true表示开，false表示关）

	public int rgbdata[];
	public int rgbWidth;
	public int rgbHeight;
}
