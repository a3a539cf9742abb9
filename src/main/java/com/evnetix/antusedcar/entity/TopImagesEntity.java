package com.evnetix.antusedcar.entity;

/**
 * One banner of the home page top images, as read by ParserJsonDatas.parserTopImagesData.
 */
public class TopImagesEntity {
	private String banner_pic;
	private String banner_title;
	private String banner_url;
	public void setBanner_pic(String banner_pic) {
		this.banner_pic = banner_pic;
	}
	public void setBanner_title(String banner_title) {
		this.banner_title = banner_title;
	}
	public void setBanner_url(String banner_url) {
		this.banner_url = banner_url;
	}
}
