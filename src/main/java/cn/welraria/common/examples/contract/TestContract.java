/*
 * Declares the example's MVP contract. View adds nothing to IView, and Model offers two login
 * calls over the same URL and params: one returns the raw body, the other a reply parsed into
 * Response<LoginBean>.
 */
package cn.welraria.common.examples.contract;

import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.common.examples.bean.LoginBean;
import cn.welraria.common.examples.bean.LoginParams;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface TestContract {
    interface View extends IView {
    }

    interface Model extends IModel {
        Observable<ResponseBody> logins(String url,LoginParams params);
        Observable<Response<LoginBean>> login(String url, LoginParams params);
    }
}
