package cn.welraria.common;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import cn.welraria.common.result.CommonResultActivity;
import cn.welraria.common.result.SelectTrainerActivity;
import cn.welraria.common.result.share.activity.ManyItemsShareActivity;

/**
 * The paths that this part's screens serve, registered by the application at start (the tree has
 * no @Route for the router's compiler to read).
 */
public class CommonRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/common/selectTrainer", RouteMeta.build(RouteType.ACTIVITY, SelectTrainerActivity.class, "/common/selectTrainer", "common", null, -1, Integer.MIN_VALUE));
        atlas.put("/common/resultActivity", RouteMeta.build(RouteType.ACTIVITY, CommonResultActivity.class, "/common/resultActivity", "common", null, -1, Integer.MIN_VALUE));
        atlas.put("/common/share", RouteMeta.build(RouteType.ACTIVITY, ManyItemsShareActivity.class, "/common/share", "common", null, -1, Integer.MIN_VALUE));
    }
}
