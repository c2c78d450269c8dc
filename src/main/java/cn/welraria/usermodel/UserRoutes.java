/*
 * Maps five paths, all in the router group "user", to the activity classes that serve them. The
 * application hands the router this group, and the router then fills its table through loadInto.
 */
package cn.welraria.usermodel;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import cn.welraria.usermodel.activity.HeightWeighBmitActivit;
import cn.welraria.usermodel.activity.SettingActivity;
import cn.welraria.usermodel.activity.SportsStatisticsActivity;
import cn.welraria.usermodel.activity.SwitchUserActivity;
import cn.welraria.usermodel.activity.UserInfoActivity;

/**
 * The paths that this part's screens serve, registered by the application at start (the tree has
 * no @Route for the router's compiler to read).
 */
public class UserRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each map key equals the path passed to build. The arguments to build are route type,
        // target class, path, group, no parameter types, priority -1 and extra Integer.MIN_VALUE.
        // Each path starts with /user/ to match the group name.
        atlas.put("/user/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/setting", "user", null, -1, Integer.MIN_VALUE));
        atlas.put("/user/edit", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/user/edit", "user", null, -1, Integer.MIN_VALUE));
        atlas.put("/user/statistics", RouteMeta.build(RouteType.ACTIVITY, SportsStatisticsActivity.class, "/user/statistics", "user", null, -1, Integer.MIN_VALUE));
        atlas.put("/user/switch", RouteMeta.build(RouteType.ACTIVITY, SwitchUserActivity.class, "/user/switch", "user", null, -1, Integer.MIN_VALUE));
        atlas.put("/user/hwb", RouteMeta.build(RouteType.ACTIVITY, HeightWeighBmitActivit.class, "/user/hwb", "user", null, -1, Integer.MIN_VALUE));
    }
}
