/*
 * Loads completed plans for one view in three modes: first load, refresh and load more. All three
 * send the same GetPlansBody query and differ only in which hooks receive the outcome. Each method
 * signals loading, queues an asynchronous call on the calendar module's token-bearing Retrofit
 * client, and on reply maps the status and body to a success, empty, server-message or
 * network-error hook. The registered callback is the only state and is read again when each reply
 * arrives. Only the first-load path treats HTTP 500 as an empty list.
 */
package cn.welraria.calendarmodel.calendar.presenter.Impl;

import cn.welraria.calendarmodel.calendar.model.GetCompletedPlansResult;
import cn.welraria.calendarmodel.calendar.model.GetPlansBody;
import cn.welraria.calendarmodel.calendar.network.CalendarApi;
import cn.welraria.calendarmodel.calendar.network.CalendarRetrofitManager;
import cn.welraria.calendarmodel.calendar.presenter.IGetCompletedPlansPresenter;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetCompletedPlansViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCompletedPlansPresenterImpl implements IGetCompletedPlansPresenter {

    /**
     * The receiving view or null; a reply arriving after unregistration is silently discarded.
     */
    private IGetCompletedPlansViewCallback mCallback;

    /**
     * Loads completed plans for body and reports through the getCompletedPlans* hooks.
     */
    @Override
    public void getCompletedPlans(GetPlansBody body) {
        // Loading is signalled before queueing, so it precedes this call's outcome hook.
        if (mCallback != null) {
            mCallback.getCompletedPlansLoading();
        }
        //网络请求
        //1.获取retrofit
        CalendarRetrofitManager.getInstance().getRetrofitWithToken()//2.创建接口对象
                .create(CalendarApi.class)//3.调用方法，获取call对象
                .getCompletedPlans(body)//4.执行网络请求
                .enqueue(new Callback<GetCompletedPlansResult>() {
                    @Override
                    public void onResponse(Call<GetCompletedPlansResult> call, Response<GetCompletedPlansResult> response) {
                        if (mCallback != null) {
                            // Only 200 is success; 500 and every other status take the branches
                            // below.
                            if (response.code() == 200) {
                                GetCompletedPlansResult result = response.body();
                                // A null body, null data, null item list or zero items all count
                                // as empty, so the success hook always has at least one plan.
                                if (result == null || result.getData() == null || result.getData().getItems() == null || result.getData().getItems().size() == 0) {
                                    mCallback.getCompletedPlansEmpty();
                                } else {
                                    mCallback.getCompletedPlansSuccess(result);
                                }
                            } else if (response.code() == 500) {
                                // On this path a 500 is shown as an empty list rather than an
                                // error, and its body is never read.
                                mCallback.getCompletedPlansEmpty();
                            } else {
                                String errorMessage;
                                try {
                                    // An unreadable error body goes to the generic error hook and
                                    // stops before parsing.
                                    errorMessage = response.errorBody().string();
                                } catch (IOException e) {
                                    mCallback.getCompletedPlansError();
                                    return;
                                }
                                // For an error body of {"message":"none"}, the indexes are 0 and
                                // 17, so substring(0, 18) keeps the whole object for parsing.
                                errorMessage = errorMessage.substring(errorMessage.indexOf("{"), errorMessage.indexOf("}") + 1);
                                JSONObject object = JSON.parseObject(errorMessage);
                                // fastjson yields null if the key is absent, so the OtherError
                                // hook may receive null.
                                String message = object.getString("message");
                                mCallback.getCompletedPlansOtherError(message);
                            }
                        }
                    }

                    // Transport failures report through getCompletedPlansError with no detail.
                    @Override
                    public void onFailure(Call<GetCompletedPlansResult> call, Throwable t) {
                        if (mCallback != null) {
                            mCallback.getCompletedPlansError();
                        }
                    }
                });
    }

    /**
     * Replaces any previously registered view.
     */
    @Override
    public void registerViewCallback(IGetCompletedPlansViewCallback callback) {
        mCallback = callback;
    }

    /**
     * Queued requests keep running; their outcomes are ignored while this is null.
     */
    @Override
    public void unregisterViewCallback() {
        mCallback = null;
    }

    /**
     * Sends the same query as getCompletedPlans through the refresh* hooks. Here a 500 is not
     * special-cased; it reaches the error-body branch and is shown as a server message.
     */
    @Override
    public void refreshCompletedPlans(GetPlansBody body) {
        if (mCallback != null) {
            mCallback.refreshCompletedPlansLoading();
        }
        //网络请求
        //1.获取retrofit
        CalendarRetrofitManager.getInstance().getRetrofitWithToken()//2.创建接口对象
                .create(CalendarApi.class)//3.调用方法，获取call对象
                .getCompletedPlans(body)//4.执行网络请求
                .enqueue(new Callback<GetCompletedPlansResult>() {
                    @Override
                    public void onResponse(Call<GetCompletedPlansResult> call, Response<GetCompletedPlansResult> response) {
                        if (mCallback != null) {
                            if (response.code() == 200) {
                                GetCompletedPlansResult result = response.body();
                                // Uses the same emptiness rule as the first load.
                                if (result == null || result.getData() == null || result.getData().getItems() == null || result.getData().getItems().size() == 0) {
                                    mCallback.refreshCompletedPlansEmpty();
                                } else {
                                    mCallback.refreshCompletedPlansSuccess(result);
                                }
                            } else {
                                // Same error handling as the first load: an unreadable body goes
                                // to the error hook, otherwise the message goes to the OtherError
                                // hook.
                                String errorMessage;
                                try {
                                    errorMessage = response.errorBody().string();
                                } catch (IOException e) {
                                    mCallback.refreshCompletedPlansError();
                                    return;
                                }
                                // Keeps the first '{' through the first '}' before parsing out the
                                // message field.
                                errorMessage = errorMessage.substring(errorMessage.indexOf("{"), errorMessage.indexOf("}") + 1);
                                JSONObject object = JSON.parseObject(errorMessage);
                                String message = object.getString("message");
                                mCallback.refreshCompletedPlansOtherError(message);
                            }
                        }
                    }

                    // Network failures during refresh use refreshCompletedPlansError.
                    @Override
                    public void onFailure(Call<GetCompletedPlansResult> call, Throwable t) {
                        if (mCallback != null) {
                            mCallback.refreshCompletedPlansError();
                        }
                    }
                });
    }

    /**
     * Asks for a further page using the paging fields body carries; no page counter is kept here,
     * so the caller must advance them. As with refresh, a 500 is treated as an error.
     */
    @Override
    public void loadMoreCompletedPlans(GetPlansBody body) {
        if (mCallback != null) {
            mCallback.loadMoreCompletedPlansLoading();
        }
        //网络请求
        //1.获取retrofit
        CalendarRetrofitManager.getInstance().getRetrofitWithToken()//2.创建接口对象
                .create(CalendarApi.class)//3.调用方法，获取call对象
                .getCompletedPlans(body)//4.执行网络请求
                .enqueue(new Callback<GetCompletedPlansResult>() {
                    @Override
                    public void onResponse(Call<GetCompletedPlansResult> call, Response<GetCompletedPlansResult> response) {
                        if (mCallback != null) {
                            if (response.code() == 200) {
                                GetCompletedPlansResult result = response.body();
                                // An empty further page goes to its own hook, kept apart from a
                                // failure.
                                if (result == null || result.getData() == null || result.getData().getItems() == null || result.getData().getItems().size() == 0) {
                                    mCallback.loadMoreCompletedPlansEmpty();
                                } else {
                                    mCallback.loadMoreCompletedPlansSuccess(result);
                                }
                            } else {
                                // An unreadable error body falls back to
                                // loadMoreCompletedPlansError and skips parsing.
                                String errorMessage;
                                try {
                                    errorMessage = response.errorBody().string();
                                } catch (IOException e) {
                                    mCallback.loadMoreCompletedPlansError();
                                    return;
                                }
                                // The first-'{'-to-first-'}' slice is parsed, and its message is
                                // sent to the load-more OtherError hook.
                                errorMessage = errorMessage.substring(errorMessage.indexOf("{"), errorMessage.indexOf("}") + 1);
                                JSONObject object = JSON.parseObject(errorMessage);
                                String message = object.getString("message");
                                mCallback.loadMoreCompletedPlansOtherError(message);
                            }
                        }
                    }

                    // Network failures while paging report through loadMoreCompletedPlansError.
                    @Override
                    public void onFailure(Call<GetCompletedPlansResult> call, Throwable t) {
                        if (mCallback != null) {
                            mCallback.loadMoreCompletedPlansError();
                        }
                    }
                });
    }
}
