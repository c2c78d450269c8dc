package cn.welraria.aifs;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The paths that the app module's screens serve, registered by the application at start.
 */
public class AppRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/app/mainActivity", RouteMeta.build(RouteType.ACTIVITY, MainApp2Activity.class, "/app/mainActivity", "app", null, -1, Integer.MIN_VALUE));
    }
}
