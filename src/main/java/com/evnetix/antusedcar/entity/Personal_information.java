/*
 * Keeps a user's profile values in fifteen String fields, each with a getter and setter that copy
 * the value without checks or conversion. Unlike the other beans in this package, every field
 * starts as an empty string, so a new instance returns an empty string rather than null for
 * anything not yet set.
 */
package com.evnetix.antusedcar.entity;

/*
 * 个人信息
 * */
public class Personal_information {
	/**
	 * The empty-string default only covers fields that were never assigned; a setter called with
	 * null stores null, so readers cannot count on a non-null value after that.
	 */
	private String uid = "";
	private String UserName = "";
	private String Email = "";
	private String Mobile = "";
	private String UserRid = "";
	private String StoreId = "";
	private String MallAGid = "";
	private String NickName = "";
	private String Avatar = "";
	/**
	 * Values that look numeric, such as PayGredits and RankCredits, are also held as Strings, so
	 * any arithmetic first needs the caller to parse them.
	 */
	private String PayGredits = "";
	private String RankCredits = "";
	private String VerifyEmail = "";
	private String VerifyMobile = "";
	private String LiftBanTime = "";
	private String Salt = "";

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getUserRid() {
		return UserRid;
	}

	public void setUserRid(String userRid) {
		UserRid = userRid;
	}

	public String getStoreId() {
		return StoreId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public String getMallAGid() {
		return MallAGid;
	}

	public void setMallAGid(String mallAGid) {
		MallAGid = mallAGid;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String avatar) {
		Avatar = avatar;
	}

	public String getPayGredits() {
		return PayGredits;
	}

	public void setPayGredits(String payGredits) {
		PayGredits = payGredits;
	}

	public String getRankCredits() {
		return RankCredits;
	}

	/**
	 * The setters and getters here are not in pair order (setVerifyMobile comes before
	 * getVerifyMobile, and setRankCredits comes after it), which has no effect on behaviour.
	 */
	public void setVerifyMobile(String verifyMobile) {
		VerifyMobile = verifyMobile;
	}

	public String getVerifyMobile() {
		return VerifyMobile;
	}

	public void setRankCredits(String rankCredits) {
		RankCredits = rankCredits;
	}

	public String getVerifyEmail() {
		return VerifyEmail;
	}

	public void setVerifyEmail(String verifyEmail) {
		VerifyEmail = verifyEmail;
	}

	public String getLiftBanTime() {
		return LiftBanTime;
	}

	public void setLiftBanTime(String liftBanTime) {
		LiftBanTime = liftBanTime;
	}

	public String getSalt() {
		return Salt;
	}

	public void setSalt(String salt) {
		Salt = salt;
	}

}
