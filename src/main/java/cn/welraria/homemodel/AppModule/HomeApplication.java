/*
 * Application subclass for the home module; it adds nothing to BaseApplincation.
 */
package cn.welraria.homemodel.AppModule;

import cn.welraria.common.BaseApplincation;

public class HomeApplication extends BaseApplincation {
}
