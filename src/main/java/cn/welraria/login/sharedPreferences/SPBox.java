/*
 * Gives the app one shared store for values entered or chosen while adding a student, kept in a
 * private SharedPreferences file. Each DataName is registered in init with a string key and a
 * value class. The SPDelegate built from those two maps turns put, take, remove and clear into
 * SharedPreferences calls. Adding a value means adding a DataName element and an entry in both
 * maps.
 */
package cn.welraria.login.sharedPreferences;

import android.content.Context;

import cn.welraria.common.BaseApplincation;
import cn.welraria.login.sharedPreferences.SPDelegate.DataName;

import java.util.HashMap;

/**
 * sharedPreferences存取数据，增加数据需要在枚举类中增加对应的枚举类元素，并在init中登记key和值类型
 * 读取或者写入的时候，参数为对应的枚举元素
 */
public class SPBox {

    /*****************************************************************************************************/
    /********************************************* 相关配置对象 **********************************************/
    /*****************************************************************************************************/
    private SPDelegate mDelegate;
    /**
     * Maps each DataName to its stored key string; a name missing here is ignored by put and
     * remove and read back as null.
     */
    private HashMap<DataName,String> mKeyMap;
    /**
     * Maps each DataName to the class that take() reads it as, which also fixes the default for
     * unset values: GRADECODE reads as -1 when absent, and the other registered names read as
     * null.
     */
    private HashMap<DataName,Class<?>> mClassMap;



    /*****************************************************************************************************/
    /************************************* 基础单例模式，构造函数初始化 *******************************************/
    /*****************************************************************************************************/
    public static SPBox touch(){
        // The holder class is initialised by the JVM once, on the first touch() call and
        // thread-safely, so BaseApplincation.getInstance() must already return a usable context by
        // then.
        return SPBox.InstanceHolder.INSTANCE;
    }
    private SPBox(Context context){
        init(context);
    }

    private static final class InstanceHolder{
        private static SPBox INSTANCE = new SPBox(BaseApplincation.getInstance());
    }

    private void init(Context context){
        mKeyMap = new HashMap<>();
        mKeyMap.put(DataName.INPUTNAME,"inputName");
        mKeyMap.put(DataName.INPUTSEX,"inputSex");
        mKeyMap.put(DataName.GRADECODE,"gradeCode");
        mKeyMap.put(DataName.GRADEYEAR,"gradeYear");


        mKeyMap.put(DataName.SELECTEDBIRTHDAY,"selectedBirthday");

        mKeyMap.put(DataName.SELECTEDPROVINCE,"selectedProvince");
        mKeyMap.put(DataName.SELECTEDCITY,"selectedCity");
        mKeyMap.put(DataName.SELECTEDDISTRICT,"selectedDistrict");
        mKeyMap.put(DataName.REGIONCODE,"regionCode");

        mKeyMap.put(DataName.SELECTEDSCHOOLID,"selectedSchoolId");
        mKeyMap.put(DataName.SELECTEDSCHOOLNAME,"selectedSchoolName");

        mKeyMap.put(DataName.SELECTEDCLASSNAME,"selectedClassName");
        mKeyMap.put(DataName.SELECTEDCLASSID,"selectedClassId");

        // The stored key here is the upper-case string exactly as written, and reads must use the
        // same string to find earlier data.
        mKeyMap.put(DataName.SELECTEDGRADENAME,"SELECTEDGRADENAME");



        mClassMap = new HashMap<>();

        mClassMap.put(DataName.INPUTNAME,String.class);
        mClassMap.put(DataName.INPUTSEX,String.class);
        mClassMap.put(DataName.GRADECODE,Integer.class);
        mClassMap.put(DataName.GRADEYEAR,String.class);
        mClassMap.put(DataName.SELECTEDBIRTHDAY,String.class);

        mClassMap.put(DataName.SELECTEDPROVINCE,String.class);
        mClassMap.put(DataName.SELECTEDCITY,String.class);
        mClassMap.put(DataName.SELECTEDDISTRICT,String.class);
        mClassMap.put(DataName.REGIONCODE,String.class);

        mClassMap.put(DataName.SELECTEDSCHOOLID,String.class);
        mClassMap.put(DataName.SELECTEDSCHOOLNAME,String.class);

        mClassMap.put(DataName.SELECTEDCLASSNAME,String.class);
        mClassMap.put(DataName.SELECTEDCLASSID,String.class);

        mClassMap.put(DataName.SELECTEDGRADENAME,String.class);




        // The file name is the class's simple name, "SPBox", so renaming the class points the
        // store at a new, empty file. The delegate keeps these same map objects, so both maps must
        // be filled before this line.
        mDelegate = new SPDelegate(context,this.getClass().getSimpleName(),mKeyMap,mClassMap);
    }

    /*****************************************************************************************************/
    /************************************************* 对外方法 ************************************************/
    /*****************************************************************************************************/
    public <T>void put(DataName dataName , T value){
        mDelegate.put(dataName,value);
    }

    /**
     * T is not checked against the registered class; assigning take(GRADECODE) to a String, for
     * example, fails with ClassCastException at the caller.
     */
    public <T> T take(DataName dataName){
        return mDelegate.get(dataName);
    }

    public void remove(DataName dataName){
        mDelegate.remove(dataName);
    }

    /**
     * Empties the whole SPBox file, including keys that are not registered in the maps.
     */
    public void clear(){
        mDelegate.clear();
    }

    public void clearAddStudent(){

    }
}
