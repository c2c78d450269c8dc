package cn.welraria.common.base.basemvp;

/**
 * Model 基类
 */
public class BaseMvpModel implements IModel {}
