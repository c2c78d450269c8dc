package com.example.trainmodel;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.trainmodel.activity.ComSportActivity;

import java.util.Map;

/**
 * The paths that this part's screens serve, registered by the application at start (the tree has
 * no @Route for the router's compiler to read).
 */
public class TrainRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/train/com", RouteMeta.build(RouteType.ACTIVITY, ComSportActivity.class, "/train/com", "train", null, -1, Integer.MIN_VALUE));
    }
}
