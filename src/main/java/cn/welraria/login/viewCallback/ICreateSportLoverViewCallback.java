package cn.welraria.login.viewCallback;

/**
 * 创建运动控接口
 */
public interface ICreateSportLoverViewCallback {

    // 创建运动控成功
    void createSportLoverSuccess();

    // 创建运动控加载
    void createSportLoverLoading();

    // 创建运动控失败
    void createSportLoverError();

    // 创建运动控失败，但从后台返回了error的msg
    void createSportLoverOtherError(String errorMsg);

}
