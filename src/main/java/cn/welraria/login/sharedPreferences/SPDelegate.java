/*
 * Wraps one SharedPreferences file so values are stored and read by DataName instead of by raw
 * key. put chooses the typed write from the runtime type of the value, while get chooses the typed
 * read from the class registered for the name, so the two must agree for each key. Every write
 * uses apply, which updates memory at once and saves to disk in the background. Names without a
 * registered key are skipped by put and remove and read as null by get.
 */
package cn.welraria.login.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * SharedPreferences存取类
 */
public class SPDelegate {
    private SharedPreferences mSharedPreferences;
    private HashMap<DataName,String> mKeyMap; /** 将DataName对象转换为存取用的key的对象 */
    private HashMap<DataName,Class<?>> mClassMap; /** 将DataName对象转换为存取使用的值的类的对象 */

    /**
     * 构造函数
     * @param context 上下文
     * @param spName 用来唯一标记sharedPreference的名称
     * @param keyMap 转换key的map对象
     * @param classMap 转换值类型的map对象
     */
    public SPDelegate(Context context , String spName , HashMap<DataName,String> keyMap , HashMap<DataName,Class<?>> classMap){
        // MODE_PRIVATE keeps the file to this app, and delegates created with the same spName
        // share one file.
        mSharedPreferences = context.getSharedPreferences(spName,Context.MODE_PRIVATE);
        mKeyMap = keyMap;
        mClassMap = classMap;
    }

    /**
     * 向sharedPreferences中存取值
     * @param dataName 值对象的DataName
     * @param value 存取使用的值对象
     * @param <T> 使用泛型实现通用
     */
    public <T>void put(DataName dataName, T value){
        // Any value that is not Integer, Long, Float or Boolean is cast to String, so a Double
        // throws ClassCastException. A null value reaches putString, and SharedPreferences treats
        // a null string as removing the key.
        String key = mKeyMap.get(dataName);
        if (key != null){
            //先判断T对象的类型，针对使用的类型再存储，否则还需要进行类型强转
            if (value instanceof Integer){
                putInt(key, (Integer) value);
            }else if (value instanceof Long){
                putLong(key, (Long) value);
            }else if (value instanceof Float){
                putFloat(key, (Float) value);
            }else if (value instanceof Boolean){
                putBoolean(key, (Boolean) value);
            }else{
                //其余类型都按String存储
                putString(key, (String) value);
            }
        }
    }

    /**
     * 通过DataName节点数据获取通过泛型处理后的对象
     * @param dataName 使用的key值
     * @param <T> 返回使用的对象的类型
     * @return 返回存取值的泛型对象
     */
    public <T> T get(DataName dataName){
        String key = mKeyMap.get(dataName);
        if (key != null){
            // The read type comes from the registered class, not from what was written. Example:
            // GRADECODE is registered as Integer, so after put(GRADECODE, 3) get returns 3, but a
            // String stored under that key makes getInt throw ClassCastException. A name with no
            // registered class falls through to getString.
            Class<?> aClass = mClassMap.get(dataName);
            //与指定key对应的值为null时，针对每一种都返回方法默认值进行处理
            if (Integer.class.equals(aClass)){
                return (T) getInt(key);
            } else if (Long.class.equals(aClass)){
                return (T) getLong(key);
            } else if (Float.class.equals(aClass)){
                return (T) getFloat(key);
            } else if (Boolean.class.equals(aClass)) {
                return (T) getBoolean(key);
            } else {
                //对于String类型的对象，因为没有默认字符串返回指定值，所以默认可以和else相同处理
                return (T) getString(key);
            }
        }else{
            return null;
        }

    }

    /**
     * 清除指定的存取key对应的值
     * @param dataName 指定的key值
     */
    public void remove(DataName dataName){
        String key = mKeyMap.get(dataName);
        if (key != null){
            // Removing a key makes later reads return the typed default below instead of the old
            // value.
            mSharedPreferences.edit().remove(key).apply();
        }
    }

    /**
     * 清除sharedPreferences内的所有存取的数据
     */
    public void clear(){
        mSharedPreferences.edit().clear().apply();
    }

    /*** ============== 存取int类型的值 */
    private void putInt(String key,Integer value){
        mSharedPreferences.edit().putInt(key,value).apply();
    }

    private Integer getInt(String key){
        // -1 stands for "not set", so a stored -1 cannot be told apart from a missing value; the
        // same holds for getLong and getFloat.
        return mSharedPreferences.getInt(key,-1);
    }

    /*** ============== 存取long类型的值 */
    private void putLong(String key,Long value){
        mSharedPreferences.edit().putLong(key,value).apply();
    }

    private Long getLong(String key){
        return mSharedPreferences.getLong(key,-1);
    }

    /*** ============== 存取float类型的值 */
    private void putFloat(String key,Float value){
        mSharedPreferences.edit().putFloat(key,value).apply();
    }

    private Float getFloat(String key){
        return mSharedPreferences.getFloat(key,-1);
    }

    /*** ============== 存取Boolean类型的值 */
    private void putBoolean(String key,Boolean value){
        mSharedPreferences.edit().putBoolean(key,value).apply();
    }

    private Boolean getBoolean(String key){
        // An unset boolean reads as false, the same as a stored false.
        return mSharedPreferences.getBoolean(key,false);
    }

    /*** ============== 存取String类型的值 */
    private void putString(String key,String value){
        mSharedPreferences.edit().putString(key,value).apply();
    }

    private String getString(String key){
        // An unset string reads as null, so callers must handle null.
        return mSharedPreferences.getString(key,null);
    }

    /**
     * 定义各存取数据，便于区分
     */
    public enum DataName{
        INPUTNAME , // 记录输入的学生姓名
        INPUTSEX , // 记录输入的学生性别
        SELECTEDBIRTHDAY,  // 记录输入的学生生日
        GRADECODE, // 存入年级码
        SELECTEDPROVINCE, // 存入地址选择中的省
        SELECTEDCITY, // 存入地址选择中的市
        SELECTEDDISTRICT, // 存入地址选择中的县区
        REGIONCODE, // 地区编码
        SELECTEDSCHOOLID,// 存入学校中的学校id
        SELECTEDSCHOOLNAME, // 存入学校中的学校name
        SELECTEDCLASSNAME, // 存入班级中的班级名称
        SELECTEDCLASSID, // 存入班级中的班级id
        SELECTEDGRADENAME, // 存入年级中的年级名称
        GRADEYEAR, // 存入年级年份
    }
}
