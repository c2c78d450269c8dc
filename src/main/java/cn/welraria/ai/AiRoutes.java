package cn.welraria.ai;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import cn.welraria.ai.NewMovement.AiMovementActivity;

/**
 * The paths that this part's screens serve, registered by the application at start (the tree has
 * no @Route for the router's compiler to read). Only the current AI workout is routed; the older
 * screens have no path.
 */
public class AiRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/ai/newMovement", RouteMeta.build(RouteType.ACTIVITY, AiMovementActivity.class, "/ai/newMovement", "ai", null, -1, Integer.MIN_VALUE));
    }
}
