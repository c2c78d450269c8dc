/*
 * Declares the MVP contract for managing collected sports. The Model returns RxJava Observables,
 * each wrapping a Response, to fetch the collected list, delete items and collect one item. The
 * View receives each result and can show or dismiss a progress dialog around the requests.
 */
package com.example.trainmodel.contract;

import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.common.bean.sportItem.CollectItem;
import cn.welraria.common.bean.sportItem.CollectedSportsList;
import cn.welraria.common.bean.sportItem.DeleteSportsParams;
import cn.welraria.common.bean.sportItem.FetchCollectListParams;
import cn.welraria.common.bean.sportItem.PostCollectedItemParams;

import io.reactivex.Observable;

import java.util.List;

public interface ISelectSportComContract {
    interface Model extends IModel {
        /**
         * Each call returns an Observable, so nothing is sent until a caller subscribes to it.
         */
        Observable<Response<CollectedSportsList>> fetchList(FetchCollectListParams params);
        Observable<Response<List<String>>> postDeleteItem(DeleteSportsParams params);
        Observable<Response<CollectItem>>postCollectItem(PostCollectedItemParams params);
    }
    interface View extends IView {
        void onDialogShow();
        void onDialogDismiss();
        void postDeleteResponse();
        void postCollectedListResponse(String response);
        void checkExerciseState(Boolean mExercising);//是否正在进行组合运动
        void getCollectedList(List<CollectItem>response);
        void inflateRoleList(String result);

    }
}
