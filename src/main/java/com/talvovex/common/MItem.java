package com.talvovex.common;

/**
 * One entry of the more-games list: its drawable id, title and link.
 */
public class MItem {
	private int imgId;
	private String name;
	private String link;

	public MItem(int imgId, String name, String link) {
		this.imgId = imgId;
		this.name = name;
		this.link = link;
	}

	public int getImgId() {
		return imgId;
	}

	public String getName() {
		return name;
	}

	public String getLink() {
		return link;
	}
}
