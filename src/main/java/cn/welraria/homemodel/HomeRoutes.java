/*
 * Maps four path strings to the home group's activities in the form an ARouter IRouteGroup
 * supplies; loadInto fills the map it is given. Each entry repeats its path inside the RouteMeta
 * and names the group home, which matches the first segment of every path.
 */
package cn.welraria.homemodel;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import cn.welraria.homemodel.activity.SelectSportSoloDetailActivity;
import cn.welraria.homemodel.activity.SelectSportsCombinationDetailActivity;
import cn.welraria.homemodel.activity.SelfSelectActivity;
import cn.welraria.homemodel.activity.TrainDetailActivity;

/**
 * The paths that this part's screens serve, registered by the application at start (the tree has
 * no @Route for the router's compiler to read).
 */
public class HomeRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each key must equal the path stored in its meta. The trailing arguments (null, -1,
        // Integer.MIN_VALUE) are the same in all four entries.
        atlas.put("/home/singleSport", RouteMeta.build(RouteType.ACTIVITY, SelectSportSoloDetailActivity.class, "/home/singleSport", "home", null, -1, Integer.MIN_VALUE));
        atlas.put("/home/sportCom", RouteMeta.build(RouteType.ACTIVITY, SelectSportsCombinationDetailActivity.class, "/home/sportCom", "home", null, -1, Integer.MIN_VALUE));
        atlas.put("/home/trainDetail", RouteMeta.build(RouteType.ACTIVITY, TrainDetailActivity.class, "/home/trainDetail", "home", null, -1, Integer.MIN_VALUE));
        atlas.put("/home/sportSelect", RouteMeta.build(RouteType.ACTIVITY, SelfSelectActivity.class, "/home/sportSelect", "home", null, -1, Integer.MIN_VALUE));
    }
}
