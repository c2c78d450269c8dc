/*
 * Network side of collected-sport selection: it fetches the collected list, posts a newly
 * collected item and deletes items. Each method turns its parameter object into a body with
 * BaseModel.createRequestBody and calls the matching endpoint on the common service from
 * RetrofitManager.getInstance(true). The Observable is returned unsubscribed, so the presenter
 * chooses threads and handles results.
 */
package cn.welraria.homemodel.Model;

import cn.welraria.common.base.BaseModel;
import cn.welraria.common.base.Response;
import cn.welraria.common.bean.sportItem.CollectItem;
import cn.welraria.common.bean.sportItem.CollectedSportsList;
import cn.welraria.common.bean.sportItem.DeleteSportsParams;
import cn.welraria.common.bean.sportItem.FetchCollectListParams;
import cn.welraria.common.bean.sportItem.PostCollectedItemParams;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.homemodel.contract.ISelectSportComContract;

import io.reactivex.Observable;

import java.util.List;

public class SelectSportComModel extends BaseModel implements ISelectSportComContract.Model {
    @Override
    public Observable<Response<CollectedSportsList>> fetchList(FetchCollectListParams params) {
        return RetrofitManager.getInstance(true)
                .getCommonService()
                .getCollectedList(createRequestBody(params));
    }

    @Override
    public Observable<Response<CollectItem>> postCollectItem(PostCollectedItemParams params) {
        return RetrofitManager.getInstance(true)
                .getCommonService()
                .postCollectedItem(createRequestBody(params));
    }

    /**
     * Unlike the other two calls, delete replies with a list of strings wrapped in Response rather
     * than a bean.
     */
    @Override
    public Observable<Response<List<String>>> postDeleteItem(DeleteSportsParams params) {
        return RetrofitManager.getInstance(true)
                .getCommonService()
                .postDeleteItem(createRequestBody(params));
    }
}
