package cn.welraria.login.viewCallback;

import cn.welraria.login.model.GetClassResult;
import cn.welraria.login.model.GetGradeResult;

/**
 * 补充学生信息页面接口
 */
public interface IGetGradeViewCallback extends IBaseViewCallback {
    // 加载错误
    void onError(String errorMsg);
    // 返回年级数据成功
    void getGradeSuccess(GetGradeResult getGradeResult);

    // 获取班级列表 类别列表加载
    void getClassesListLoading();

    // 获取班级列表 加载成功
    void getClassesListSuccess(GetClassResult getClassResult);

    // 获取班级列表 结果为空
    void getClassesListEmpty();

    // 获取班级列表 加载错误
    void getClassesListError();

    // 获取班级列表 类别数据错误
    void getClassesListOtherError(String errorMsg);
}
