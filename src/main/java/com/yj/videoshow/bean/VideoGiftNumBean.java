/*
 * Pairs a number with a name, both set only by the constructor; getName turns null into an empty
 * string.
 */
package com.yj.videoshow.bean;

public class VideoGiftNumBean {

	int number;
	String name;
	public VideoGiftNumBean(int digit, String message) {
		number = digit;
		name = message;
	}
	public String getName() {
		if (name == null)
			return "";

		return name;
	}
	public int getNumber() {
		return number;
	}

}
