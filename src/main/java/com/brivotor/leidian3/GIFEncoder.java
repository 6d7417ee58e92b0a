/*
 * Keeps the byte array passed in and hands all of it to BitmapFactory each time decodeImage is
 * called.
 */
package com.brivotor.leidian3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 把gif数据解码为Bitmap（第一帧）
 */
public class GIFEncoder {

	private byte[] data;

	public GIFEncoder(byte[] data) {
		this.data = data;
	}

	/**
	 * @return 解码得到的Bitmap，数据无法解码时返回null
	 */
	public Bitmap decodeImage() {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
