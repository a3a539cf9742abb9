/*
 * Holds the server endpoints and image path prefixes as fixed strings that callers use as they are
 * or append to. Some end in a query key or a slash and only become usable once an id or file name
 * is appended, such as NEWS_DETAIL, BrandLogo and IMAGETITTLE. The rest are complete request URLs.
 */
package com.evnetix.antusedcar.utils;

/**
 * Only constants; nothing is computed at run time, so changing the host means editing each string.
 */
public class UrlUtils
{
	// 注册接口：
	public static final String Register = "http://carapp.example/app/home/Register";
	/**
	 * Takes no query, unlike CITY_LIST below.
	 */
	public static final String PROVINCE_LIST = "http://carapp.example/app/tool/ProvinceList";
	/**
	 * Ends with the query key, so the id is appended directly: CITY_LIST + 12 gives
	 * .../CityList/?ProvinceId=12.
	 */
	public static final String CITY_LIST = "http://carapp.example/app/tool/CityList/?ProvinceId=";
	// 车牌品牌请求地址
	public static final String GetPP = "http://carapp.example/app/home/GetBrand";
	/** 星级车源 */
	public static final String STAR_CARLIST = "http://carapp.example/app/home/MXCar";
	/**
	 * Same path as STAR_CARLIST_MORE except for the letter case of Home.
	 */
	public static final String GETProduct = "http://carapp.example/app/Home/ProductList";
	/** 获取验证 */
	public static final String GET_SMSCODE = "http://carapp.example/app/home/getVerificationCode";

	/** 修改用户信息 */
	public static final String UpdateUserInfo = "http://carapp.example/app/home/UpdateUserInfo";
	/** 发问题给我们 */
	public static final String UserFeedfack = "http://carapp.example/app/home/UserFeedfack";
	/** 登录 */
	public static final String Login = "http://carapp.example/app/home/Login";

	/** 查找密码 */
	public static final String FIND_PASSWORD = "http://carapp.example/app/home/FindPwd";
	/** 在售 */
	public static final String STAR_CARLIST_MORE = "http://carapp.example/app/home/ProductList";

	/**
	 * Endpoint whose path asks for the newest version number and update address.
	 */
	public static final String UPDATAAPP = "http://carapp.example/app/home/GetNewVersionsNumberAndUpdateAddress";
	/** 浏览量 */
	public static final String Get_BrowseProduct = "http://carapp.example/app/home/GetBrowseProduct";
	/**
	 * A complete URL, unlike NEWS_DETAIL, which needs the id appended.
	 */
	public static final String PRODUCT_INFO = "http://carapp.example/app/home/GetProductInfo";
	/** 测试邮箱是否唯一 */
	public static final String TestEmail = "http://carapp.example/app/home/TestEmail";
	/** 测试手机是否唯一 */
	public static final String TestPhone = "http://carapp.example/app/home/TestPhone";
	/** 获取轮播图 */
	public static final String GetAdvertList = "http://carapp.example/app/Home/GetAdvertList";
	/** 新闻详情url */
	public static final String NEWS_DETAIL = "http://carapp.example/app/news/details?newsId=";

	/** 新闻数据接口 */
	public static final String NEWS_CHEZIXUN = "http://carapp.example/app/home/GetNewList";
	/** 品牌logo */
	public static final String BrandLogo = "http://carapp.example/upload/brandlibrary/thumb100_100/";

	/** 添加收藏 */
	public static final String ADD_Collection = "http://carapp.example/app/home/AddFavorite";
	/** 删除收藏 */
	public static final String Delete_Collection = "http://carapp.example/app/home/DelFavorite";
	/** 获取收藏 */
	public static final String Get_Collection = "http://carapp.example/app/home/GetFavorite";

	/** 车辆预约 */
	public static final String YUYUE_MANAGE = "http://carapp.example/app/home/GetBookRecordsList";
	/** 车辆商品图片数组 */
	public static final String PRODUCT_IMAGE_LIST = "http://carapp.example/app/home/GetProductImages";
	/** 车辆列表图片 */
	public static final String IMAGEString1 = "http://carapp.example/upload/store/";

	/**
	 * Not a full URL: it starts and ends with a slash, so it sits between IMAGEString1 plus a path
	 * segment and a file name. For example, IMAGEString1 + 7 + IMAGEString2 + a.jpg gives
	 * .../upload/store/7/product/show/thumb300_200/a.jpg.
	 */
	public static final String IMAGEString2 = "/product/show/thumb300_200/";
	/** 寄售车源 */
	public static final String JISHOU_CARLIST = "http://carapp.example/app/home/GetJSCar";

	/** 上传用户头像 */
	public static final String uploaduseravatar = "http://carapp.example/app/tool/upload?operation=uploaduseravatar";
	/** 显示用户头像路径 */
	public static final String IMAGETITTLE = "http://carapp.example/upload/user/thumb100_100/";
	/** 提交申请车商 */
	public static final String AddStore = "http://carapp.example/app/home/AddStoreApply";
	/** 是否拥有车商 */
	public static final String GetUserStoreState = "http://carapp.example/app/Home/GetUserStoreState";
	/** 提交我要卖车 */
	public static final String SUBMITMARKET_PHONE = "http://carapp.example/app/home/SubmitMakePhone";

	/** 修改产品状态接口 */
	public static final String UpdateProductState = "http://carapp.example/app/Home/UpdateProductState";
	/** 更多配置数据接口 */
	public static final String MORE_ARGUMENTS = "http://carapp.example/app/home/GetCarPeiZhiInfo";

}
