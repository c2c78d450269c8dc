/*
 * Runs the sport-combination requests for one view: first load, refresh and load-more all send the
 * same list query, and delete sends a removal request. Each method first signals loading, then
 * queues an asynchronous Retrofit call on the calendar module's token-bearing client. On the reply
 * it calls at most one of the success, empty, server-message or generic-error hooks. The
 * registered callback is the only shared state and is read again when each reply arrives, so it
 * must be registered before a request for the loading hook to fire.
 */
package cn.welraria.calendarmodel.calendar.presenter.Impl;

import cn.welraria.calendarmodel.calendar.model.DeleteSportsCombinationBody;
import cn.welraria.calendarmodel.calendar.model.DeleteSportsCombinationsResult;
import cn.welraria.calendarmodel.calendar.model.GetSportsCombinationBody;
import cn.welraria.calendarmodel.calendar.model.GetSportsCombinationResult;
import cn.welraria.calendarmodel.calendar.network.CalendarApi;
import cn.welraria.calendarmodel.calendar.network.CalendarRetrofitManager;
import cn.welraria.calendarmodel.calendar.presenter.IGetAndDeleteSportCombinationPresenter;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetAndDeleteSportCombinationViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAndDeleteSportCombinationPresenterImpl implements IGetAndDeleteSportCombinationPresenter {

    /**
     * The one view that receives every hook; null means outcomes are dropped. A second
     * registration replaces the first, and replies arriving after unregistering are discarded.
     */
    private IGetAndDeleteSportCombinationViewCallback callback;

    /**
     * Loads the combinations matching body and reports through the getSportCombination* hooks;
     * nothing is returned and no result is stored here.
     */
    @Override
    public void getSportCombination(GetSportsCombinationBody body) {
        // Loading is signalled before the call is queued, so it always comes before this call's
        // result hook.
        if (callback != null) {
            callback.getSportCombinationLoading();
        }
        //网络请求
        //1.获取retrofit
        CalendarRetrofitManager.getInstance().getRetrofitWithToken()//2.创建接口对象
                .create(CalendarApi.class)//3.调用方法，获取call对象
                .getSportsCombinationList(body)//4.执行网络请求
                .enqueue(new Callback<GetSportsCombinationResult>() {
                    @Override
                    public void onResponse(Call<GetSportsCombinationResult> call, Response<GetSportsCombinationResult> response) {
                        // Read at reply time, not captured when the request started, because the
                        // view may have unregistered while the request was in flight.
                        if (callback != null) {
                            // Only status 200 counts as success; every other status, including
                            // other 2xx codes, goes to the error-body branch.
                            if (response.code() == 200) {
                                GetSportsCombinationResult result = response.body();
                                // A null body, null data, null item list or zero items all count
                                // as empty, so the success hook always receives at least one item.
                                if (result == null || result.getData() == null || result.getData().getItems() == null || result.getData().getItems().size() == 0) {
                                    callback.getSportCombinationEmpty();
                                } else {
                                    callback.getSportCombinationSuccess(result);
                                }
                            } else {
                                String errorMessage;
                                try {
                                    // The error body is read as text once; if reading throws
                                    // IOException, the generic error hook fires and the method
                                    // stops before any parsing.
                                    errorMessage = response.errorBody().string();
                                } catch (IOException e) {
                                    callback.getSportCombinationError();
                                    return;
                                }
                                // Keeps the text from the first '{' through the first '}'. For
                                // xx{"message":"no plan"}yy the indexes are 2 and 22, so
                                // substring(2, 23) yields {"message":"no plan"}.
                                errorMessage = errorMessage.substring(errorMessage.indexOf("{"), errorMessage.indexOf("}") + 1);
                                JSONObject object = JSON.parseObject(errorMessage);
                                // fastjson returns null for an absent key, so the view may receive
                                // a null message.
                                String message = object.getString("message");
                                callback.getSportCombinationOtherError(message);
                            }
                        }
                    }

                    // Transport failures, such as no connection or a timeout, arrive here and are
                    // reported without any detail.
                    @Override
                    public void onFailure(Call<GetSportsCombinationResult> call, Throwable t) {
                        if (callback != null) {
                            callback.getSportCombinationError();
                        }
                    }
                });
    }

    /**
     * Deletes the combinations described by body. Loading uses the same getSportCombinationLoading
     * hook as the list fetch, but the outcome goes to the deleteSportsCombination* hooks.
     */
    @Override
    public void deleteSportCombination(DeleteSportsCombinationBody body) {
        if (callback != null) {
            callback.getSportCombinationLoading();
        }
        //网络请求
        //1.获取retrofit
        CalendarRetrofitManager.getInstance().getRetrofitWithToken()//2.创建接口对象
                .create(CalendarApi.class)//3.调用方法，获取call对象
                .deleteSportsCombinations(body)//4.执行网络请求
                .enqueue(new Callback<DeleteSportsCombinationsResult>() {
                    @Override
                    public void onResponse(Call<DeleteSportsCombinationsResult> call, Response<DeleteSportsCombinationsResult> response) {
                        if (callback != null) {
                            if (response.code() == 200) {
                                DeleteSportsCombinationsResult result = response.body();
                                // Here data is sized directly rather than through a page of items;
                                // null body, null data or size zero count as empty.
                                if (result == null || result.getData() == null || result.getData().size() == 0) {
                                    callback.deleteSportsCombinationEmpty();
                                } else {
                                    callback.deleteSportsCombinationSuccess(result);
                                }
                            } else {
                                String errorMessage;
                                try {
                                    // Same error handling as the list fetch: an unreadable body
                                    // goes to the generic error hook, otherwise the server message
                                    // goes to the OtherError hook.
                                    errorMessage = response.errorBody().string();
                                } catch (IOException e) {
                                    callback.deleteSportsCombinationError();
                                    return;
                                }
                                errorMessage = errorMessage.substring(errorMessage.indexOf("{"), errorMessage.indexOf("}") + 1);
                                JSONObject object = JSON.parseObject(errorMessage);
                                String message = object.getString("message");
                                callback.deleteSportsCombinationOtherError(message);
                            }
                        }
                    }

                    // Network-level failures of the delete call report through the delete error
                    // hook, not the list one.
                    @Override
                    public void onFailure(Call<DeleteSportsCombinationsResult> call, Throwable t) {
                        if (callback != null) {
                            callback.deleteSportsCombinationError();
                        }
                    }
                });
    }

    /**
     * Replaces any earlier view without notifying it.
     */
    @Override
    public void registerViewCallback(IGetAndDeleteSportCombinationViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Queued calls are not cancelled; their replies are ignored once this field is null.
     */
    @Override
    public void unregisterViewCallback() {
        callback = null;
    }

    /**
     * Sends the same list request as getSportCombination, but every outcome goes to the refresh*
     * hooks so the view can tell a refresh reply from a first load.
     */
    @Override
    public void refreshSportCombination(GetSportsCombinationBody body) {
        if (callback != null) {
            callback.refreshSportCombinationLoading();
        }
        //网络请求
        //1.获取retrofit
        CalendarRetrofitManager.getInstance().getRetrofitWithToken()//2.创建接口对象
                .create(CalendarApi.class)//3.调用方法，获取call对象
                .getSportsCombinationList(body)//4.执行网络请求
                .enqueue(new Callback<GetSportsCombinationResult>() {
                    @Override
                    public void onResponse(Call<GetSportsCombinationResult> call, Response<GetSportsCombinationResult> response) {
                        if (callback != null) {
                            if (response.code() == 200) {
                                GetSportsCombinationResult result = response.body();
                                // Uses the same emptiness rule as the first load: no body, no
                                // data, no items or zero items.
                                if (result == null || result.getData() == null || result.getData().getItems() == null || result.getData().getItems().size() == 0) {
                                    callback.refreshSportCombinationEmpty();
                                } else {
                                    callback.refreshSportCombinationSuccess(result);
                                }
                            } else {
                                String errorMessage;
                                try {
                                    errorMessage = response.errorBody().string();
                                } catch (IOException e) {
                                    callback.refreshSportCombinationError();
                                    return;
                                }
                                // Same first-'{'-to-first-'}' extraction as the other paths before
                                // reading the message field.
                                errorMessage = errorMessage.substring(errorMessage.indexOf("{"), errorMessage.indexOf("}") + 1);
                                JSONObject object = JSON.parseObject(errorMessage);
                                String message = object.getString("message");
                                callback.refreshSportCombinationOtherError(message);
                            }
                        }
                    }

                    // Failures during refresh report through refreshSportCombinationError only.
                    @Override
                    public void onFailure(Call<GetSportsCombinationResult> call, Throwable t) {
                        if (callback != null) {
                            callback.refreshSportCombinationError();
                        }
                    }
                });
    }

    /**
     * Requests a further page using whatever paging fields body carries. The presenter keeps no
     * page counter, so the caller must advance those fields between calls.
     */
    @Override
    public void loadMoreSportCombination(GetSportsCombinationBody body) {
        if (callback != null) {
            callback.loadMoreSportCombinationLoading();
        }
        //网络请求
        //1.获取retrofit
        CalendarRetrofitManager.getInstance().getRetrofitWithToken()//2.创建接口对象
                .create(CalendarApi.class)//3.调用方法，获取call对象
                .getSportsCombinationList(body)//4.执行网络请求
                .enqueue(new Callback<GetSportsCombinationResult>() {
                    @Override
                    public void onResponse(Call<GetSportsCombinationResult> call, Response<GetSportsCombinationResult> response) {
                        if (callback != null) {
                            if (response.code() == 200) {
                                GetSportsCombinationResult result = response.body();
                                // An empty further page goes to its own hook, separate from a
                                // failed one.
                                if (result == null || result.getData() == null || result.getData().getItems() == null || result.getData().getItems().size() == 0) {
                                    callback.loadMoreSportCombinationEmpty();
                                } else {
                                    callback.loadMoreSportCombinationSuccess(result);
                                }
                            } else {
                                String errorMessage;
                                try {
                                    errorMessage = response.errorBody().string();
                                } catch (IOException e) {
                                    callback.loadMoreSportCombinationError();
                                    return;
                                }
                                // The server message found between the first '{' and first '}'
                                // goes to the load-more OtherError hook.
                                errorMessage = errorMessage.substring(errorMessage.indexOf("{"), errorMessage.indexOf("}") + 1);
                                JSONObject object = JSON.parseObject(errorMessage);
                                String message = object.getString("message");
                                callback.loadMoreSportCombinationOtherError(message);
                            }
                        }
                    }

                    // Network failures while paging report through loadMoreSportCombinationError.
                    @Override
                    public void onFailure(Call<GetSportsCombinationResult> call, Throwable t) {
                        if (callback != null) {
                            callback.loadMoreSportCombinationError();
                        }
                    }
                });
    }
}
