/*
 * Retrofit endpoints, each path relative to the base URL of the service that calls it: api/ paths
 * return the BaseModel envelope, while the two sns/ paths return raw JsonObject for ApiCallback's
 * errcode check.
 */
package com.fenvorix.zgz.net;

import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.base.BasePage;
import com.fenvorix.zgz.model.BannerInfo;
import com.fenvorix.zgz.model.HomeKbBean;
import com.fenvorix.zgz.model.KbInfo;
import com.fenvorix.zgz.model.KcDetailInfo;
import com.fenvorix.zgz.model.NjBean;
import com.fenvorix.zgz.model.NjInfo;
import com.fenvorix.zgz.model.UserEntity;
import com.fenvorix.zgz.model.VipInfo;
import com.fenvorix.zgz.model.WxPayModel;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * des:接口定义（sns/ 开头的是微信登录接口，用 wx_base_url）
 */
public interface ApiService {
    @GET("api/banner/list")
    Call<BaseModel<List<BannerInfo>>> bannerList();

    @GET("api/course/home")
    Call<BaseModel<List<HomeKbBean>>> homeList();

    @GET("api/category/tree")
    Call<BaseModel<List<NjBean>>> categoryTree();

    @GET("api/category/children")
    Call<BaseModel<List<NjInfo>>> categoryChildren(@Query("id") String id);

    @GET("api/course/list")
    Call<BaseModel<BasePage<KbInfo>>> courseList(@Query("id") String id, @Query("key") String key, @Query("pageNo") int pageNo);

    @GET("api/course/detail")
    Call<BaseModel<KcDetailInfo>> courseDetail(@Query("id") String id);

    /**
     * Form-encoded POST: the fields go in the body, not the URL.
     */
    @FormUrlEncoded
    @POST("api/user/sendCode")
    Call<BaseModel<String>> sendCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/user/login")
    Call<BaseModel<UserEntity>> login(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/user/loginWx")
    Call<BaseModel<UserEntity>> loginWx(@Field("openid") String openid, @Field("nickname") String nickname, @Field("avatar") String avatar);

    /**
     * No parameters; only the token header ApiClient adds goes with it.
     */
    @GET("api/user/info")
    Call<BaseModel<UserEntity>> userInfo();

    @GET("api/vip/list")
    Call<BaseModel<List<VipInfo>>> vipList();

    /**
     * Answers with the WeChat Pay pre-order for one plan id from VipInfo.
     */
    @FormUrlEncoded
    @POST("api/vip/pay")
    Call<BaseModel<WxPayModel>> pay(@Field("vipId") String vipId);

    /**
     * Same paged envelope as courseList, so an empty page comes back as DATA_EMPTY.
     */
    @GET("api/record/list")
    Call<BaseModel<BasePage<KbInfo>>> recordList(@Query("type") String type, @Query("recordType") String recordType,
                                                 @Query("createdate") String createdate, @Query("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("api/record/delete")
    Call<BaseModel<String>> deleteRecord(@Field("id") String id, @Field("type") String type);

    /**
     * grant_type is fixed in the path; Retrofit appends appid, secret and code after it.
     */
    @GET("sns/oauth2/access_token?grant_type=authorization_code")
    Call<JsonObject> wxAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code);

    /**
     * Takes the token and openid from the access_token answer.
     */
    @GET("sns/userinfo")
    Call<JsonObject> wxUserInfo(@Query("access_token") String accessToken, @Query("openid") String openid);
}
