/*
 * Converts JSON response text into lists of the app's entity objects. There is one static method
 * per kind of response, and no state is shared between calls. Each method parses the text with
 * org.json, then walks either an array under a fixed key or a single object, copying named fields
 * into a new entity through its setters. An entity is added to the result only after all of its
 * fields have been read. Any JSONException is caught and printed, and the method then returns
 * whatever list it had built so far, so callers get an empty or shortened list rather than an
 * exception. Two overloads append to a list passed in by the caller instead of starting a new one.
 */
package com.evnetix.antusedcar.utils;

import com.evnetix.antusedcar.entity.CarAnquanInfo;
import com.evnetix.antusedcar.entity.CarBiansuxiangInfo;
import com.evnetix.antusedcar.entity.CarBoliInfo;
import com.evnetix.antusedcar.entity.CarCaokongInfo;
import com.evnetix.antusedcar.entity.CarChelunInfo;
import com.evnetix.antusedcar.entity.CarCheshenInfo;
import com.evnetix.antusedcar.entity.CarDengguangInfo;
import com.evnetix.antusedcar.entity.CarDipanInfo;
import com.evnetix.antusedcar.entity.CarDuomeitiInfo;
import com.evnetix.antusedcar.entity.CarFadongjiInfo;
import com.evnetix.antusedcar.entity.CarGaokejiInfo;
import com.evnetix.antusedcar.entity.CarJibencanshuInfo;
import com.evnetix.antusedcar.entity.CarKongtiaoInfo;
import com.evnetix.antusedcar.entity.CarNeipeizhiInfo;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.evnetix.antusedcar.entity.CarWaipeizhiInfo;
import com.evnetix.antusedcar.entity.CarZuoyiInfo;
import com.evnetix.antusedcar.entity.NewsContentEntity;
import com.evnetix.antusedcar.entity.NewsEntity;
import com.evnetix.antusedcar.entity.StarCarDetailEntity;
import com.evnetix.antusedcar.entity.StarCarDetailImageEntity;
import com.evnetix.antusedcar.entity.StarCarEntity;
import com.evnetix.antusedcar.entity.StarCarMoreEntity;
import com.evnetix.antusedcar.entity.TopImagesEntity;
import com.evnetix.antusedcar.entity.YuyueManageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：解析json数据
 */
