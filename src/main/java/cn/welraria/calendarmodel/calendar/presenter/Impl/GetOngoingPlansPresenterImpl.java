/*
 * Fetches ongoing plans from the calendar API through the authenticated Retrofit client and
 * reports each outcome to a registered view callback. The three request methods send the same call
 * with the given body. They differ only in which callback family they drive: initial load,
 * load-more or refresh. Each reports loading first, then one of success, empty, other-error with a
 * server message, or error once the asynchronous reply arrives. The callback field is the only
 * shared state. registerViewCallback must run before a request for its notifications to reach a
 * view, and unregisterViewCallback silences replies still in flight.
 */
package cn.welraria.calendarmodel.calendar.presenter.Impl;

import cn.welraria.calendarmodel.calendar.model.GetOngoingPlansResult;
import cn.welraria.calendarmodel.calendar.model.GetPlansBody;
import cn.welraria.calendarmodel.calendar.network.CalendarApi;
import cn.welraria.calendarmodel.calendar.network.CalendarRetrofitManager;
import cn.welraria.calendarmodel.calendar.presenter.IGetOngoingPlansPresenter;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetOngoingPlansViewCallback;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetOngoingPlansPresenterImpl implements IGetOngoingPlansPresenter {

    /**
     * Set by registerViewCallback and cleared by unregisterViewCallback; every notification checks
     * it for null, so a view that unregistered mid-request simply receives nothing.
     */
    private IGetOngoingPlansViewCallback mCallback;

    /**
     * Initial load: requests the plans described by body and maps the reply onto the
     * getOngoingPlans* callbacks; the call is enqueued, so this returns before any result arrives.
     */
    @Override
    public void getOngoingPlans(GetPlansBody body) {
        if (mCallback != null) {
            mCallback.getOngoingPlansLoading();
        }

        CalendarRetrofitManager.getInstance().getRetrofitWithToken()
                .create(CalendarApi.class)
                .getOngoingPlans(body)
                .enqueue(new Callback<GetOngoingPlansResult>() {
                    @Override
                    public void onResponse(Call<GetOngoingPlansResult> call, Response<GetOngoingPlansResult> response) {
                        // Null is checked again at reply time because the view may have
                        // unregistered while the request was pending.
                        if (mCallback != null) {
                            // Only status 200 counts as a reply with data; any other code,
                            // including other 2xx codes, takes the error-body path.
                            if (response.code() == 200) {
                                GetOngoingPlansResult result = response.body();
                                // A null body, null data and a zero-size item list all map to the
                                // empty state, so the view sees success only with at least one
                                // item.
                                if (result != null && result.getData() != null && result.getData().getItems().size() != 0) {
                                    mCallback.getOngoingPlansSuccess(result);
                                } else {
                                    mCallback.getOngoingPlansEmpty();
                                }
                            } else {
                                String errorStr;
                                try {
                                    errorStr = response.errorBody().string();
                                } catch (IOException e) {
                                    mCallback.getOngoingPlansError();
                                    // Returning here skips the message extraction, since no error
                                    // text could be read.
                                    return;
                                }
                                // Cuts from the first '{' through the first '}' inclusive, so a
                                // body such as {"code":1,"message":"m"} yields that object and the
                                // message "m"; the message must sit in an object with no nested
                                // braces before it.
                                String substring = errorStr.substring(errorStr.indexOf("{"), errorStr.indexOf("}") + 1);
                                String msgStr = JSON.parseObject(substring).getString("message");
                                mCallback.getOngoingPlansOtherError(msgStr);
                            }
                        }
                    }

                    // Transport failures such as no connection or a timeout report the generic
                    // error, kept apart from the server-message path.
                    @Override
                    public void onFailure(Call<GetOngoingPlansResult> call, Throwable t) {
                        if (mCallback != null) {
                            mCallback.getOngoingPlansError();
                        }
                    }
                });
    }

    /**
     * Same request and branching as getOngoingPlans, reported through the loadMoreOngoingPlans*
     * callbacks; a reply with no items is delivered as loadMoreOngoingPlansEmpty.
     */
    @Override
    public void loadMoreOngoingPlans(GetPlansBody body) {
        if (mCallback != null) {
            mCallback.loadMoreOngoingPlansLoading();
        }

        CalendarRetrofitManager.getInstance().getRetrofitWithToken()
                .create(CalendarApi.class)
                .getOngoingPlans(body)
                .enqueue(new Callback<GetOngoingPlansResult>() {
                    @Override
                    public void onResponse(Call<GetOngoingPlansResult> call, Response<GetOngoingPlansResult> response) {
                        if (mCallback != null) {
                            if (response.code() == 200) {
                                GetOngoingPlansResult result = response.body();
                                if (result != null && result.getData() != null && result.getData().getItems().size() != 0) {
                                    mCallback.loadMoreOngoingPlansSuccess(result);
                                } else {
                                    mCallback.loadMoreOngoingPlansEmpty();
                                }
                            } else {
                                String errorStrTemp;
                                try {
                                    errorStrTemp = response.errorBody().string();
                                } catch (IOException e) {
                                    mCallback.loadMoreOngoingPlansError();
                                    return;
                                }
                                String errorStr = errorStrTemp.substring(errorStrTemp.indexOf("{"), errorStrTemp.indexOf("}") + 1);
                                String msg = JSON.parseObject(errorStr).getString("message");
                                mCallback.loadMoreOngoingPlansOtherError(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOngoingPlansResult> call, Throwable t) {
                        if (mCallback != null) {
                            mCallback.loadMoreOngoingPlansError();
                        }
                    }
                });
    }

    /**
     * Same request and branching as getOngoingPlans, reported through the refreshOngoingPlans*
     * callbacks.
     */
    @Override
    public void refreshMoreOngoingPlans(GetPlansBody body) {
        if (mCallback != null) {
            mCallback.refreshOngoingPlansLoading();
        }

        CalendarRetrofitManager.getInstance().getRetrofitWithToken()
                .create(CalendarApi.class)
                .getOngoingPlans(body)
                .enqueue(new Callback<GetOngoingPlansResult>() {
                    @Override
                    public void onResponse(Call<GetOngoingPlansResult> call, Response<GetOngoingPlansResult> response) {
                        if (mCallback != null) {
                            if (response.code() == 200) {
                                GetOngoingPlansResult result = response.body();
                                if (result != null && result.getData() != null && result.getData().getItems().size() != 0) {
                                    mCallback.refreshOngoingPlansSuccess(result);
                                } else {
                                    mCallback.refreshOngoingPlansEmpty();
                                }
                            } else {
                                String errorStrTemp;
                                try {
                                    errorStrTemp = response.errorBody().string();
                                } catch (IOException e) {
                                    mCallback.refreshOngoingPlansError();
                                    return;
                                }
                                String errorStr = errorStrTemp.substring(errorStrTemp.indexOf("{"), errorStrTemp.indexOf("}") + 1);
                                String msg = JSON.parseObject(errorStr).getString("message");
                                mCallback.refreshOngoingPlansOtherError(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOngoingPlansResult> call, Throwable t) {
                        if (mCallback != null) {
                            mCallback.refreshOngoingPlansError();
                        }
                    }
                });
    }

    /**
     * Replaces any earlier callback. Only the latest registration receives replies, including
     * replies to requests started before it.
     */
    @Override
    public void registerViewCallback(IGetOngoingPlansViewCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Clearing the field does not cancel enqueued calls; their replies still arrive and are
     * dropped by the null checks.
     */
    @Override
    public void unregisterViewCallback() {
        this.mCallback = null;
    }
}
