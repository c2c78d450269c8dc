/*
 * Retrofit interface for the calendar service. Each method describes one HTTP request whose
 * returned Call is sent with execute or enqueue, and whose JSON reply is parsed into the named
 * result class. Paths carry no leading slash, so Retrofit resolves them under the base URL's path.
 */
package cn.welraria.calendarmodel.calendar.network;

import cn.welraria.calendarmodel.calendar.model.DeleteSportsCombinationBody;
import cn.welraria.calendarmodel.calendar.model.DeleteSportsCombinationsResult;
import cn.welraria.calendarmodel.calendar.model.GetCalendarSummaryOfOneDayResult;
import cn.welraria.calendarmodel.calendar.model.GetCalendarSummaryResult;
import cn.welraria.calendarmodel.calendar.model.GetCompletedPlansResult;
import cn.welraria.calendarmodel.calendar.model.GetOngoingPlansResult;
import cn.welraria.calendarmodel.calendar.model.GetPlansBody;
import cn.welraria.calendarmodel.calendar.model.GetSportInfoResult;
import cn.welraria.calendarmodel.calendar.model.GetSportsCombinationBody;
import cn.welraria.calendarmodel.calendar.model.GetSportsCombinationResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CalendarApi {

    @GET("sports-core/exerciser/calendar/abstract")
    Call<GetCalendarSummaryResult> getCalendarSummary(@Query("exerciserId") String exerciserId);

    /**
     * Unlike the other GET methods, the first query key here is exerciseId. Retrofit leaves out
     * any query parameter whose value is null, so a null date sends only the other two.
     */
    @GET("sports-core/plan/exerciser/getExerciseResultConcise")
    Call<GetSportInfoResult> getSportInfo(@Query("exerciseId") String exerciseId, @Query("recordId") String recordId, @Query("date") String date);

    /**
     * A null year or dayOfYear drops that key from the query string rather than sending an empty
     * value.
     */
    @GET("sports-core/exerciser/calendar/payloadOfDay")
    Call<GetCalendarSummaryOfOneDayResult> getCalendarSummaryOfOneDay(@Query("exerciserId") String exerciserId, @Query("year") Integer year, @Query("dayOfYear") Integer dayOfYear);

    /**
     * Both plan queries take the same GetPlansBody, which is serialized to JSON by the converter
     * of whichever Retrofit instance created this interface.
     */
    @POST("sports-core/exerciser/calendar/getOngoingPlans")
    Call<GetOngoingPlansResult> getOngoingPlans(@Body GetPlansBody body);

    @POST("sports-core/exerciser/calendar/getCompletedPlans")
    Call<GetCompletedPlansResult> getCompletedPlans(@Body GetPlansBody body);

    @POST("sports-core/exerciserMixProject/list")
    Call<GetSportsCombinationResult> getSportsCombinationList(@Body GetSportsCombinationBody body);

    @POST("sports-core/exerciserMixProject/delete")
    Call<DeleteSportsCombinationsResult> deleteSportsCombinations(@Body DeleteSportsCombinationBody body);
}
