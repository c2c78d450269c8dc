package cn.welraria.aifs;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.trainmodel.TrainRoutes;

import cn.welraria.ai.AiRoutes;
import cn.welraria.calendarmodel.CalendarRoutes;
import cn.welraria.common.BaseApplincation;
import cn.welraria.common.CommonRoutes;
import cn.welraria.homemodel.HomeRoutes;
import cn.welraria.login.LoginRoutes;
import cn.welraria.usermodel.UserRoutes;

/**
 * The app module's application: the base application of every part, plus the route table of each
 * part that the app holds. The tree has no @Route, so each part's paths are registered here.
 */
public class AppModelApplintion extends BaseApplincation {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.getInstance().addRouteGroup(new CommonRoutes());
        ARouter.getInstance().addRouteGroup(new AppRoutes());
        ARouter.getInstance().addRouteGroup(new LoginRoutes());
        ARouter.getInstance().addRouteGroup(new HomeRoutes());
        ARouter.getInstance().addRouteGroup(new TrainRoutes());
        ARouter.getInstance().addRouteGroup(new CalendarRoutes());
        ARouter.getInstance().addRouteGroup(new CalendarRoutes.Sport());
        ARouter.getInstance().addRouteGroup(new UserRoutes());
        ARouter.getInstance().addRouteGroup(new AiRoutes());
    }
}
