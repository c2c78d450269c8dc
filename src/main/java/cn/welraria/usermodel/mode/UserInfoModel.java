/*
 * Backs the user-info contract with network calls. Fetching passes the caller's string straight to
 * the common service's generic get, and saving turns the params into a request body before posting
 * them. Both calls return the Observable from the service, and the role check is a constant.
 */
package cn.welraria.usermodel.mode;

import cn.welraria.common.base.BaseModel;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.usermodel.bean.params.ReviseUserInfoParams;
import cn.welraria.usermodel.contract.IUserInfoContract;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class UserInfoModel  extends BaseModel implements IUserInfoContract.Model {

    @Override
    public Observable<ResponseBody> getExerciserInfo(String params) {
        return RetrofitManager.getInstance().getCommonService().get(params);
    }

    @Override
    public Observable<ResponseBody> saveExerciserInfo(ReviseUserInfoParams params) {
        // Unlike the fetch, this passes true to getInstance. createRequestBody is inherited from
        // BaseModel and serializes params for the POST.
        return RetrofitManager.getInstance(true).getCommonService().postModifyExerciserInfo(createRequestBody(params));
    }

    @Override
    public Boolean obtionUserRole() {
        // Always reports true, and no role lookup happens here.
        return true;
    }
}
