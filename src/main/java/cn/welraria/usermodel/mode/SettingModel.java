/*
 * Declares no members of its own and only implements the settings contract's Mode interface.
 */
package cn.welraria.usermodel.mode;

import cn.welraria.usermodel.contract.ISettingContract;

public class SettingModel implements ISettingContract.Mode{

}
