package cn.welraria.common.base.basemvp;

/**
 * View接口，目前为空
 */
public interface IView {}
