/*
 * Registers eleven login-group paths, each mapped to one activity, in the form an ARouter
 * IRouteGroup supplies. loadInto passes each pair through put, which builds the RouteMeta with the
 * same group name and fixed trailing arguments, so the entries differ only in their path and
 * class. The group login matches the first segment of every path listed.
 */
package cn.welraria.login;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import cn.welraria.login.activity.AddNewPhoneActivity;
import cn.welraria.login.activity.AgreementActivity;
import cn.welraria.login.activity.CodeActivity;
import cn.welraria.login.activity.CreatedUserActivity;
import cn.welraria.login.activity.IdentificationActivity;
import cn.welraria.login.activity.InputPasswordActivity;
import cn.welraria.login.activity.LoginActivity;
import cn.welraria.login.activity.RelationshipActivity;
import cn.welraria.login.activity.SelectClassActivity;
import cn.welraria.login.activity.SelectGradeActivity;
import cn.welraria.login.activity.SelectSchoolActivity;

/**
 * The paths that this part's screens serve, registered by the application at start (the tree has
 * no @Route for the router's compiler to read).
 */
public class LoginRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map keeps one value per key, so a repeated path would silently replace the earlier
        // entry.
        put(atlas, "/login/loginActivity", LoginActivity.class);
        put(atlas, "/login/codeActivity", CodeActivity.class);
        put(atlas, "/login/inputPwd", InputPasswordActivity.class);
        put(atlas, "/login/agreement", AgreementActivity.class);
        put(atlas, "/login/createUser", CreatedUserActivity.class);
        put(atlas, "/login/relation", RelationshipActivity.class);
        put(atlas, "/login/school", SelectSchoolActivity.class);
        put(atlas, "/login/gradeActivity", SelectGradeActivity.class);
        put(atlas, "/login/classActivity", SelectClassActivity.class);
        put(atlas, "/login/identification", IdentificationActivity.class);
        put(atlas, "/login/addNewPhone", AddNewPhoneActivity.class);
    }

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> activity) {
        // The one path string serves as both the map key and the meta's own path, so the two
        // cannot disagree. The trailing arguments (null, -1, Integer.MIN_VALUE) are shared by
        // every entry.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "login", null, -1, Integer.MIN_VALUE));
    }
}
