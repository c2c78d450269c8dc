package cn.welraria.aifs;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.welraria.ai.AiRoutes;
import cn.welraria.common.BaseApplincation;
import cn.welraria.common.CommonRoutes;
import cn.welraria.login.LoginRoutes;

/**
 * The app module's application: the base application of every part, plus the route table of each
 * part that the app holds. The tree has no @Route, so each part's paths are registered here.
 */
public class AppModelApplintion extends BaseApplincation {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.getInstance().addRouteGroup(new CommonRoutes());
        ARouter.getInstance().addRouteGroup(new LoginRoutes());
        ARouter.getInstance().addRouteGroup(new AppRoutes());
        ARouter.getInstance().addRouteGroup(new AiRoutes());
        ARouter.getInstance().addRouteGroup(new cn.welraria.calendarmodel.CalendarRoutes());
        ARouter.getInstance().addRouteGroup(new cn.welraria.calendarmodel.CalendarRoutes.Sport());
        ARouter.getInstance().addRouteGroup(new cn.welraria.usermodel.UserRoutes());
        ARouter.getInstance().addRouteGroup(new cn.welraria.homemodel.HomeRoutes());
        ARouter.getInstance().addRouteGroup(new com.example.trainmodel.TrainRoutes());
    }
}
