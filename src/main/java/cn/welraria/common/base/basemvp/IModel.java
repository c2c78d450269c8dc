package cn.welraria.common.base.basemvp;

/**
 * Model接口，目前为空
 */
public interface IModel {}
