/*
 * Declares the Retrofit HTTP endpoints for the login and registration flow: school, grade and
 * class lookups, mobile verification codes, login by code or password, linking student records,
 * password setup and mobile changes. The paths are relative, so they resolve against the base URL
 * of whichever Retrofit instance creates the proxy, normally one of the two built by
 * RetrofitManager. That instance's Gson converter maps the JSON bodies and results. The caller's
 * choice of instance also decides whether an Authorization header is attached, so it must be made
 * per endpoint.
 */
package cn.welraria.login.network;

import cn.welraria.login.model.AddStudentInfoBody;
import cn.welraria.login.model.AddStudentInfoResult;
import cn.welraria.login.model.CheckPhoneNumberBody;
import cn.welraria.login.model.CheckPhoneNumberResult;
import cn.welraria.login.model.CheckStudentInfoResult;
import cn.welraria.login.model.CreateSportLoverResult;
import cn.welraria.login.model.GetClassResult;
import cn.welraria.login.model.GetCodeBody;
import cn.welraria.login.model.GetCodeResult;
import cn.welraria.login.model.GetGradeResult;
import cn.welraria.login.model.GetHasRelateExerciserResult;
import cn.welraria.login.model.GetSchoolResult;
import cn.welraria.login.model.LoginByCodeBody;
import cn.welraria.login.model.LoginByCodeResult;
import cn.welraria.login.model.LoginByPwdResult;
import cn.welraria.login.model.ModMobileResult;
import cn.welraria.login.model.SetPwdBody;
import cn.welraria.login.model.SetPwdResult;
import cn.welraria.login.model.VerifyMobileHasRegisterResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method only builds a Call and sends nothing until the caller runs it with execute or
 * enqueue, and a Call can run once.
 */
public interface Api {
    /**
     * 根据区域编码获得学校数据
     *
     * @param regionCode 区域编码
     * @param type       查询学校类型
     * @return 查询结果
     */
    @GET("relations/org/getOrgList")
    Call<GetSchoolResult> getSchoolByAreaCode(@Query("regionCode") Integer regionCode, @Query
            ("type") String type);

    /**
     * 获取验证码
     *
     * @param getCodeBody 参数对象
     * @return 结果
     */
    @POST("authentication/user/getMobileCode")
    Call<GetCodeResult> getMobileCode(@Body GetCodeBody getCodeBody);

    /**
     * 检测该手机号码是否已存在
     *
     * @param mobile 手机号码
     * @return 结果
     */
    @GET("shanks-authentication-service/user/verifyMobileHasRegister")
    Call<VerifyMobileHasRegisterResult> verifyMobileHasRegister(@Query("mobile") String mobile);

    /**
     * 验证码登录
     *
     * @param loginBody 参数对象
     * @return 结果
     */
    @POST("authentication/user/login")
    Call<LoginByCodeResult> loginByCode(@Body LoginByCodeBody loginBody);

    /**
     * 创建运动爱好者
     *
     * @return 结果
     */
    @POST("relations/exerciser/amateursInit")
    Call<CreateSportLoverResult> createSportLover();

    /**
     * 获取年级信息
     *
     * @param organizationId 学校id
     * @return 结果
     */
    @GET("relations/domain/getGradeList")
    Call<GetGradeResult> getGrade(@Query("organizationId") String organizationId);

    /**
     * 根据学校id、年级分类、入学年份和年级数字获取班级列表
     *
     * @param orgId       学校id
     * @param level       年级分类
     * @param year       入学年份
     * @param gradeNumber 年级数字
     * @return 结果
     */
    @GET("relations/domain/getDomainListByOrgIdAndLevel")
    Call<GetClassResult> getClassOfGrade(@Query("orgId") String orgId, @Query("level") Integer
            level, @Query("year") Integer year, @Query("gradeNumber") Integer gradeNumber);

    /**
     * 获取是否存在抬头学生
     *
     * @return 结果
     */
    @GET("relations/exerciser/hasRelateExerciser")
    Call<GetHasRelateExerciserResult> getHasRelateExerciser();

    /**
     * 验证身份信息是否存在
     *
     * @param addStudentBody 参数对象
     * @return 结果
     */
    @POST("relations/exerciser/getRelatedRoleList")
    Call<CheckStudentInfoResult> checkStudentInfoIsExist(@Body AddStudentInfoBody addStudentBody);

    /**
     * 抬头
     *
     * @param addStudentBody 参数对象
     * @return 结果
     */
    @POST("relations/exerciser/relate")
    Call<AddStudentInfoResult> addStudentInfo(@Body AddStudentInfoBody addStudentBody);

    /**
     * 初始化密码
     *
     * @param setPwdBody 参数对象
     * @return 结果
     */
    @POST("authentication/user/initPassword")
    Call<SetPwdResult> setPwd(@Body SetPwdBody setPwdBody);

    /**
     * 修改手机号
     *
     * @param loginByCodeBody 参数对象
     * @return 结果
     */
    @POST("shanks-authentication-service/user/modMobile")
    Call<ModMobileResult> modMobileNumber(@Body LoginByCodeBody loginByCodeBody);

    /**
     * 验证手机号是否存在
     *
     * @param checkPhoneNumberBody 参数对象
     * @return 结果
     */
    @POST("relations/exerciser/verifyRelatedMobile")
    Call<CheckPhoneNumberResult> checkPhoneNumber(@Body CheckPhoneNumberBody checkPhoneNumberBody);

    /**
     * Uses the same getOrgList path as getSchoolByAreaCode but filters by organisation name
     * instead of region code; Retrofit leaves out a query parameter whose argument is null, so a
     * null name sends only type.
     */
    @GET("relations/org/getOrgList")
    Call<GetSchoolResult> getSchoolBySearch(@Query("type") String type, @Query
            ("organizationName") String name);

    /**
     * Posts a form-encoded body rather than JSON, which FormUrlEncoded must mark for the Field
     * parameters to be allowed; each argument becomes one form pair, and a null argument is left
     * out of the form.
     */
    @FormUrlEncoded
    @POST("authentication/oauth/token")
    Call<LoginByPwdResult> loginByPwd(@Field("grant_type") String grantType,
                                      @Field("username") String account,
                                      @Field("password") String password,
                                      @Field("scope") String scope,
                                      @Field("client_id") String clientId,
                                      @Field("client_secret") String secret);

    /**
     * Calls the same token endpoint as loginByPwd, but the caller builds the form itself, so keys
     * such as grant_type and username must be spelled exactly; Retrofit throws on a null map, key
     * or value and sends each value's toString.
     */
    @FormUrlEncoded
    @POST("authentication/oauth/token")
    Call<LoginByPwdResult> loginByPwd2(@FieldMap Map<String, Object> param);


}
