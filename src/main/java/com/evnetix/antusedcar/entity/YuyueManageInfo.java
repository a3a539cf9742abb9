package com.evnetix.antusedcar.entity;

/**
 * One booking (预约) of a store's car, as read by ParserJsonDatas.parserYuyueManageData. Pid is
 * the booked car's product id.
 */
public class YuyueManageInfo {
	private String AddTime;
	private String Mobile;
	private String Name;
	private int Pid;
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getPid() {
		return Pid;
	}
	public void setPid(int pid) {
		Pid = pid;
	}
}
