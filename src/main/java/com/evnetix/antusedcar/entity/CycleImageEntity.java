package com.evnetix.antusedcar.entity;

/**
 * One picture of the home page carousel: its image URL and a caption.
 */
public class CycleImageEntity {
	private String url;
	private String content;
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
