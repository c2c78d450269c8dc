/*
 * MVP contract for choosing sports, including a collected list. The model fetches the list,
 * deletes items and adds one, each as an RxJava Observable of a Response, and the view has
 * matching callbacks, with the add callback receiving a record id. The view also receives a role
 * name and an exercise state flag.
 */
package cn.welraria.homemodel.contract;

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
        Observable<Response<CollectedSportsList>> fetchList(FetchCollectListParams fetchCollectListParams);
        /**
         * Deletion answers with a list of strings inside the Response, while the view's
         * postDeleteResponse takes no arguments.
         */
        Observable<Response<List<String>>> postDeleteItem(DeleteSportsParams deleteSportsParams);
        Observable<Response<CollectItem>> postCollectItem(PostCollectedItemParams collectedItemParams);
    }

    interface View extends IView {
        void inflateRoleList(String roleName);
        void checkExerciseState(Boolean exerciseState);

        // 获取收藏列表
        void getCollectedList(List<CollectItem> itemList);

        // 获取删除收藏的响应
        void postDeleteResponse();

        // 获取添加收藏的响应
        void postCollectedListResponse(String recordId);
        
        void onDialogShow();
        void onDialogDismiss();
    }
}
