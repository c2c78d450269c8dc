/*
 * Fetches calendar data for one registered view: a summary keyed by a date string, a single-day
 * summary with task-detail and statistics flags, and a star date number. The first two use the
 * calendar module's token-bearing Retrofit client with enqueued callbacks, mapping replies to
 * Loading, Success, Empty, OtherError or Error hooks. The star date uses the common
 * RetrofitManager service as an RxJava stream with Api.sTransformer and reports to the view only
 * on success. The single callback field is shared by all three and is read again when each reply
 * arrives.
 */
package cn.welraria.calendarmodel.calendar.presenter.Impl;

import cn.welraria.calendarmodel.calendar.model.GetCalendarSummaryOfOneDayResult;
import cn.welraria.calendarmodel.calendar.model.GetCalendarSummaryResult;
import cn.welraria.calendarmodel.calendar.network.CalendarApi;
import cn.welraria.calendarmodel.calendar.network.CalendarRetrofitManager;
import cn.welraria.calendarmodel.calendar.presenter.IGetCalendarSummaryPresenter;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetCalendarSummaryViewCallback;
import cn.welraria.common.base.BaseObserver;
import cn.welraria.common.network.Api;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.common.util.L;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCalendarSummaryPresenterImpl implements IGetCalendarSummaryPresenter {
    /**
     * The receiving view, or null; every hook call checks it first, so replies after unregistering
     * are discarded.
     */
    private IGetCalendarSummaryViewCallback getCalendarSummaryViewCallback;


    /**
     * Requests the summary for date and reports through the GetCalendarSummary* hooks.
     */
    @Override
    public void getCalendarSummary(String date) {
        if (getCalendarSummaryViewCallback != null) {
            getCalendarSummaryViewCallback.GetCalendarSummaryLoading();
        }
        //网络请求
        //1.获取retrofit
        CalendarRetrofitManager.getInstance().getRetrofitWithToken()//2.创建接口对象
                .create(CalendarApi.class)//3.调用方法，获取call对象
                .getCalendarSummary(date)//4.执行网络请求
                .enqueue(new Callback<GetCalendarSummaryResult>() {
                    @Override
                    public void onResponse(Call<GetCalendarSummaryResult> call, Response<GetCalendarSummaryResult> response) {
                        // The status is checked before the callback here, and the reverse order is
                        // used in the one-day request; either way nothing is reported when no view
                        // is registered.
                        if (response.code() == 200) {
                            if (getCalendarSummaryViewCallback != null) {
                                GetCalendarSummaryResult result = response.body();
                                // Only a null body counts as empty. The result's contents are not
                                // inspected, so a body with empty data still reaches the success
                                // hook.
                                if (result != null) {
                                    getCalendarSummaryViewCallback.GetCalendarSummarySuccess(result);
                                } else {
                                    getCalendarSummaryViewCallback.GetCalendarSummaryEmpty();
                                }
                            }
                        } else {
                            if (getCalendarSummaryViewCallback != null) {
                                String errorMessage;
                                try {
                                    // An IOException while reading the error body falls back to
                                    // the generic error hook and skips parsing.
                                    errorMessage = response.errorBody().string();
                                } catch (IOException e) {
                                    getCalendarSummaryViewCallback.GetCalendarSummaryError();
                                    return;
                                }
                                // For an error body of {"message":"x"}, the indexes are 0 and 14,
                                // so substring(0, 15) keeps the whole object.
                                errorMessage = errorMessage.substring(errorMessage.indexOf("{"), errorMessage.indexOf("}") + 1);
                                JSONObject object = JSON.parseObject(errorMessage);
                                String message = object.getString("message");
                                getCalendarSummaryViewCallback.GetCalendarSummaryOtherError(message);
                            }
                        }
                    }

                    // Transport failures report through the same error hook as an unreadable error
                    // body.
                    @Override
                    public void onFailure(Call<GetCalendarSummaryResult> call, Throwable t) {
                        if (getCalendarSummaryViewCallback != null) {
                            getCalendarSummaryViewCallback.GetCalendarSummaryError();
                        }
                    }
                });
    }

    /**
     * Requests one day's summary; needTaskDetail and needTaskStatistics are forwarded unchanged to
     * the API call, and the outcome goes to the GetCalendarSummaryOfOneDay* hooks.
     */
    @Override
    public void getCalendarSummaryOfOneDay(String date, Integer needTaskDetail, Integer needTaskStatistics) {
        if (getCalendarSummaryViewCallback != null) {
            getCalendarSummaryViewCallback.GetCalendarSummaryOfOneDayLoading();
        }
        //网络请求
        //1.获取retrofit
        CalendarRetrofitManager.getInstance().getRetrofitWithToken()//2.创建接口对象
                .create(CalendarApi.class)//3.调用方法，获取call对象
                .getCalendarSummaryOfOneDay(date, needTaskDetail, needTaskStatistics)//4.执行网络请求
                .enqueue(new Callback<GetCalendarSummaryOfOneDayResult>() {
                    @Override
                    public void onResponse(Call<GetCalendarSummaryOfOneDayResult> call, Response<GetCalendarSummaryOfOneDayResult> response) {
                        if (getCalendarSummaryViewCallback != null) {
                            if (response.code() == 200) {
                                GetCalendarSummaryOfOneDayResult result = response.body();
                                // As with the date summary, only a null body is treated as empty.
                                if (result != null) {
                                    getCalendarSummaryViewCallback.GetCalendarSummaryOfOneDaySuccess(result);
                                } else {
                                    getCalendarSummaryViewCallback.GetCalendarSummaryOfOneDayEmpty();
                                }
                            } else {
                                String errorMessage;
                                try {
                                    errorMessage = response.errorBody().string();
                                } catch (IOException e) {
                                    getCalendarSummaryViewCallback.GetCalendarSummaryOfOneDayError();
                                    return;
                                }
                                // Takes the first '{' to the first '}' and passes its message
                                // field, which may be null, to the OtherError hook.
                                errorMessage = errorMessage.substring(errorMessage.indexOf("{"), errorMessage.indexOf("}") + 1);
                                JSONObject object = JSON.parseObject(errorMessage);
                                String message = object.getString("message");
                                getCalendarSummaryViewCallback.GetCalendarSummaryOfOneDayOtherError(message);
                            }
                        }
                    }

                    // Network failures for the one-day request report through its own error hook.
                    @Override
                    public void onFailure(Call<GetCalendarSummaryOfOneDayResult> call, Throwable t) {
                        if (getCalendarSummaryViewCallback != null) {
                            getCalendarSummaryViewCallback.GetCalendarSummaryOfOneDayError();
                        }
                    }
                });
    }

    /**
     * Holds one view at a time; registering again replaces the previous one.
     */
    @Override
    public void registerViewCallback(IGetCalendarSummaryViewCallback getCalendarSummaryViewCallback) {
        this.getCalendarSummaryViewCallback = getCalendarSummaryViewCallback;
    }

    /**
     * Does not cancel requests in flight; their replies are dropped.
     */
    @Override
    public void unregisterViewCallback() {
        getCalendarSummaryViewCallback = null;
    }

    /**
     * Unlike the other two requests, this one signals no loading state and sends no empty or error
     * hook, so the view hears back only when a valid star date arrives.
     */
    @Override
    public void getStarDate(String date) {
        RetrofitManager.getInstance(true).getCommonService().getStarDate(date,0).compose(Api.sTransformer).subscribe(new BaseObserver() {
            // Errors go only to BaseObserver's handling; no view hook is called.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body and can throw IOException, which the catch
                    // below absorbs without notifying the view.
                    String string = responseBody.string();
                    L.e(string + "");
                    JSONObject object = JSONObject.parseObject(string);
                    // The code is compared as text; getString turns a numeric 0 into "0", so both
                    // forms match.
                    String code = object.getString("code");
                    String data = object.getString("data");
                    // Requires code "0" and a non-empty data string. For {"code":0,"data":"42"}
                    // the view receives 42L, while any other code or an empty data value sends
                    // nothing.
                    if ("0".equals(code)&&data!=null&&!data.equals("")){
                        if (getCalendarSummaryViewCallback != null&&data!=null&&!data.equals("")){
                            // data is parsed as a decimal long before being handed to the view.
                            getCalendarSummaryViewCallback.getStarDate(Long.valueOf(data));
                        }
                    }
                } catch (IOException e) {
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
