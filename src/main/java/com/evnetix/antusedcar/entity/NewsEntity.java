/*
 * Plain holder: setters store values unchanged and getters return them. Only addtime, newsid,
 * shortdesc and title have getters; author, newstypeid, origin and url can only be set.
 */
package com.evnetix.antusedcar.entity;

/**
 * One row of a news list (热新闻, 车资讯, 车优惠), as read by ParserJsonDatas.parserNewsData.
 */
public class NewsEntity {
	private String addtime;
	private String author;
	/**
	 * Both ids are int, so a row that never sets them reads as 0 rather than null.
	 */
	private int newsid;
	private int newstypeid;
	private String origin;
	private String shortdesc;
	private String title;
	private String url;
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public int getNewsid() {
		return newsid;
	}
	public void setNewsid(int newsid) {
		this.newsid = newsid;
	}
	public void setNewstypeid(int newstypeid) {
		this.newstypeid = newstypeid;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getShortdesc() {
		return shortdesc;
	}
	public void setShortdesc(String shortdesc) {
		this.shortdesc = shortdesc;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
