package com.syralin.cooker.commonlib.bean;

/**
 * A function or category shown with a name and icons: img1 the normal icon, img2 the selected
 * one. A Lable built with one icon uses it for both.
 */
public class Lable {

	private String name;
	private int img1;
	private int img2;

	public Lable(String name, int img1) {
		this(name, img1, img1);
	}

	public Lable(String name, int img1, int img2) {
		this.name = name;
		this.img1 = img1;
		this.img2 = img2;
	}

	public String getName() {
		return name;
	}

	public int getImg1() {
		return img1;
	}

	public int getImg2() {
		return img2;
	}
}
