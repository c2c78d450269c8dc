/*
 * Implements the example model by handing both login calls to the CommonService of the download
 * RetrofitManager instance. It turns the params into a request body with the inherited
 * createRequestBody.
 */
package cn.welraria.common.examples.model;

import cn.welraria.common.base.BaseModel;
import cn.welraria.common.base.Response;
import cn.welraria.common.examples.bean.LoginBean;
import cn.welraria.common.examples.bean.LoginParams;
import cn.welraria.common.examples.contract.TestContract;
import cn.welraria.common.network.RetrofitManager;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class TestModel extends BaseModel implements TestContract.Model {
    @Override
    public Observable<ResponseBody> logins(String url,LoginParams params) {
        // getInstance(false) returns the download instance, whose client adds no Authorization or
        // Content-Type header. The request goes to the full URL given.
        return RetrofitManager.getInstance(false).getCommonService().postByFullPath(url, createRequestBody(params));
    }

    @Override
    public Observable<Response<LoginBean>> login(String url, LoginParams params) {
        return RetrofitManager.getInstance(false).getCommonService().login(url, createRequestBody(params));
    }

}
