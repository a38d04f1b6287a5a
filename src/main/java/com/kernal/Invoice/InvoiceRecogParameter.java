/*
 * Plain settings object for one recognition call: image paths, option flags, and optional raw RGB
 * pixel data with its width and height.
 */
package com.kernal.Invoice;

public class InvoiceRecogParameter {
	/**
	 * 图像路径（两种情况：1.彩色图像；2.处理后图像）
	 */
	public String imageRecogPath = "";

	/**
	 * 发票图像路径（发票标准化后图像路径）与imageRecogPath相对应
	 */
	public String imageCutpath = "";

	public int image_option = 0;// 图像处理参数，
	public int result_option = 0;// 识别结果选项，
	public boolean isOpenImageCutFuction = false;// 是否启用发票截取功能（true表示开，false表示关）

	public int rgbdata[];
	public int rgbWidth;
	public int rgbHeight;
}
