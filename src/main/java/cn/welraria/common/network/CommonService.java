/*
 * Declares the HTTP endpoints as a Retrofit interface. RetrofitManager turns it into a proxy whose
 * methods build each request from the annotations and return an RxJava2 Observable, or a Flowable
 * for the streamed download. The observables are cold: each subscription sends a new request.
 * Fixed paths resolve against the base URL set in RetrofitManager, while @Url parameters may carry
 * a full URL that replaces it. Methods typed Response<T> get the body parsed by the Gson
 * converter, while ResponseBody methods leave reading and closing the raw body to the caller.
 * Boxed query parameters passed as null are left out of the URL, while primitive ones are always
 * sent.
 */
package cn.welraria.common.network;

import cn.welraria.common.base.Response;
import cn.welraria.common.bean.AdditionalPlansOfExpert;
import cn.welraria.common.bean.AllExercisedDayAndTime;
import cn.welraria.common.bean.AuthRolesBean;
import cn.welraria.common.bean.ExerciserAllInfo;
import cn.welraria.common.bean.HomeInfoBean;
import cn.welraria.common.bean.PlanAudio;
import cn.welraria.common.bean.addPlan.BindPlan;
import cn.welraria.common.bean.addPlan.DayPlan;
import cn.welraria.common.bean.addPlan.ExercisePlanResultResponse;
import cn.welraria.common.bean.addPlan.ExerciseResultConcise;
import cn.welraria.common.bean.addPlan.FinishDetail;
import cn.welraria.common.bean.addPlan.PlanDetailContent;
import cn.welraria.common.bean.addPlan.ViewPlanContent;
import cn.welraria.common.bean.sportItem.CollectItem;
import cn.welraria.common.bean.sportItem.CollectedSportsList;
import cn.welraria.common.bean.sportItem.TotalSport;
import cn.welraria.common.examples.bean.LoginBean;
import cn.welraria.common.result.bean.param.UploadRecordParam;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonService {

    @GET("{url}")
    Observable<ResponseBody> get(@Path("url") String url);

    /**
     * Each map entry becomes one query parameter. Retrofit throws on a null map, key or value
     * instead of skipping it.
     */
    @GET("{url}")
    Observable<ResponseBody> get(@Path("url") String url, @QueryMap Map<String, String> maps);

    /**
     * Uses the same encoded single-segment path as get, with no body or parameters from the
     * caller.
     */
    @POST("{url}")
    Observable<ResponseBody> post(@Path("url") String url);

    /**
     * Sends the map as fields of a form-encoded body. The path-encoding rule of get applies here
     * too, and null entries are rejected as with QueryMap.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseBody> post(@Path("url") String url,
                                  @FieldMap Map<String, String> params);

    /**
     * The caller builds the body, including its media type, and Retrofit sends it as given.
     */
    @POST("{url}")
    Observable<ResponseBody> post(@Path("url") String url,
                                  @Body RequestBody body);

    @GET
    Observable<ResponseBody> getALL(@Url String url);

    /**
     * Like getALL, plus one query parameter per map entry, under the same null rules as QueryMap.
     */
    @GET
    Observable<ResponseBody> getALL02(@Url String url, @QueryMap Map<String, String> maps);


    /**
     * Declared the same as getALL: one GET to the given URL, returning the raw body.
     */
    @GET
    Observable<ResponseBody> getByFullPath(@Url String url);

    /**
     * POSTs a caller-built body to the given URL. TestModel.logins goes through here and gets the
     * raw reply.
     */
    @POST
    Observable<ResponseBody> postByFullPath(@Url String url, @Body RequestBody body);

    /**
     * Sends the same request as postByFullPath, but Gson parses the reply into
     * Response<LoginBean>. TestModel.login uses this one.
     */
    @POST()
    Observable<Response<LoginBean>> login(
            @Url String path,
            @Body RequestBody body);


    /**
     * 下载文件
     */
    @Streaming
    @GET
    Flowable<ResponseBody> download(@Url String url);
    /**
     * The path is relative, so it resolves against the base URL, and the caller supplies the whole
     * body.
     */
    @POST("authentication/user/getMobileCode")
    Observable<ResponseBody> getMobileCode(@Body RequestBody requestBody);

    /**
     * 服务器主动下发校验接口
     */
    @GET("sports-core/record/exerciser/checkAndUpdateExerciseState")
    Observable<Response<Boolean>> checkExerciseState(@Query("exerciserId") String exerciserId,
                                                     @Query("date") Long date);

    /**
     * 服务器待确认的未知运动状态 确认接口
     */
    @GET("sports-core/record/exerciser/reportExerciseStates")
    Observable<ResponseBody> getReportExerciseStates(@Query("exerciserId") String exerciserId);

    /**
     * 服务器主动下发校验接口 - 删除运动需要移除的状态
     */
    @GET("sports-core/record/exerciser/removeExerciseStates")
    Observable<ResponseBody> getRemoveExerciseStatess(@Query("exerciserId") String exerciserId);


    /**
     * If mobile is null the parameter is left out and the request is still sent.
     */
    @GET("schoolDomainExtraData")
    Observable<ResponseBody> getSchoolDomainExtraData(@Query("mobile") String mobile);

    /**
     * 获取最新保存的个人信息
     */
    @GET("relations/exerciser/getRelateExerciserList")
    Observable<Response<ExerciserAllInfo>> getExerciserInfo();

    /**
     * Same path and reply type as getExerciserInfo, so both names issue the same GET.
     */
    @GET("relations/exerciser/getRelateExerciserList")
    Observable<Response<ExerciserAllInfo>> getRelativeExerciserInfo();


    /**
     * 修改个人信息
     */
    @POST("relations/exerciser/modifyExerciserInfo")
    Observable<ResponseBody> postModifyExerciserInfo(@Body RequestBody requestBody);

    /**
     * projectCodes is a single query value, so several codes reach the server in whatever
     * one-string form the caller builds.
     */
    @GET("sports-core/exerciseProject/getProjectActionAudio")
    Observable<Response<List<PlanAudio>>> getAudio(@Query("projectCodes") String projectCodes);

    /**
     * 获取关联状况
     */
    @GET("relations/exerciser/hasRelateExerciser")
    Observable<ResponseBody> getHasRelateExerciser();


    /**
     * 上传运动记录
     */
    @POST()
    Observable<Response<UploadRecordParam>> postUploadRecord(
            @Url String path,
            @Body RequestBody body);

    @GET()
    Observable<Response<DayPlan>> getFutureDayPlan(@Url String path);

    /**
     * Same shape as getFutureDayPlan, but the reply is parsed into ExercisePlanResultResponse.
     */
    @GET()
    Observable<Response<ExercisePlanResultResponse>> getTodayExerciseDetailOfPlan(@Url String path);

    /**
     * Declared like getTodayExerciseDetailOfPlan; only the path the caller passes tells the two
     * apart.
     */
    @GET()
    Observable<Response<ExercisePlanResultResponse>> getOneDayInThePastExerciseDetailOfPlan(@Url String path);


    /**
     * Takes no parameters, so any credential travels only in the headers that the main client's
     * interceptor adds.
     */
    @GET("shanks-authorization-service/getAuthInfo")
    Observable<Response<AuthRolesBean>> getAuthInfo();


    /**
     * Returns the raw body; reading anything out of it is left to the caller.
     */
    @GET("sports-core/exerciseProject/projectProfile")
    Observable<ResponseBody> getdownloadUrl(@Query("code") String code);

    /**
     * 获取个人统计
     */
    @GET("shanks-sports-service/statistic/exerciser/personalStatistic")
    Observable<ResponseBody> getPersonalStatistic(@Query("exerciserId") String id, @Query("startTime") Long startTime,
                                                  @Query("type") Integer type, @Query("endTime") Long endTime);


    /**
     * 获取个人统计缩略图
     */
    @GET("shanks-sports-service/statistic/exerciser/personalStatisticAbstract")
    Observable<ResponseBody> getPersonalStatisticAbstract(@Query("exerciserId") String id,
                                                          @Query("type") Integer type,
                                                          @Query("size") Integer size,
                                                          @Query("page") Integer page);

    /**
     * 老师端获取伙伴累积统计缩略图
     */
    @GET("shanks-sports-service/statistic/exerciser/getStarDate")
    Observable<ResponseBody> getStarDate(@Query("exerciserId") String id,
                                         @Query("type") Integer type);

    /**
     * 老师端获取提醒
     */
    @GET("shanks-sports-service/domain/statistic/getRamind")
    Observable<ResponseBody> getRamind(@Query("exerciserId") String id);


    /**
     * 老师端-获取所有运动的日期和时间
     */
    @GET("sports-core/record/exerciser/getAllExerciseDaysAndTimes")
    Observable<Response<AllExercisedDayAndTime>> getExerciseDayAndTime(@Query("exerciseId") String id);

    /**
     * date is a primitive long, so it is always sent, even as 0, unlike the nullable Long date of
     * checkExerciseState.
     */
    @GET("sports-core/plan/exerciser/getExerciseResultConcise")
    Observable<Response<ExerciseResultConcise>> getCalenderResult(@Query("exerciseId") String id,
                                                                  @Query("recordId") String recordId,
                                                                  @Query("date") long date);

    /**
     * 移除一条老师提醒
     */
    @GET("shanks-sports-service/domain/statistic/removeOneRemind")
    Observable<ResponseBody> removeOneRemind(@Query("exerciserId") String id);


    /**
     * 自由运动-获取所有的标签
     */
    @GET("sports-core/freeExercise/listAllExerciseProjectTags")
    Observable<ResponseBody> getlistAllExerciseProjectTags();

    /**
     * 自由运动-根据标签获取运动列表
     */
    @POST("sports-core/freeExercise/listExerciseProjectWithPage")
    Observable<ResponseBody> postListExerciseProjectByTag(@Body RequestBody requestBody);


    /**
     * 自由运动-获取总目录
     */
    @GET("sports-core/freeExercise/listAllProjectToFreeExercise")
    Observable<Response<List<TotalSport>>> getTotalSport();

    /**
     * 节律-获取免费运动
     */
    @POST("sports-core/freeExercise/listExerciseMixProjects")
    Observable<ResponseBody> postlistExerciseMixProjects(@Body RequestBody requestBody);

    /**
     * 添加收藏运动
     */
    @POST("sports-core/exerciserMixProject/add")
    Observable<Response<CollectItem>> postCollectedItem(@Body RequestBody requestBody);

    /**
     * Same path and types as postCollectedItem, so either method sends the same POST.
     */
    @POST("sports-core/exerciserMixProject/add")
    Observable<Response<CollectItem>> postCollectedItem2(@Body RequestBody requestBody);

    /**
     * 获取收藏运动列表
     */
    @POST("sports-core/exerciserMixProject/list")
    Observable<Response<CollectedSportsList>> getCollectedList(@Body RequestBody requestBody);
    /**
     * Same endpoint as getCollectedList. Despite the get prefix, both are POSTs with a body.
     */
    @POST("sports-core/exerciserMixProject/list")
    Observable<Response<CollectedSportsList>> getCollectedList2(@Body RequestBody requestBody);
    /**
     * 删除收藏运动
     */
    @POST("sports-core/exerciserMixProject/delete")
    Observable<Response<List<String>>> postdelCollectedItem(@Body RequestBody requestBody);


    /**
     * Same request as postdelCollectedItem, with the reply parsed into a list of strings.
     */
    @POST("sports-core/exerciserMixProject/delete")
    Observable<Response<List<String>>> postDeleteItem(@Body RequestBody requestBody);

    /**
     * 绑定计划
     */
    @POST("sports-core/plan/exerciser/bindPlan")
    Observable<Response<BindPlan>> bindPlan(@Body RequestBody requestBody);

    /**
     * 节律-设计计划详细
     */
    @GET("sports-core/plan/exerciser/getExerciseDetailOfPlan")
    Observable<Response<ExercisePlanResultResponse>> getExerciseDetailOfPlan(@Query("date") long date,
                                                                             @Query("exerciserSelectedPlanRecordId") String planId);

    /**
     * 节律-设计计划结果
     */
    @GET("sports-core/plan/exerciser/getPlanFinishDetail")
    Observable<Response<FinishDetail>> getPlanFinishDetail(@Query("exerciserSelectedPlanRecordId") String planId);

    /**
     * 节律-运动计划展示
     */
    @GET("sports-core/plan/exerciser/getPlanDetail")
    Observable<Response<ViewPlanContent>> getExpertPlan(@Query("planId") String planId,
                                                        @Query("exerciserSelectedPlanRecordId") String selectPlanId);

    /**
     * 专家运动计划排序
     */
    @GET("sports-core/appHome/exerciserExpertPlans")
    Observable<Response<AdditionalPlansOfExpert>> getexerciserExpertPlans(@Query("exerciserId") String exerciserId,
                                                                          @Query("size") Integer size,
                                                                          @Query("page") Integer page);


    /**
     * 获取运动列表（学生、教师主页判段数据依据）
     */
    @GET("sports-core/appHome/exerciser/v2/{exerciserId}")
    Observable<Response<HomeInfoBean>> getExerciserHomeInfo(@Path("exerciserId") String exerciserId);

    /**
     * 游客运动列表
     */
    @GET("sports-core/appHome/visitor")
    Observable<Response<HomeInfoBean>> getVisitorHomeInfo();


    /**
     * 分享运动记录: body RecordShareParam, reply {code:"0", data:<share id>}
     */
    @POST("sports-core/record/exerciser/share")
    Observable<ResponseBody> postRecordShare(@Body RequestBody requestBody);

    /**
     * 游客专家计划
     */
    @GET("sports-core/appHome/visitorExpertPlans")
    Observable<Response<AdditionalPlansOfExpert>> getvisitorExpertPlans(@Query("size") Integer size,
                                                                         @Query("page") Integer page);

    /**
     * 获取版本信息
     */
    @GET("oam/mobileApp/getLastVersion")
    Observable<ResponseBody> getLastVersion(@Query("platform") int platform);

    /**
     * 获取运动详情信息（专家）
     *
     */
    @GET("sports-core/plan/exerciser/getPlanDetailOFExerciser")
    Observable<Response<PlanDetailContent>> getPlanDetailPageContent(@Query("exerciserSelectedPlanRecordId")String exerciserSelectedPlanRecordId);
}
