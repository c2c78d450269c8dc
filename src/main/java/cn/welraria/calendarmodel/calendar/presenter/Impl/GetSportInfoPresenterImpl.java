/*
 * Fetches sport statistics for a date range and sport type through the authenticated Retrofit
 * client. It reports loading, success, empty, a server-message error or a generic error to the
 * registered view callback. The callback field set by registerViewCallback is the only state, and
 * replies that arrive after unregisterViewCallback are dropped.
 */
package cn.welraria.calendarmodel.calendar.presenter.Impl;

import cn.welraria.calendarmodel.calendar.model.GetSportInfoResult;
import cn.welraria.calendarmodel.calendar.network.CalendarApi;
import cn.welraria.calendarmodel.calendar.network.CalendarRetrofitManager;
import cn.welraria.calendarmodel.calendar.presenter.IGetSportInfoPresenter;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetSportInfoViewCallback;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSportInfoPresenterImpl implements IGetSportInfoPresenter {

    private IGetSportInfoViewCallback callback;

    /**
     * startDate, endDate and sportType are passed to the API as given, with no validation here;
     * the call is enqueued and this returns at once.
     */
    @Override
    public void getSportInfo(String startDate, String endDate, String sportType) {
        if (callback != null) {
            callback.getSportInfoLoading();
        }

        CalendarRetrofitManager.getInstance().getRetrofitWithToken()
                .create(CalendarApi.class)
                .getSportInfo(startDate, endDate, sportType)
                .enqueue(new Callback<GetSportInfoResult>() {
                    @Override
                    public void onResponse(Call<GetSportInfoResult> call, Response<GetSportInfoResult> response) {
                        if (callback != null) {
                            if (response.code() == 200) {
                                GetSportInfoResult result = response.body();
                                // Success requires a body, its data and a non-empty concise
                                // statistic list; anything short of that tells the view the result
                                // is empty.
                                if (result != null && result.getData() != null && result.getData().getConciseStatistic().size() != 0) {
                                    callback.getSportInfoSuccess(result);
                                } else {
                                    callback.getSportInfoEmpty();
                                }
                            } else {
                                String errorStr;
                                try {
                                    errorStr = response.errorBody().string();
                                } catch (IOException e) {
                                    callback.getSportInfoError();
                                    return;
                                }
                                // Takes the span from the first '{' through the first '}' of the
                                // error body and reads its message field.
                                String substring = errorStr.substring(errorStr.indexOf("{"), errorStr.indexOf("}") + 1);
                                String msgStr = JSON.parseObject(substring).getString("message");
                                callback.getSportInfoOtherError(msgStr);
                            }
                        }
                    }

                    // Network or conversion failures land here and report the generic error.
                    @Override
                    public void onFailure(Call<GetSportInfoResult> call, Throwable t) {
                        if (callback != null) {
                            callback.getSportInfoError();
                        }
                    }
                });
    }

    @Override
    public void registerViewCallback(IGetSportInfoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void unregisterViewCallback() {
        this.callback = null;
    }
}
