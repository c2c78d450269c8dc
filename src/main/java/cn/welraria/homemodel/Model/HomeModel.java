/*
 * Home-screen model: getRelateExerciserList fetches a caller-supplied full URL through
 * RetrofitManager.getInstance(false) and returns the raw ResponseBody Observable, so parsing is
 * left to the caller.
 */
package cn.welraria.homemodel.Model;

import cn.welraria.common.base.BaseModel;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.homemodel.contract.IHomeContract;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class HomeModel extends BaseModel implements IHomeContract.Model {

    @Override
    public Observable<ResponseBody> getUserInfo(String url, String exerciserId) {
        return null;
    }

    @Override
    public Observable<ResponseBody> getRelateExerciserList(String url) {
        return RetrofitManager.getInstance(false).getCommonService()
                .getByFullPath(url);
    }
}
