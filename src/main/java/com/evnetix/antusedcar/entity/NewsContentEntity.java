/*
 * Carries one news item as a mutable bean: text fields such as Title, Body, ShortDesc and Url, the
 * time AddTime kept as an unparsed String, and int fields for counts, ordering and flags. The
 * accessors only copy values in and out, with no checks.
 */
package com.evnetix.antusedcar.entity;

public class NewsContentEntity {
	private String AddTime;
	private String Body	;
	/**
	 * The int fields default to 0 when never set, so an unset ClickCount or NewsId looks the same
	 * as a real zero.
	 */
	private int ClickCount;
	private int	Comments;
	private int	DisplayOrder;
	/**
	 * IsHome, IsShow and IsTop are plain ints rather than booleans; nothing here limits them to 0
	 * or 1, so any int is stored as given.
	 */
	private int	IsHome;
	private int	IsShow;
	private int	IsTop;
	private int	NewsId;
	private int NewsTypeId;
	private String ShortDesc;
	private String Title;
	private String Url;
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public String getBody() {
		return Body;
	}
	public void setBody(String body) {
		Body = body;
	}
	public int getClickCount() {
		return ClickCount;
	}
	public void setClickCount(int clickCount) {
		ClickCount = clickCount;
	}
	public int getComments() {
		return Comments;
	}
	public void setComments(int comments) {
		Comments = comments;
	}
	public int getDisplayOrder() {
		return DisplayOrder;
	}
	public void setDisplayOrder(int displayOrder) {
		DisplayOrder = displayOrder;
	}
	public int getIsHome() {
		return IsHome;
	}
	public void setIsHome(int isHome) {
		IsHome = isHome;
	}
	public int getIsShow() {
		return IsShow;
	}
	public void setIsShow(int isShow) {
		IsShow = isShow;
	}
	public int getIsTop() {
		return IsTop;
	}
	public void setIsTop(int isTop) {
		IsTop = isTop;
	}
	public int getNewsId() {
		return NewsId;
	}
	public void setNewsId(int newsId) {
		NewsId = newsId;
	}
	public int getNewsTypeId() {
		return NewsTypeId;
	}
	public void setNewsTypeId(int newsTypeId) {
		NewsTypeId = newsTypeId;
	}
	public String getShortDesc() {
		return ShortDesc;
	}
	public void setShortDesc(String shortDesc) {
		ShortDesc = shortDesc;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	
}
