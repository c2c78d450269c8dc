package cn.welraria.common.bean.sportItem;

import cn.welraria.common.bean.DelCollectionParam;

/**
 * The sport lists' name for DelCollectionParam (body of sports-core/exerciserMixProject/delete).
 */
public class DeleteSportsParams extends DelCollectionParam {
}
