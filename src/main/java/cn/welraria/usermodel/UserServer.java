/*
 * Retrofit interface for user statistics. Each method issues a GET and emits the raw ResponseBody
 * through an RxJava Observable, so callers do their own parsing.
 */
package cn.welraria.usermodel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 用户模块
 */
interface UserServer {

    /**
     * All four query values are strings that Retrofit appends to the URL, e.g.
     * exerciserId=7&type=1&size=10&page=1.
     */
    @GET("statistic/exerciser/personalStatistic")
    Observable<ResponseBody> getPersonalStatistic(@Query("exerciserId") String exerciserId, @Query("type") String type,
                                                  @Query("size") String size, @Query("page") String page);

    /**
     * Takes the same four query parameters as getPersonalStatistic but calls the abstract
     * endpoint.
     */
    @GET("statistic/exerciser/personalStatisticAbstract")
    Observable<ResponseBody> getPersonalStatisticAbstract(@Query("exerciserId") String exerciserId,
                                                          @Query("type") String type,
                                                          @Query("size") String size, @Query("page") String page);


}
