/*
 * Gathers the values for one car into a mutable bean: name, contact and address text, three double
 * prices, int ids and a transfer count, and String fields for mileage, volume, standards, colours,
 * validity dates and an image. The accessors copy values without checks, and nothing here relates
 * the prices to each other or parses the date strings.
 */
package com.evnetix.antusedcar.entity;

/**
 * 爆款车详情页数据实体
 */
public class StarCarDetailEntity {
	private String ContactPhone;//联系电话
	private String CarAddress;//地址
	private String CarColor;//车辆颜色
	private String Name;//车辆名称
	/**
	 * Prices are doubles, so binary rounding can show through: storing 0.1 + 0.2 in ShopPrice
	 * reads back as 0.30000000000000004. This matters if a caller sums prices or compares them
	 * exactly.
	 */
	private double ShopPrice;//卖价
	private double MarketPrice;//市场价
	private double NewPrice;//新车价
	/**
	 * Pid and StoreId are ints that default to 0, so a record whose id was never set reports 0;
	 * StarCarDetailImageEntity carries the same two fields with the same types.
	 */
	private int Pid;//车id
	private int StoreId;
	/**
	 * DrivingMileage is a String here, while StarCarMoreEntity holds a field of the same name as a
	 * double, so moving a value between the two needs an explicit conversion.
	 */
	private String DrivingMileage;//行车里程
	private String OutputVolume;	//排量
	private String EmissionStandard;	//排放标准
	private String InteriorColor;	//内饰颜色
	private String AnnualInspection;	//年检有效期
	private String CoerciveTime;	//交强险有效期
	private int TransferNumber;	//过户次数
	/**
	 * ShowImg holds a single String, so this bean carries one image value; per-image rows with an
	 * order and a main-image flag are held in StarCarDetailImageEntity.
	 */
	private String ShowImg;
	private String OnTime;
	public String getOnTime() {
		return OnTime;
	}
	public void setOnTime(String onTime) {
		OnTime = onTime;
	}
	public double getNewPrice() {
		return NewPrice;
	}
	public void setNewPrice(double newPrice) {
		NewPrice = newPrice;
	}
	public String getContactPhone() {
		return ContactPhone;
	}
	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}
	public String getCarColor() {
		return CarColor;
	}
	public void setCarColor(String carColor) {
		CarColor = carColor;
	}
	public String getCarAddress() {
		return CarAddress;
	}
	public void setCarAddress(String carAddress) {
		CarAddress = carAddress;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public double getShopPrice() {
		return ShopPrice;
	}
	public void setShopPrice(double shopPrice) {
		ShopPrice = shopPrice;
	}
	public double getMarketPrice() {
		return MarketPrice;
	}
	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}
	public int getPid() {
		return Pid;
	}
	public void setPid(int pid) {
		Pid = pid;
	}
	public int getStoreId() {
		return StoreId;
	}
	public void setStoreId(int storeId) {
		StoreId = storeId;
	}
	public String getDrivingMileage() {
		return DrivingMileage;
	}
	public void setDrivingMileage(String drivingMileage) {
		DrivingMileage = drivingMileage;
	}
	public String getOutputVolume() {
		return OutputVolume;
	}
	public void setOutputVolume(String outputVolume) {
		OutputVolume = outputVolume;
	}
	public String getEmissionStandard() {
		return EmissionStandard;
	}
	public void setEmissionStandard(String emissionStandard) {
		EmissionStandard = emissionStandard;
	}
	public String getInteriorColor() {
		return InteriorColor;
	}
	public void setInteriorColor(String interiorColor) {
		InteriorColor = interiorColor;
	}
	public String getAnnualInspection() {
		return AnnualInspection;
	}
	public void setAnnualInspection(String annualInspection) {
		AnnualInspection = annualInspection;
	}
	public String getCoerciveTime() {
		return CoerciveTime;
	}
	public void setCoerciveTime(String coerciveTime) {
		CoerciveTime = coerciveTime;
	}
	public int getTransferNumber() {
		return TransferNumber;
	}
	public void setTransferNumber(int transferNumber) {
		TransferNumber = transferNumber;
	}
	public String getShowImg() {
		return ShowImg;
	}
	public void setShowImg(String showImg) {
		ShowImg = showImg;
	}
	
}
