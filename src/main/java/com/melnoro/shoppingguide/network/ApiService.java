/*
 * Retrofit interface over the shared client. Each GET names its route in the r query and adds a
 * parameter map, which ParamsHelper can fill with the common fields. Gson parses each reply into
 * BaseResult with the route's data type. Each method returns a cold RxJava Observable, so nothing
 * is sent until something subscribes.
 */
package com.melnoro.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.GoodsListResponse;
import com.dtk.lib_base.entity.HomeConfigResponse;
import com.dtk.lib_base.entity.NineConfigResponse;
import com.dtk.lib_base.entity.PersonalModulesResponse;
import com.dtk.lib_base.entity.UserCenterResponse;
import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.CollectGoodsBean;
import com.melnoro.shoppingguide.model.RushBuyRoundBean;
import com.melnoro.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.melnoro.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.melnoro.shoppingguide.page.point.bean.OrderBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The routes of the API; each request names its route in the parameter r.
 */
public interface ApiService {

    /**
     * Retrofit rejects a null value in a QueryMap; buildParams drops nulls before that point. Here
     * data is a bare string.
     */
    @GET("?r=share/status")
    Observable<BaseResult<String>> getShareStatus(@QueryMap Map<String, String> params);

    @GET("?r=share/statistics")
    Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(@QueryMap Map<String, String> params);

    @GET("?r=share/history")
    Observable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(@QueryMap Map<String, String> params);

    @GET("?r=goods/comments")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@QueryMap Map<String, String> params);

    /**
     * Data is a plain list with no total, unlike the paged list routes.
     */
    @GET("?r=goods/questions")
    Observable<BaseResult<List<GoodsQuestionBean>>> getGoodsQuestions(@QueryMap Map<String, String> params);

    @GET("?r=snapup/cates")
    Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> getSnapUpCategories(@QueryMap Map<String, String> params);

    @GET("?r=snapup/list")
    Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);

    @GET("?r=home/config")
    Observable<BaseResult<HomeConfigResponse>> getHomeConfig(@QueryMap Map<String, String> params);

    @GET("?r=goods/list")
    Observable<BaseResult<GoodsListResponse>> getGoodsList(@QueryMap Map<String, String> params);

    /**
     * Integer data is boxed by Gson, so it is null when the reply has no data.
     */
    @GET("?r=user/sign-state")
    Observable<BaseResult<Integer>> getSignState(@QueryMap Map<String, String> params);

    @GET("?r=user/unread")
    Observable<BaseResult<Integer>> getUnreadCount(@QueryMap Map<String, String> params);

    /**
     * The only route not wrapped in BaseResult; its path has no r, so the route and every other
     * field must come from the parameter map.
     */
    @GET("/")
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    @GET("?r=ddq/rounds")
    Observable<BaseResult<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);

    @GET("?r=ddq/goods")
    Observable<BaseResult<DdqNewDataBean>> getRushBuyGoods(@QueryMap Map<String, String> params);

    @GET("?r=nine/config")
    Observable<BaseResult<NineConfigResponse>> getNineConfig(@QueryMap Map<String, String> params);

    @GET("?r=collect/list")
    Observable<BaseResult<List<CollectGoodsBean>>> getCollectList(@QueryMap Map<String, String> params);

    /**
     * A GET that changes server state; the reply's data is an Integer.
     */
    @GET("?r=collect/delete")
    Observable<BaseResult<Integer>> deleteCollect(@QueryMap Map<String, String> params);

    @GET("?r=user/center")
    Observable<BaseResult<UserCenterResponse>> getUserCenter(@QueryMap Map<String, String> params);

    @GET("?r=personal/modules")
    Observable<BaseResult<PersonalModulesResponse>> getPersonalModules(@QueryMap Map<String, String> params);

    /**
     * Returns a list of OrderBean, whereas searchOrder returns a single one.
     */
    @GET("?r=order/list")
    Observable<BaseResult<List<OrderBean>>> getOrderList(@QueryMap Map<String, String> params);

    @GET("?r=order/search")
    Observable<BaseResult<OrderBean>> searchOrder(@QueryMap Map<String, String> params);

    /**
     * The only POST; the path carries no r, so the form body, for example from
     * ParamsHelper.buildParamsBody, must name the route.
     */
    @POST("/")
    Observable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@Body RequestBody body);
}
