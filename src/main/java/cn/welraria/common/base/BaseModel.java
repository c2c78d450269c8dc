/*
 * Base model that holds the shared Retrofit manager and turns any object into a JSON request body
 * with one Gson instance.
 */
package cn.welraria.common.base;

import cn.welraria.common.base.basemvp.BaseMvpModel;
import cn.welraria.common.network.RetrofitManager;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseModel extends BaseMvpModel {

    protected RetrofitManager mRetrofitManager = RetrofitManager.getInstance();

    private Gson mGson;

    public BaseModel() {
        mGson = new Gson();
    }

    /**
     * Sends the Gson JSON of obj with a UTF-8 JSON content type.
     */
    protected RequestBody createRequestBody(Object obj) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mGson.toJson(obj));
    }

}
