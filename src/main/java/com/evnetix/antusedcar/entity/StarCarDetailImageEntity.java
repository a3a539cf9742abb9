/*
 * Describes one image row for a car: its PImgId, the owning Pid and StoreId, a DisplayOrder int
 * and the image String, all set and read through plain accessors.
 */
package com.evnetix.antusedcar.entity;

public class StarCarDetailImageEntity {
	private int Pid;
	private int DisplayOrder;
	/**
	 * Only 0 and 1 are named in the note, but any int is stored unchanged.
	 */
	private int IsMain;//是否为主图0   1 为主图
	private int PImgId;
	private String ShowImg;
	private int StoreId;
	public int getPid() {
		return Pid;
	}
	public void setPid(int pid) {
		Pid = pid;
	}
	public int getDisplayOrder() {
		return DisplayOrder;
	}
	public void setDisplayOrder(int displayOrder) {
		DisplayOrder = displayOrder;
	}
	public int getIsMain() {
		return IsMain;
	}
	public void setIsMain(int isMain) {
		IsMain = isMain;
	}
	public int getPImgId() {
		return PImgId;
	}
	public void setPImgId(int pImgId) {
		PImgId = pImgId;
	}
	public String getShowImg() {
		return ShowImg;
	}
	public void setShowImg(String showImg) {
		ShowImg = showImg;
	}
	public int getStoreId() {
		return StoreId;
	}
	public void setStoreId(int storeId) {
		StoreId = storeId;
	}
	
}
