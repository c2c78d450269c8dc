package cn.welraria.calendarmodel;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import cn.welraria.calendarmodel.calendar.activity.MySportActivity;
import cn.welraria.calendarmodel.calendar.activity.SportsCombinationActivity;
import cn.welraria.common.modelUtil.AppRoutingUri;

/**
 * The paths that this part's screens serve, registered by the application at start (the tree has
 * no @Route for the router's compiler to read). The router takes one group per IRouteGroup, so the
 * "sport" group is the nested Sport.
 */
public class CalendarRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put(AppRoutingUri.CALENDAR_MSPORTACTIVIT, RouteMeta.build(RouteType.ACTIVITY, MySportActivity.class, AppRoutingUri.CALENDAR_MSPORTACTIVIT, "calendar", null, -1, Integer.MIN_VALUE));
    }

    public static class Sport implements IRouteGroup {

        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put(AppRoutingUri.SPORT_SPORT_CALENDER, RouteMeta.build(RouteType.ACTIVITY, SportsCombinationActivity.class, AppRoutingUri.SPORT_SPORT_CALENDER, "sport", null, -1, Integer.MIN_VALUE));
        }
    }
}