public class ParserJsonDatas {
    // 首页顶部轮播图片数据
    public static List<TopImagesEntity> parserTopImagesData(String jsonString) {
        // The list is created before the try block so that every return path has it. A parse
        // failure leaves it empty, or holding only the banners read before the failing element.
        List<TopImagesEntity> list = new ArrayList<TopImagesEntity>();
        // 使用json工具解析json数据
        try {
            // If the text is not a JSON object, the constructor throws JSONException and the empty
            // list is returned.
            JSONObject jsonTotal = new JSONObject(jsonString);
            // Unlike the other parsers in this class, which read "message", this response nests
            // its rows two levels down: the top object's "data" object holds the "rows" array. If
            // either key is missing, the getter throws and nothing is parsed.
            JSONObject jsonData = jsonTotal.getJSONObject("data");
            JSONArray jsonArray = jsonData.getJSONArray("rows");
            // There is one banner per array element, kept in array order. An empty "rows" array
            // gives an empty list without any exception.
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws if an element is not an object, which ends the loop at that
                // index.
                JSONObject json = jsonArray.getJSONObject(i);
                TopImagesEntity topImagesEntity = new TopImagesEntity();
                // All three banner fields must be present. If one is absent, getString throws,
                // this element is never added, and the loop stops, so any later rows are lost as
                // well.
                topImagesEntity.setBanner_pic(json.getString("banner_pic"));
                topImagesEntity.setBanner_title(json.getString("banner_title"));
                topImagesEntity.setBanner_url(json.getString("banner_url"));
                // Because the banner is added only after every setter has run, a half-filled
                // entity never reaches the list.
                list.add(topImagesEntity);
            }
            // This is the normal exit; the result holds exactly jsonArray.length() banners.
            return list;
        } catch (JSONException e) {
            // The failure is only printed, so the caller receives a list that may be shorter than
            // the array and gets no other signal.
            e.printStackTrace();
        }
        // This is reached only after a caught JSONException and returns the partial list.
        return list;

    }

    // 首页明星推荐汽车数据
    public static List<StarCarEntity> parserStarCarData(String jsonString) {

        // The list starts empty and stays empty when the text is not a JSON object or has no
        // "message" array.
        List<StarCarEntity> list = new ArrayList<StarCarEntity>();
        // 使用json工具解析json数据
        try {
            JSONObject jsonTotal = new JSONObject(jsonString);
            // "message" must be an array here, whereas the detail parsers below expect an object
            // under the same key.
            JSONArray jsonArray = jsonTotal.getJSONArray("message");
            // The loop runs a fixed four times instead of jsonArray.length(). An array with more
            // than four entries contributes only its first four. With fewer, getJSONObject throws
            // at the first missing index: for a three-element array, indexes 0 to 2 are added,
            // index 3 throws, and the method returns three cars.
            for (int i = 0; i < 4; i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // 实例化一个数据存储对象
                StarCarEntity starCarEntity = new StarCarEntity();
                // Numeric fields are read with getInt or getDouble, so each key must be present
                // and hold a number. Otherwise JSONException ends parsing and this car is dropped.
                starCarEntity.setDisplayorder(json.getInt("displayorder"));
                starCarEntity.setDrivingMileage(json.getDouble("DrivingMileage"));
                starCarEntity.setEmissionStandard(json.getString("EmissionStandard"));
                starCarEntity.setStoreid(json.getInt("storeid"));
                starCarEntity.setIsbest(json.getInt("isbest"));
                starCarEntity.setIshot(json.getInt("ishot"));
                starCarEntity.setIsnew(json.getInt("isnew"));
                starCarEntity.setName(json.getString("name"));
                starCarEntity.setNewPrice(json.getDouble("NewPrice"));
                // OnTime is kept as the raw string; no date parsing happens here.
                starCarEntity.setOnTime(json.getString("OnTime"));
                starCarEntity.setOutputVolume(json.getDouble("OutputVolume"));
                starCarEntity.setPid(json.getInt("pid"));
                starCarEntity.setShopprice(json.getDouble("shopprice"));
                // The picture address joins a fixed upload base, the store id, the thumb300_200
                // folder and the file name. For example, storeid 12 and showimg "a.jpg" give a
                // path ending in /store/12/product/show/thumb300_200/a.jpg. storeid is read a
                // second time here rather than taken from the entity.
                starCarEntity.setShowimg("http://cars.example/upload/store/" + json.getInt("storeid")
                        + "/product/show/thumb300_200/" + json.getString("showimg"));
                starCarEntity.setState(json.getInt("state"));

                // Only fully built cars are added, so every list entry has all of its fields set.
                list.add(starCarEntity);
            }

        } catch (JSONException e) {
            // After this, the method falls through to the shared return with whatever cars were
            // already added.
            e.printStackTrace();
        }
        // This single return covers both outcomes, giving zero to four cars depending on how far
        // parsing got.
        return list;
    }

    // 首页精品二手汽车数据
    public static List<StarCarEntity> parserJishouCarData(String jsonString) {
        // This uses the same field mapping as the featured-car parser, but it is driven by the
        // real array length, so every element under "message" is read.
        List<StarCarEntity> list = new ArrayList<StarCarEntity>();
        // 使用json工具解析json数据
        try {
            JSONObject jsonTotal = new JSONObject(jsonString);
            // A missing or non-array "message" throws at this point and leaves the list empty.
            JSONArray jsonArray = jsonTotal.getJSONArray("message");
            // An empty array yields an empty list. One bad element stops the loop and keeps the
            // cars before it.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // 实例化一个数据存储对象
                StarCarEntity starCarEntity = new StarCarEntity();
                // Keys are looked up case-sensitively, so "DrivingMileage" and "displayorder" must
                // match the response exactly.
                starCarEntity.setDisplayorder(json.getInt("displayorder"));
                starCarEntity.setDrivingMileage(json.getDouble("DrivingMileage"));
                starCarEntity.setEmissionStandard(json.getString("EmissionStandard"));
                starCarEntity.setStoreid(json.getInt("storeid"));
                starCarEntity.setIsbest(json.getInt("isbest"));
                starCarEntity.setIshot(json.getInt("ishot"));
                starCarEntity.setIsnew(json.getInt("isnew"));
                starCarEntity.setName(json.getString("name"));
                starCarEntity.setNewPrice(json.getDouble("NewPrice"));
                starCarEntity.setOnTime(json.getString("OnTime"));
                starCarEntity.setOutputVolume(json.getDouble("OutputVolume"));
                starCarEntity.setPid(json.getInt("pid"));
                starCarEntity.setShopprice(json.getDouble("shopprice"));
                // The image path is built the same way as for the featured cars, using the
                // thumb300_200 folder, so a change to the upload layout must be made in both
                // places.
                starCarEntity.setShowimg("http://cars.example/upload/store/" + json.getInt("storeid")
                        + "/product/show/thumb300_200/" + json.getString("showimg"));
                starCarEntity.setState(json.getInt("state"));

                // A car is appended only after all of its fields have been set.
                list.add(starCarEntity);
            }
        } catch (JSONException e) {
            // Earlier cars stay in the list, and the failing car and everything after it are
            // skipped.
            e.printStackTrace();
        }
        return list;
    }

    /*
     * 更多汽车信息
     */
    // 一、第一次加载更多汽车
    public static List<StarCarMoreEntity> parserCarMoreData(String jsonString) {
        // This one-argument form starts a fresh list. The two-argument overload below extends an
        // existing list instead, so a caller can build one list across several responses.
        List<StarCarMoreEntity> list = new ArrayList<StarCarMoreEntity>();
        // 使用json工具解析json数据
        try {
            JSONObject jsonTotal = new JSONObject(jsonString);
            // Each element of the "message" array becomes one car summary.
            JSONArray jsonArray = jsonTotal.getJSONArray("message");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // 实例化一个数据存储对象
                StarCarMoreEntity carMoreEntity = new StarCarMoreEntity();
                // Field keys mix lower and upper initial letters ("brandsName", "CarAddress",
                // "Coty"), and each must match the response exactly.
                carMoreEntity.setBrandsName(json.getString("brandsName"));
                carMoreEntity.setCarAddress(json.getString("CarAddress"));
                carMoreEntity.setStoreid(json.getInt("storeid"));
                carMoreEntity.setCoty(json.getInt("Coty"));
                // Mileage is read as a double here, unlike the recommended-car parser further
                // down, which keeps it as text.
                carMoreEntity.setDrivingMileage(json.getDouble("DrivingMileage"));
                // The image key here is "image" rather than "showimg", but the address is built
                // the same way. For example, storeid 5 and image "c.jpg" give a path ending in
                // /store/5/product/show/thumb300_200/c.jpg.
                carMoreEntity.setImage("http://cars.example/upload/store/" + json.getInt("storeid")
                        + "/product/show/thumb300_200/" + json.getString("image"));
                carMoreEntity.setLevelGrade(json.getString("LevelGrade"));
                carMoreEntity.setName(json.getString("name"));
                carMoreEntity.setOnTime(json.getString("OnTime"));
                carMoreEntity.setPid(json.getInt("pid"));
                // rowId is copied as an int. This method does not use it to order or de-duplicate
                // the rows.
                carMoreEntity.setRowId(json.getInt("rowId"));
                carMoreEntity.setShopprice(json.getDouble("shopprice"));
                // The car is added only once complete, so a failure partway through an element
                // drops just that element and the ones after it.
                list.add(carMoreEntity);
            }
            // On success the list has one entry per array element.
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This returns the cars parsed before a JSONException.
        return list;
    }

    // 二、添加汽车
    public static List<StarCarMoreEntity> parserCarMoreData(List<StarCarMoreEntity> list_all,
            String jsonString) {

        // 使用json工具解析json数据
        try {
            // Instead of creating a list, this overload appends to the caller's list_all, which is
            // changed in place and also returned, so the argument and the result are the same
            // object.
            JSONObject jsonTotal = new JSONObject(jsonString);
            JSONArray jsonArray = jsonTotal.getJSONArray("message");
            // New cars go after whatever list_all already held, so earlier responses keep their
            // position at the front.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // 实例化一个数据存储对象
                StarCarMoreEntity carMoreEntity = new StarCarMoreEntity();
                // The field mapping is identical to the one-argument form, so any key change has
                // to be made in both methods.
                carMoreEntity.setBrandsName(json.getString("brandsName"));
                carMoreEntity.setCarAddress(json.getString("CarAddress"));
                carMoreEntity.setStoreid(json.getInt("storeid"));
                carMoreEntity.setCoty(json.getInt("Coty"));
                carMoreEntity.setDrivingMileage(json.getDouble("DrivingMileage"));
                // The image address uses the same thumb300_200 path scheme as the first-load
                // parser.
                carMoreEntity.setImage("http://cars.example/upload/store/" + json.getInt("storeid")
                        + "/product/show/thumb300_200/" + json.getString("image"));
                carMoreEntity.setLevelGrade(json.getString("LevelGrade"));
                carMoreEntity.setName(json.getString("name"));
                carMoreEntity.setOnTime(json.getString("OnTime"));
                carMoreEntity.setPid(json.getInt("pid"));
                carMoreEntity.setRowId(json.getInt("rowId"));
                carMoreEntity.setShopprice(json.getDouble("shopprice"));
                // Each car is appended as soon as it is complete. If a later element fails, the
                // cars already appended from this response remain in list_all even though the
                // method stopped early.
                list_all.add(carMoreEntity);
            }
            // This returns the same reference the caller passed in, now longer by the number of
            // elements parsed.
            return list_all;
        } catch (JSONException e) {
            // list_all is not rolled back, so it keeps its earlier contents plus any cars from
            // this response that were parsed before the failure.
            e.printStackTrace();
        }
        // On failure the caller still gets list_all back, never a new list.
        return list_all;
    }

    /*
     * 解析汽车详情信息
     */
    // 汽车详情车辆信息
    public static List<StarCarDetailEntity> parserCarDetailData(String jsonString) {
        // The detail response carries one object rather than an array under "message", so this
        // list ends with either zero or one entry.
        List<StarCarDetailEntity> list = new ArrayList<StarCarDetailEntity>();

        // 使用json工具解析json数据
        try {
            JSONObject jsonTotal = new JSONObject(jsonString);
            // If "message" is missing or is not an object, getJSONObject throws and the empty list
            // is returned.
            JSONObject json = jsonTotal.getJSONObject("message");

            StarCarDetailEntity carDetailEntity = new StarCarDetailEntity();
            // Dates such as AnnualInspection and CoerciveTime are stored as the strings received.
            carDetailEntity.setAnnualInspection(json.getString("AnnualInspection"));
            carDetailEntity.setCarAddress(json.getString("CarAddress"));
            // StoreId and Pid use keys with a capital first letter here, unlike the lowercase
            // "storeid" and "pid" of the list parsers.
            carDetailEntity.setStoreId(json.getInt("StoreId"));
            carDetailEntity.setCoerciveTime(json.getString("CoerciveTime"));
            carDetailEntity.setCarColor(json.getString("CarColor"));
            carDetailEntity.setNewPrice(json.getDouble("NewPrice"));
            // TransferNumber must be numeric, because getInt throws otherwise and the whole detail
            // is lost.
            carDetailEntity.setTransferNumber(json.getInt("TransferNumber"));
            // DrivingMileage and OutputVolume are taken as strings here, while the list parsers
            // read keys of the same names as doubles.
            carDetailEntity.setDrivingMileage(json.getString("DrivingMileage"));
            carDetailEntity.setEmissionStandard(json.getString("EmissionStandard"));
            carDetailEntity.setInteriorColor(json.getString("InteriorColor"));
            carDetailEntity.setName(json.getString("Name"));
            // ShopPrice, NewPrice and MarketPrice are read as doubles, so each must be a number in
            // the response.
            carDetailEntity.setShopPrice(json.getDouble("ShopPrice"));
            carDetailEntity.setOnTime(json.getString("OnTime"));
            carDetailEntity.setOutputVolume(json.getString("OutputVolume"));
            carDetailEntity.setContactPhone(json.getString("ContactPhone"));
            carDetailEntity.setPid(json.getInt("Pid"));
            carDetailEntity.setMarketPrice(json.getDouble("MarketPrice"));
            // The detail picture uses the larger thumb600_450 folder. For example, StoreId 7 and
            // ShowImg "b.jpg" give a path ending in /store/7/product/show/thumb600_450/b.jpg.
            carDetailEntity
                    .setShowImg("http://cars.example/upload/store/" + json.getInt("StoreId")
                            + "/product/show/thumb600_450/" + json.getString("ShowImg"));

            // The entity is added only after every field has been read, so one missing key yields
            // an empty list rather than a partly filled detail.
            list.add(carDetailEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller gets a list of size zero on any failure, and size one otherwise.
        return list;
    }

    // 汽车详情展示图片
    public static List<StarCarDetailImageEntity> parserCarDetailImageData(String jsonString) {
        // This builds the gallery for one car, with one image entity per element of the "message"
        // array, in the order the server sent them.
        List<StarCarDetailImageEntity> list = new ArrayList<StarCarDetailImageEntity>();
        // 使用json工具解析json数据
        try {
            JSONObject jsonTotal = new JSONObject(jsonString);
            JSONArray jsonArray = jsonTotal.getJSONArray("message");
            // Nothing here sorts by DisplayOrder; the value is only stored.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // 实例化一个数据存储对象
                StarCarDetailImageEntity carDetailImageEntity = new StarCarDetailImageEntity();
                // DisplayOrder, StoreId, IsMain, PImgId and Pid are all read as ints, so a
                // non-numeric value in any of them drops this image and the rest.
                carDetailImageEntity.setDisplayOrder(json.getInt("DisplayOrder"));
                carDetailImageEntity.setStoreId(json.getInt("StoreId"));
                // IsMain is stored as the raw int; it is not interpreted here.
                carDetailImageEntity.setIsMain(json.getInt("IsMain"));
                carDetailImageEntity.setPImgId(json.getInt("PImgId"));
                carDetailImageEntity.setPid(json.getInt("Pid"));
                // Gallery images use the same thumb600_450 folder as the detail picture, built
                // from this element's own StoreId.
                carDetailImageEntity.setShowImg("http://cars.example/upload/store/"
                        + json.getInt("StoreId") + "/product/show/thumb600_450/"
                        + json.getString("ShowImg"));
                // 每次向列表中添加对象
                list.add(carDetailImageEntity);
            }
            // On success there is one entry per gallery element.
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This returns the images read before a JSONException.
        return list;
    }

    /*
     * 名车资讯数据
     */
    public static List<NewsEntity> parserNewsData(String jsonString) {
        // The one-argument news parser starts a new list. The two-argument overload below appends
        // to an existing one.
        List<NewsEntity> list = new ArrayList<NewsEntity>();
        // 使用json工具解析json数据
        try {
            JSONObject jsonTotal = new JSONObject(jsonString);
            JSONArray jsonArray = jsonTotal.getJSONArray("message");
            // Each element of "message" becomes one news entry. An empty array gives an empty
            // list.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                NewsEntity newsEntity = new NewsEntity();
                newsEntity.setAddtime(json.getString("addtime"));
                newsEntity.setAuthor(json.getString("author"));
                // newsid and newstypeid must be numeric; any other field is taken with getString.
                newsEntity.setNewsid(json.getInt("newsid"));
                newsEntity.setNewstypeid(json.getInt("newstypeid"));
                newsEntity.setOrigin(json.getString("origin"));
                newsEntity.setShortdesc(json.getString("shortdesc"));
                newsEntity.setTitle(json.getString("title"));
                // The url field is stored unchanged, with no base prefix, unlike the image fields
                // of the car parsers.
                newsEntity.setUrl(json.getString("url"));
                // An item is added only after all eight fields have been read.
                list.add(newsEntity);
            }
            // On success there is one entry per news element.
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This returns the items parsed before a failure.
        return list;
    }

    // 二、追加资讯数据
    public static List<NewsEntity> parserNewsData(List<NewsEntity> list_all, String jsonString) {

        // 使用json工具解析json数据
        try {
            // This overload writes into the caller's list_all and returns that same object, so the
            // caller's list grows as a side effect.
            JSONObject jsonTotal = new JSONObject(jsonString);
            JSONArray jsonArray = jsonTotal.getJSONArray("message");
            // Items are appended after whatever list_all already contained.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);

                NewsEntity newsEntity = new NewsEntity();
                // The field mapping matches the one-argument news parser and has to be kept in
                // step with it.
                newsEntity.setAddtime(json.getString("addtime"));
                newsEntity.setAuthor(json.getString("author"));
                newsEntity.setNewsid(json.getInt("newsid"));
                newsEntity.setNewstypeid(json.getInt("newstypeid"));
                newsEntity.setOrigin(json.getString("origin"));
                newsEntity.setShortdesc(json.getString("shortdesc"));
                newsEntity.setTitle(json.getString("title"));
                newsEntity.setUrl(json.getString("url"));
                // Appending per item means that a failure on a later element leaves the earlier
                // items of this response in list_all.
                list_all.add(newsEntity);
            }
            // This returns the caller's own list, now extended.
            return list_all;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On failure, list_all is returned with whatever had been appended before the exception.
        return list_all;
    }

    // 资讯内容解析详情
    public static List<NewsContentEntity> parserNewsContentData(String jsonString) {

        // The article body is a single object, so the list holds zero or one entry.
        List<NewsContentEntity> list = new ArrayList<NewsContentEntity>();
        // 使用json工具解析json数据
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // "message" must be an object here. An array or a missing key throws and leaves the
            // list empty.
            JSONObject json = jsonObject.getJSONObject("message");
            NewsContentEntity newsContentEntity = new NewsContentEntity();
            // The keys are "Title" and "Body" with capital letters, unlike the lowercase "title"
            // used by the news list.
            newsContentEntity.setTitle(json.getString("Title"));
            // Body is kept as the raw string from the response; no markup is stripped or decoded
            // here.
            newsContentEntity.setBody(json.getString("Body"));
            list.add(newsContentEntity);
            // This returns a one-entry list once both fields have been read.
            return list;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This returns an empty list after any JSONException.
        return list;
    }

    // 车辆属性解析
    public static List<CarAnquanInfo> parserCaranquData(String jsonString) {
        // This is the first of the spec-group parsers, which all read a "message" object holding
        // one sub-object per group. Each parser reads only its own sub-object key, so the same
        // text can be given to every one of them, and a missing group empties only that group's
        // list.
        List<CarAnquanInfo> list_anqu = new ArrayList<CarAnquanInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            // If "carAnQuanInfo" is missing or is not an object, getJSONObject throws and this
            // group's list is empty.
            JSONObject json_anqu = json.getJSONObject("carAnQuanInfo");
            CarAnquanInfo anquanInfo = new CarAnquanInfo();
            // Every spec value, ids included, is stored as a string, so callers display or compare
            // these values as text.
            anquanInfo.setLordDeputyDirversSeatAirbag(json_anqu.getString("LordDeputyDirversSeatAirbag"));
            anquanInfo.setBeforeAndAffterTheHeadAirbag(json_anqu.getString("BeforeAndAffterTheHeadAirbag"));
            // APIID and CarID are read in each spec group, so every group entity carries its own
            // copy of both ids.
            anquanInfo.setAPIID(json_anqu.getString("APIID"));
            anquanInfo.setCarID(json_anqu.getString("CarID"));
            anquanInfo.setChildSeatInterface(json_anqu.getString("ChildSeatInterface"));
            anquanInfo.setControlLock(json_anqu.getString("ControlLock"));
            anquanInfo.setEngineElectronicAntitheft(json_anqu.getString("EngineElectronicAntitheft"));
            anquanInfo.setFrontAndRearSideAirbags(json_anqu.getString("FrontAndRearSideAirbags"));
            anquanInfo.setKeylessEntrySystem(json_anqu.getString("KeylessEntrySystem"));
            anquanInfo.setKeylessStartSystem(json_anqu.getString("KeylessStartSystem"));
            anquanInfo.setKneeAirbag(json_anqu.getString("KneeAirbag"));
            anquanInfo.setLordDeputyDirversSeatAirbag(json_anqu.getString("LordDeputyDirversSeatAirbag"));
            anquanInfo.setPressureMonitoringDevice(json_anqu.getString("PressureMonitoringDevice"));
            // Keys are matched exactly as written, for example "RmeoteKey" and "SagetyBeltPrompt",
            // so any rename here must match the response key letter for letter.
            anquanInfo.setRmeoteKey(json_anqu.getString("RmeoteKey"));
            anquanInfo.setSagetyBeltPrompt(json_anqu.getString("SagetyBeltPrompt"));
            anquanInfo.setZeroPressureContinuedTravel(json_anqu.getString("ZeroPressureContinuedTravel"));
            // The group entity is added only once every key has been read. A single missing key
            // gives an empty list.
            list_anqu.add(anquanInfo);
            return list_anqu;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This returns an empty list after a JSONException.
        return list_anqu;

    }

    /**
     * This reads the gearbox group under "carBianSuXiangInfo" and gives a list of zero or one
     * entry.
     */
    public static List<CarBiansuxiangInfo> parserCarbiansuData(String jsonString) {
        List<CarBiansuxiangInfo> list_biansu = new ArrayList<CarBiansuxiangInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            // A missing "carBianSuXiangInfo" sub-object fails here without affecting the other
            // groups' parsers.
            JSONObject json_biansuxiang = json.getJSONObject("carBianSuXiangInfo");
            CarBiansuxiangInfo biansuxiangInfo = new CarBiansuxiangInfo();
            biansuxiangInfo.setAbbreviation(json_biansuxiang.getString("Abbreviation"));
            biansuxiangInfo.setAPIID(json_biansuxiang.getString("APIID"));
            biansuxiangInfo.setCarID(json_biansuxiang.getString("CarID"));
            // The key is matched exactly as "GrarNum", so the setter and the JSON key name differ
            // in no way that could be changed on one side alone.
            biansuxiangInfo.setGrarNum(json_biansuxiang.getString("GrarNum"));
            biansuxiangInfo.setType(json_biansuxiang.getString("Type"));
            list_biansu.add(biansuxiangInfo);
            // On success, the list holds the single gearbox entity.
            return list_biansu;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_biansu;
    }

    /**
     * This reads the glass and mirror group under "carBoLiInfo", following the same single-object
     * pattern.
     */
    public static List<CarBoliInfo> parserCarboliData(String jsonString) {
        List<CarBoliInfo> list_boli = new ArrayList<CarBoliInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_boli = json.getJSONObject("carBoLiInfo");
            CarBoliInfo boliInfo = new CarBoliInfo();
            // "AntiGtlare" and "MirrorElectricAdiustment" are lookup keys and must match the
            // response spelling exactly.
            boliInfo.setAntiGtlare(json_boli.getString("AntiGtlare"));
            boliInfo.setAPIID(json_boli.getString("APIID"));
            boliInfo.setCarID(json_boli.getString("CarID"));
            boliInfo.setCeZheCurtain(json_boli.getString("CeZheCurtain"));
            boliInfo.setCosmeticMirror(json_boli.getString("CosmeticMirror"));
            boliInfo.setElectricWindow(json_boli.getString("ElectricWindow"));
            boliInfo.setFold(json_boli.getString("Fold"));
            boliInfo.setMemory(json_boli.getString("Memory"));
            boliInfo.setMirrorElectricAdiustment(json_boli.getString("MirrorElectricAdiustment"));
            boliInfo.setPreventClampsHand(json_boli.getString("PreventClampsHand"));
            boliInfo.setPrivacyglass(json_boli.getString("Privacyglass"));
            boliInfo.setRearviewMirrorHeating(json_boli.getString("RearviewMirrorHeating"));
            boliInfo.setRearWiper(json_boli.getString("RearWiper"));
            boliInfo.setSensingWipers(json_boli.getString("SensingWipers"));
            boliInfo.setUltravioletRays(json_boli.getString("UltravioletRays"));
            boliInfo.setYangCurtain(json_boli.getString("YangCurtain"));
            // The entity is added only after all sixteen lookups have succeeded.
            list_boli.add(boliInfo);
            return list_boli;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_boli;
    }

    /**
     * This reads the handling group under "carCaoKongInfo". All values are strings, including the
     * "ABS" key, whose name is all capitals.
     */
    public static List<CarCaokongInfo> parserCarcaokongData(String jsonString) {
        List<CarCaokongInfo> list_caokong = new ArrayList<CarCaokongInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_caokong = json.getJSONObject("carCaoKongInfo");
            CarCaokongInfo caokongInfo = new CarCaokongInfo();
            caokongInfo.setABS(json_caokong.getString("ABS"));
            caokongInfo.setAPIID(json_caokong.getString("APIID"));
            // AutomaticParking is read here and again in the high-tech group, each time from its
            // own sub-object.
            caokongInfo.setAutomaticParking(json_caokong.getString("AutomaticParking"));
            caokongInfo.setAxleLimitedSlip(json_caokong.getString("AxleLimitedSlip"));
            caokongInfo.setBrakingForceDistribution(json_caokong
                    .getString("BrakingForceDistribution"));
            caokongInfo.setBraleAssist(json_caokong.getString("BraleAssist"));
            caokongInfo.setCarID(json_caokong.getString("CarID"));
            caokongInfo.setCentralDifferential(json_caokong.getString("CentralDifferential"));
            caokongInfo.setDifferentialLocking(json_caokong.getString("DifferentialLocking"));
            // "DifferetialMechanism" and "BraleAssist" are matched exactly as written.
            caokongInfo.setDifferetialMechanism(json_caokong.getString("DifferetialMechanism"));
            caokongInfo.setFrontAxleLimitedSlip(json_caokong.getString("FrontAxleLimitedSlip"));
            caokongInfo.setStabilityControl(json_caokong.getString("StabilityControl"));
            caokongInfo.setSteepSlopeSlowlyDescending(json_caokong
                    .getString("SteepSlopeSlowlyDescending"));
            caokongInfo.setTractionControl(json_caokong.getString("TractionControl"));
            caokongInfo.setUpslopeAuxiliary(json_caokong.getString("UpslopeAuxiliary"));
            caokongInfo.setVariableSuspension(json_caokong.getString("VariableSuspension"));
            // The result holds one entity when every key was present.
            list_caokong.add(caokongInfo);
            return list_caokong;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_caokong;
    }

    /**
     * This reads the wheel and brake group under "carCheLunInfo".
     */
    public static List<CarChelunInfo> parserCarchelunData(String jsonString) {
        List<CarChelunInfo> list_chelun = new ArrayList<CarChelunInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_chelun = json.getJSONObject("carCheLunInfo");
            CarChelunInfo chelunInfo = new CarChelunInfo();
            chelunInfo.setAPIID(json_chelun.getString("APIID"));
            chelunInfo.setBrakeType(json_chelun.getString("BrakeType"));
            chelunInfo.setCarID(json_chelun.getString("CarID"));
            chelunInfo.setFrontBrakeType(json_chelun.getString("FrontBrakeType"));
            chelunInfo.setFrontTyreSpecifications(json_chelun.getString("FrontTyreSpecifications"));
            chelunInfo.setParkingBrakeType(json_chelun.getString("ParkingBrakeType"));
            // "SpareTrieSpecifications" and "TypreSpecifications" are literal keys and must match
            // the response exactly.
            chelunInfo.setSpareTrieSpecifications(json_chelun.getString("SpareTrieSpecifications"));
            chelunInfo.setTypreSpecifications(json_chelun.getString("TypreSpecifications"));
            // This entity is added only after all eight fields have been set.
            list_chelun.add(chelunInfo);
            return list_chelun;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_chelun;
    }

    /**
     * This reads the body dimensions group under "carCheShenInfo". Measurements such as Length and
     * KerbMass stay as strings, with no unit conversion.
     */
    public static List<CarCheshenInfo> parserCarcheshenData(String jsonString) {
        List<CarCheshenInfo> list_cheshen = new ArrayList<CarCheshenInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_cheshen = json.getJSONObject("carCheShenInfo");
            CarCheshenInfo cheshenInfo = new CarCheshenInfo();
            cheshenInfo.setAPIID(json_cheshen.getString("APIID"));
            // BodyStructure appears in this group, in the chassis group and in the basic group,
            // and each parser reads its own copy.
            cheshenInfo.setBodyStructure(json_cheshen.getString("BodyStructure"));
            cheshenInfo.setCarID(json_cheshen.getString("CarID"));
            cheshenInfo.setCompartmentVolume(json_cheshen.getString("CompartmentVolume"));
            cheshenInfo.setFrontTrack(json_cheshen.getString("FrontTrack"));
            cheshenInfo.setHeight(json_cheshen.getString("Height"));
            cheshenInfo.setKerbMass(json_cheshen.getString("KerbMass"));
            cheshenInfo.setLength(json_cheshen.getString("Length"));
            // "MailVolume" and "MinnumGroundClearance" are literal keys.
            cheshenInfo.setMailVolume(json_cheshen.getString("MailVolume"));
            cheshenInfo.setMinnumGroundClearance(json_cheshen.getString("MinnumGroundClearance"));
            cheshenInfo.setNumberOfDoors(json_cheshen.getString("NumberOfDoors"));
            cheshenInfo.setNumberOfSeats(json_cheshen.getString("NumberOfSeats"));
            cheshenInfo.setRearWheel(json_cheshen.getString("RearWheel"));
            cheshenInfo.setWheelbase(json_cheshen.getString("Wheelbase"));
            cheshenInfo.setWidth(json_cheshen.getString("Width"));
            // This returns a one-entry list after a complete read.
            list_cheshen.add(cheshenInfo);
            return list_cheshen;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_cheshen;
    }

    /**
     * This reads the lighting group under "carDengGuangInfo".
     */
    public static List<CarDengguangInfo> parserCardengguangData(String jsonString) {
        List<CarDengguangInfo> list_dengguang = new ArrayList<CarDengguangInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_dengguang = json.getJSONObject("carDengGuangInfo");
            CarDengguangInfo dengguangInfo = new CarDengguangInfo();
            dengguangInfo.setAdaptiveLight(json_dengguang.getString("AdaptiveLight"));
            dengguangInfo.setAPIID(json_dengguang.getString("APIID"));
            dengguangInfo.setAtmosphereLamp(json_dengguang.getString("AtmosphereLamp"));
            dengguangInfo.setAutomaticHeadlights(json_dengguang.getString("AutomaticHeadlights"));
            dengguangInfo.setCarID(json_dengguang.getString("CarID"));
            dengguangInfo.setDaytimeWalkLamp(json_dengguang.getString("DaytimeWalkLamp"));
            dengguangInfo.setFrontFogLamp(json_dengguang.getString("FrontFogLamp"));
            dengguangInfo.setHeadlightAdjusting(json_dengguang.getString("HeadlightAdjusting"));
            dengguangInfo.setHeadlightCleaning(json_dengguang.getString("HeadlightCleaning"));
            dengguangInfo.setHighBeam(json_dengguang.getString("HighBeam"));
            dengguangInfo.setLowBeam(json_dengguang.getString("LowBeam"));
            dengguangInfo.setSteeringHeadlamp(json_dengguang.getString("SteeringHeadlamp"));
            // "SteeringSuxiliaryLamp" is matched exactly as written.
            dengguangInfo.setSteeringSuxiliaryLamp(json_dengguang.getString("SteeringSuxiliaryLamp"));
            // The lighting entity is added only when all of its keys were found.
            list_dengguang.add(dengguangInfo);
            return list_dengguang;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_dengguang;
    }

    /**
     * This reads the chassis group under "carDiPanInfo".
     */
    public static List<CarDipanInfo> parserCardipanData(String jsonString) {
        List<CarDipanInfo> list_dipan = new ArrayList<CarDipanInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_dipan = json.getJSONObject("carDiPanInfo");
            CarDipanInfo dipanInfo = new CarDipanInfo();
            dipanInfo.setAPIID(json_dipan.getString("APIID"));
            dipanInfo.setBodyStructure(json_dipan.getString("BodyStructure"));
            dipanInfo.setCarID(json_dipan.getString("CarID"));
            // CentralDifferentialStructure is read here, while the handling group reads a separate
            // "CentralDifferential" key.
            dipanInfo.setCentralDifferentialStructure(json_dipan
                    .getString("CentralDifferentialStructure"));
            dipanInfo.setDrivingMethod(json_dipan.getString("DrivingMethod"));
            dipanInfo.setFourWheelDriveForm(json_dipan.getString("FourWheelDriveForm"));
            dipanInfo.setFrontSuspensionType(json_dipan.getString("FrontSuspensionType"));
            dipanInfo.setPowerType(json_dipan.getString("PowerType"));
            dipanInfo.setSuspensionType(json_dipan.getString("SuspensionType"));
            // This gives a one-entry list on success and an empty one otherwise.
            list_dipan.add(dipanInfo);
            return list_dipan;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_dipan;
    }

    /**
     * This reads the multimedia group under "carDuoMeiTiInfo".
     */
    public static List<CarDuomeitiInfo> parserCarduomeitiData(String jsonString) {
        List<CarDuomeitiInfo> list_duomeiti = new ArrayList<CarDuomeitiInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_duomeiti = json.getJSONObject("carDuoMeiTiInfo");
            CarDuomeitiInfo duomeitiInfo = new CarDuomeitiInfo();
            duomeitiInfo.setAPIID(json_duomeiti.getString("APIID"));
            duomeitiInfo.setAux(json_duomeiti.getString("Aux"));
            duomeitiInfo.setBluetoothPhone(json_duomeiti.getString("BluetoothPhone"));
            duomeitiInfo.setCarID(json_duomeiti.getString("CarID"));
            duomeitiInfo.setConsoleScreen(json_duomeiti.getString("ConsoleScreen"));
            duomeitiInfo.setExternalSoundSource(json_duomeiti.getString("ExternalSoundSource"));
            // "GPS" and "TV" are all-capital keys that must match the response exactly.
            duomeitiInfo.setGPS(json_duomeiti.getString("GPS"));
            // "LoundspeakersNum" is stored as a string even though it names a count.
            duomeitiInfo.setLoundspeakersNum(json_duomeiti.getString("LoundspeakersNum"));
            duomeitiInfo.setMultimediaSystem(json_duomeiti.getString("MultimediaSystem"));
            duomeitiInfo.setOrientationOfInteraction(json_duomeiti
                    .getString("OrientationOfInteraction"));
            duomeitiInfo.setPowerSupply(json_duomeiti.getString("PowerSupply"));
            duomeitiInfo.setRearLcdScreen(json_duomeiti.getString("RearLcdScreen"));
            duomeitiInfo.setSpeakerBrand(json_duomeiti.getString("SpeakerBrand"));
            duomeitiInfo.setTV(json_duomeiti.getString("TV"));
            // The entity is added after all fourteen fields have been read.
            list_duomeiti.add(duomeitiInfo);
            return list_duomeiti;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_duomeiti;
    }

    /**
     * This reads the engine group under "carFaDongJiInfo", which has the most fields of any spec
     * group.
     */
    public static List<CarFadongjiInfo> parserCarfadongjiData(String jsonString) {
        List<CarFadongjiInfo> list_fadongji = new ArrayList<CarFadongjiInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_fadongji = json.getJSONObject("carFaDongJiInfo");
            CarFadongjiInfo fadongjiInfo = new CarFadongjiInfo();
            fadongjiInfo.setAPIID(json_fadongji.getString("APIID"));
            fadongjiInfo.setCarID(json_fadongji.getString("CarID"));
            fadongjiInfo.setCompressionRatio(json_fadongji.getString("CompressionRatio"));
            fadongjiInfo.setCylinderBy(json_fadongji.getString("CylinderBy"));
            fadongjiInfo.setCylinderExhaustForm(json_fadongji.getString("CylinderExhaustForm"));
            fadongjiInfo.setCylinderHeadMeterial(json_fadongji.getString("CylinderHeadMeterial"));
            fadongjiInfo.setCylinderMaterial(json_fadongji.getString("CylinderMaterial"));
            // Cylinders and Displacement stay as strings, so numeric comparisons would need
            // parsing by the caller.
            fadongjiInfo.setCylinders(json_fadongji.getString("Cylinders"));
            fadongjiInfo.setDisplacement(json_fadongji.getString("Displacement"));
            fadongjiInfo.setEnvironmentalProtection(json_fadongji.getString("EnvironmentalProtection"));
            fadongjiInfo.setFuel(json_fadongji.getString("Fuel"));
            fadongjiInfo.setFuelForm(json_fadongji.getString("FuelForm"));
            // "FuleWay", "CylinderHeadMeterial" and "GasDistrbutionMechanism" are literal keys.
            fadongjiInfo.setFuleWay(json_fadongji.getString("FuleWay"));
            fadongjiInfo.setGasDistrbutionMechanism(json_fadongji.getString("GasDistrbutionMechanism"));
            fadongjiInfo.setIntakeForm(json_fadongji.getString("IntakeForm"));
            fadongjiInfo.setMaxHorsepower(json_fadongji.getString("MaxHorsepower"));
            fadongjiInfo.setMaxPower(json_fadongji.getString("MaxPower"));
            fadongjiInfo.setMaxPowerSpeed(json_fadongji.getString("MaxPowerSpeed"));
            fadongjiInfo.setMaxTorque(json_fadongji.getString("MaxTorque"));
            fadongjiInfo.setMaxTorqueSpeed(json_fadongji.getString("MaxTorqueSpeed"));
            fadongjiInfo.setModel(json_fadongji.getString("Model"));
            fadongjiInfo.setSpecialTechnology(json_fadongji.getString("SpecialTechnology"));
            fadongjiInfo.setTrip(json_fadongji.getString("Trip"));
            fadongjiInfo.setValvePerCylinder(json_fadongji.getString("ValvePerCylinder"));
            // A single absent key among the engine fields leaves this list empty.
            list_fadongji.add(fadongjiInfo);
            return list_fadongji;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_fadongji;
    }

    /**
     * This reads the high-tech group under "carGaoKeJiInfo".
     */
    public static List<CarGaokejiInfo> parserCargaokejiData(String jsonString) {
        List<CarGaokejiInfo> list_gaokeji = new ArrayList<CarGaokejiInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_gaokeji = json.getJSONObject("carGaoKeJiInfo");
            CarGaokejiInfo gaokejiInfo = new CarGaokejiInfo();
            // The key "Activesafety" has a lowercase "s", unlike the camel case of the other keys,
            // and lookups are case-sensitive.
            gaokejiInfo.setActivesafety(json_gaokeji.getString("Activesafety"));
            gaokejiInfo.setActiveSteering(json_gaokeji.getString("ActiveSteering"));
            gaokejiInfo.setAdaptiveCruiseControl(json_gaokeji.getString("AdaptiveCruiseControl"));
            gaokejiInfo.setAPIID(json_gaokeji.getString("APIID"));
            gaokejiInfo.setAutomaticParking(json_gaokeji.getString("AutomaticParking"));
            gaokejiInfo.setAuxiliary(json_gaokeji.getString("Auxiliary"));
            gaokejiInfo.setCarID(json_gaokeji.getString("CarID"));
            gaokejiInfo.setEngineStartStop(json_gaokeji.getString("EngineStartStop"));
            gaokejiInfo.setLaneDepartureWarning(json_gaokeji.getString("LaneDepartureWarning"));
            gaokejiInfo.setLcdScreen(json_gaokeji.getString("LcdScreen"));
            gaokejiInfo.setNightVisionSystem(json_gaokeji.getString("NightVisionSystem"));
            gaokejiInfo.setPanoramicCamera(json_gaokeji.getString("PanoramicCamera"));
            // This returns the single entity once all twelve keys have been read.
            list_gaokeji.add(gaokejiInfo);
            return list_gaokeji;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_gaokeji;
    }

    /**
     * This reads the basic parameters group under "carJiBenCanShuInfo".
     */
    public static List<CarJibencanshuInfo> parserCarjibenData(String jsonString) {
        List<CarJibencanshuInfo> list_jiben = new ArrayList<CarJibencanshuInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_jiben = json.getJSONObject("carJiBenCanShuInfo");
            CarJibencanshuInfo jibenInfo = new CarJibencanshuInfo();
            jibenInfo.setAPIID(json_jiben.getString("APIID"));
            jibenInfo.setAverageConsumptionOfCertification(json_jiben.getString("AverageConsumptionOfCertification"));
            jibenInfo.setBodyStructure(json_jiben.getString("BodyStructure"));
            jibenInfo.setCarID(json_jiben.getString("CarID"));
            jibenInfo.setEngine(json_jiben.getString("Engine"));
            jibenInfo.setGearbox(json_jiben.getString("Gearbox"));
            jibenInfo.setLevelGrade(json_jiben.getString("LevelGrade"));
            // LongHighWith is read as one string value, not as three separate dimensions.
            jibenInfo.setLongHighWith(json_jiben.getString("LongHighWith"));
            jibenInfo.setManufacturers(json_jiben.getString("Manufacturers"));
            jibenInfo.setMaximumSpeed(json_jiben.getString("MaximumSpeed"));
            jibenInfo.setMeasuredAcceleration(json_jiben.getString("MeasuredAcceleration"));
            jibenInfo.setMeasuredBrake(json_jiben.getString("MeasuredBrake"));
            jibenInfo.setMeasuredFuelConsumption(json_jiben.getString("MeasuredFuelConsumption"));
            jibenInfo.setMeasuredGroundClearance(json_jiben.getString("MeasuredGroundClearance"));
            // The long fuel-consumption keys are matched letter for letter.
            jibenInfo.setMinistryOfIntegratedFuelConsumption(json_jiben.getString("MinistryOfIntegratedFuelConsumption"));
            jibenInfo.setOfficialAcceleration(json_jiben.getString("OfficialAcceleration"));
            jibenInfo.setVehicleQuality(json_jiben.getString("VehicleQuality"));
            // The entity is added after every basic field has been set.
            list_jiben.add(jibenInfo);
            return list_jiben;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_jiben;
    }

    /**
     * This reads the air-conditioning group under "carKongTiaoInfo".
     */
    public static List<CarKongtiaoInfo> parserCarkongtiaoData(String jsonString) {
        List<CarKongtiaoInfo> list_kongtiao = new ArrayList<CarKongtiaoInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_kongtiao = json.getJSONObject("carKongTiaoInfo");
            CarKongtiaoInfo kongtiaoInfo = new CarKongtiaoInfo();
            kongtiaoInfo.setAirConditioning(json_kongtiao.getString("AirConditioning"));
            kongtiaoInfo.setAPIID(json_kongtiao.getString("APIID"));
            kongtiaoInfo.setCarID(json_kongtiao.getString("CarID"));
            kongtiaoInfo.setControlMethod(json_kongtiao.getString("ControlMethod"));
            kongtiaoInfo.setRearAirConditioning(json_kongtiao.getString("RearAirConditioning"));
            kongtiaoInfo.setRearSeatVents(json_kongtiao.getString("RearSeatVents"));
            // "Regrigerator" and "TemperatureCXontrol" are literal keys.
            kongtiaoInfo.setRegrigerator(json_kongtiao.getString("Regrigerator"));
            kongtiaoInfo.setTemperatureCXontrol(json_kongtiao.getString("TemperatureCXontrol"));
            // This gives a one-entry list on success.
            list_kongtiao.add(kongtiaoInfo);
            return list_kongtiao;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_kongtiao;
    }

    /**
     * This reads the interior group under "carNeiPeiZhiInfo".
     */
    public static List<CarNeipeizhiInfo> parserCarneipeizhiData(String jsonString) {
        List<CarNeipeizhiInfo> list_neipei = new ArrayList<CarNeipeizhiInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_neipei = json.getJSONObject("carNeiPeiZhiInfo");
            CarNeipeizhiInfo neipeizhiInfo = new CarNeipeizhiInfo();
            neipeizhiInfo.setAPIID(json_neipei.getString("APIID"));
            neipeizhiInfo.setCarID(json_neipei.getString("CarID"));
            neipeizhiInfo.setCruiseControl(json_neipei.getString("CruiseControl"));
            // "DrivingComputerDispaly" is matched exactly as written, and "HUD" and "FullLCDPanel"
            // keep their capital letters.
            neipeizhiInfo.setDrivingComputerDispaly(json_neipei.getString("DrivingComputerDispaly"));
            neipeizhiInfo.setFullLCDPanel(json_neipei.getString("FullLCDPanel"));
            neipeizhiInfo.setHUD(json_neipei.getString("HUD"));
            neipeizhiInfo.setLeatherSteeringWheel(json_neipei.getString("LeatherSteeringWheel"));
            neipeizhiInfo.setMultifunctionSteeringWheel(json_neipei
                    .getString("MultifunctionSteeringWheel"));
            neipeizhiInfo.setParkingRadar(json_neipei.getString("ParkingRadar"));
            neipeizhiInfo.setReverseVideoPhotography(json_neipei
                    .getString("ReverseVideoPhotography"));
            neipeizhiInfo.setSteeringWheelAdjustment(json_neipei
                    .getString("SteeringWheelAdjustment"));
            neipeizhiInfo.setSteeringWheelHeating(json_neipei.getString("SteeringWheelHeating"));
            neipeizhiInfo.setSteeringWheelMemory(json_neipei.getString("SteeringWheelMemory"));
            neipeizhiInfo.setSteeringWheelOfElectricControl(json_neipei
                    .getString("SteeringWheelOfElectricControl"));
            neipeizhiInfo.setSteeringWheelShift(json_neipei.getString("SteeringWheelShift"));
            // This entity is added only after all fifteen lookups have succeeded.
            list_neipei.add(neipeizhiInfo);
            return list_neipei;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_neipei;
    }

    /**
     * This reads the exterior group under "carWaiPeiZhiInfo".
     */
    public static List<CarWaipeizhiInfo> parserCarwaipeizhiData(String jsonString) {
        List<CarWaipeizhiInfo> list_waipei = new ArrayList<CarWaipeizhiInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_waipei = json.getJSONObject("carWaiPeiZhiInfo");
            CarWaipeizhiInfo waipeizhiInfo = new CarWaipeizhiInfo();
            waipeizhiInfo.setAluminumAlloyWheels(json_waipei.getString("AluminumAlloyWheels"));
            waipeizhiInfo.setAPIID(json_waipei.getString("APIID"));
            waipeizhiInfo.setAppearancePackage(json_waipei.getString("AppearancePackage"));
            waipeizhiInfo.setCarID(json_waipei.getString("CarID"));
            waipeizhiInfo.setElectricSkylight(json_waipei.getString("ElectricSkylight"));
            waipeizhiInfo.setElectricSuctionDoor(json_waipei.getString("ElectricSuctionDoor"));
            waipeizhiInfo.setElectricTrunk(json_waipei.getString("ElectricTrunk"));
            // Every exterior value is a string, including equipment flags such as RoofRack.
            waipeizhiInfo.setInductionReserve(json_waipei.getString("InductionReserve"));
            waipeizhiInfo.setPanoramicSunroof(json_waipei.getString("PanoramicSunroof"));
            waipeizhiInfo.setRoofRack(json_waipei.getString("RoofRack"));
            waipeizhiInfo.setSlideDoor(json_waipei.getString("SlideDoor"));
            // This returns one entity when the group is complete.
            list_waipei.add(waipeizhiInfo);
            return list_waipei;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_waipei;
    }

    /**
     * This reads the seat group under "carZuoYiInfo".
     */
    public static List<CarZuoyiInfo> parserCarzuoyiData(String jsonString) {
        List<CarZuoyiInfo> list_zuoyi = new ArrayList<CarZuoyiInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject json = jsonObject.getJSONObject("message");
            JSONObject json_zuoyi = json.getJSONObject("carZuoYiInfo");
            CarZuoyiInfo zuoyiInfo = new CarZuoyiInfo();
            zuoyiInfo.setAPIID(json_zuoyi.getString("APIID"));
            // "BackDowmMode" is a literal key.
            zuoyiInfo.setBackDowmMode(json_zuoyi.getString("BackDowmMode"));
            zuoyiInfo.setCarID(json_zuoyi.getString("CarID"));
            zuoyiInfo.setDriverSeatElectricAdjustment(json_zuoyi
                    .getString("DriverSeatElectricAdjustment"));
            zuoyiInfo.setElectricSeatMemory(json_zuoyi.getString("ElectricSeatMemory"));
            zuoyiInfo.setHandrail(json_zuoyi.getString("Handrail"));
            zuoyiInfo.setHeating(json_zuoyi.getString("Heating"));
            zuoyiInfo.setHeightAdjustment(json_zuoyi.getString("HeightAdjustment"));
            zuoyiInfo.setLumbarSupport(json_zuoyi.getString("LumbarSupport"));
            zuoyiInfo.setMassage(json_zuoyi.getString("Massage"));
            zuoyiInfo.setMovementStyle(json_zuoyi.getString("MovementStyle"));
            zuoyiInfo.setRearGlassFrame(json_zuoyi.getString("RearGlassFrame"));
            zuoyiInfo.setRearSeatElectricAdjustment(json_zuoyi
                    .getString("RearSeatElectricAdjustment"));
            zuoyiInfo.setSeatMaterial(json_zuoyi.getString("SeatMaterial"));
            zuoyiInfo.setSecondRowOfBackrestAngleAdjustment(json_zuoyi
                    .getString("SecondRowOfBackrestAngleAdjustment"));
            zuoyiInfo.setSecondSeatMove(json_zuoyi.getString("SecondSeatMove"));
            zuoyiInfo.setShoulderSupport(json_zuoyi.getString("ShoulderSupport"));
            // ThirdRowSeat and Ventilation are the last reads; a failure here still discards the
            // whole entity.
            zuoyiInfo.setThirdRowSeat(json_zuoyi.getString("ThirdRowSeat"));
            zuoyiInfo.setVentilation(json_zuoyi.getString("Ventilation"));
            // The seat entity is added only after all nineteen fields have been set.
            list_zuoyi.add(zuoyiInfo);
            return list_zuoyi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_zuoyi;
    }

    // 优品推荐汽车数据解析
    public static List<CarPFInfo> parserYishouCarData(String jsonString) {
        // This parses recommended cars. Unlike the other car list parsers, every field, numbers
        // included, is read with getString and kept as text.
        List<CarPFInfo> list_pinfen = new ArrayList<CarPFInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Each element of the "message" array becomes one entry, in array order.
            JSONArray jsonArray = jsonObject.getJSONArray("message");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                CarPFInfo pinfenInfo = new CarPFInfo();
                // Because storeid is taken as a string here, it feeds the picture path directly.
                // With storeid "9" and image "d.jpg", the path ends in
                // /store/9/product/show/thumb300_200/d.jpg.
                pinfenInfo.setImage("http://cars.example/upload/store/" + json.getString("storeid")
                        + "/product/show/thumb300_200/" + json.getString("image"));
                pinfenInfo.setName(json.getString("name"));
                pinfenInfo.setBrandsName(json.getString("brandsName"));
                pinfenInfo.setCarAddress(json.getString("CarAddress"));
                pinfenInfo.setCoty(json.getString("Coty"));
                // The unit text "万公里" is appended to the mileage as received, so a value of 3.5 is
                // stored as "3.5万公里". The entity's mileage is display text, not a number.
                pinfenInfo.setDrivingMileage(json.getString("DrivingMileage") + "万公里");
                pinfenInfo.setLevelGrade(json.getString("LevelGrade"));
                pinfenInfo.setOnTime(json.getString("OnTime"));
                pinfenInfo.setPid(json.getString("pid"));
                pinfenInfo.setRowId(json.getString("rowId"));
                // The price is kept as the raw string, with no unit appended, unlike mileage.
                pinfenInfo.setShopprice(json.getString("shopprice"));
                // storeid is read a second time for the entity field, separately from the image
                // path.
                pinfenInfo.setStoreid(json.getString("storeid"));
                pinfenInfo.setEmissionStandard(json.getString("EmissionStandard"));
                // An entry is added only after all thirteen fields have been read, so one missing
                // key ends the loop at that element.
                list_pinfen.add(pinfenInfo);
            }
            // On success there is one entry per array element.
            return list_pinfen;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This returns the entries parsed before a JSONException.
        return list_pinfen;
    }

    // 优品预约管理数据解析
    public static List<YuyueManageInfo> parserYuyueManageData(String jsonString) {
        // This parses booking records, one per element of the "message" array, using capitalised
        // keys.
        List<YuyueManageInfo> list_yuyue = new ArrayList<YuyueManageInfo>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("message");
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element throws here and stops the loop with the earlier bookings
                // kept.
                JSONObject json = jsonArray.getJSONObject(i);
                YuyueManageInfo yuyueInfo = new YuyueManageInfo();
                // AddTime, Mobile and Name are stored as received strings.
                yuyueInfo.setAddTime(json.getString("AddTime"));
                yuyueInfo.setMobile(json.getString("Mobile"));
                yuyueInfo.setName(json.getString("Name"));
                // Pid must be numeric; otherwise getInt throws and this booking is dropped.
                yuyueInfo.setPid(json.getInt("Pid"));
                // A booking is added only after all four fields are set.
                list_yuyue.add(yuyueInfo);
            }
            // On success the list has one booking per array element.
            return list_yuyue;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This returns the bookings read before a failure, or an empty list if the text itself
        // could not be parsed.
        return list_yuyue;

    }
}
