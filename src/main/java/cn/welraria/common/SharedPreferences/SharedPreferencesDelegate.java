/*
 * Stores values in one Android SharedPreferences file and addresses them through DataName
 * constants. Two caller-supplied maps translate each name into a stored key and a read type. put
 * picks its storage method from the runtime type of the value, while get picks its read method
 * from the class map. Non-primitive values travel as Gson JSON strings, so a put and a later get
 * agree only if the value's type matches the class mapped for that name.
 */
package cn.welraria.common.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welraria.common.util.JSONUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class SharedPreferencesDelegate {
    private SharedPreferences mSharedPreferences;
    private HashMap<DataName,String> mKeyMap;
    private HashMap<DataName,Class<?>> mClassMap;

    //构造函数中传递键值对
    public SharedPreferencesDelegate(Context context, String SharedPreferenceName,HashMap<DataName,String> keyMap, HashMap<DataName,Class<?>> classMap){
        // MODE_PRIVATE file, one per name; the two maps are kept by reference, not copied.
        mSharedPreferences=context.getSharedPreferences(SharedPreferenceName,Context.MODE_PRIVATE);
        this.mKeyMap=keyMap;
        this.mClassMap=classMap;
    }

    public <T> void put(DataName name,T value){
        String key=mKeyMap.get(name);
        if(key==null){
            return;
        }

        // A null value matches no branch and reaches putObject, which stores Gson's JSON text for
        // null instead of removing the key.
        if(value instanceof Integer){
            putInt(key,(Integer) value);
        }else if(value instanceof Long){
            putLong(key,(Long) value);
        }else if(value instanceof Float){
            putFloat(key,(Float) value);
        }else if(value instanceof Boolean){
            putBoolean(key,(Boolean) value);
        }else if(value instanceof String){
            putString(key,(String) value);
        }else {
            putObject(key,value);
        }
    }

    public <T> T get(DataName name){
        String key=mKeyMap.get(name);
        if(key==null){
            return null;
        }

        // The read type comes from mClassMap, not from what was stored; if they disagree,
        // SharedPreferences throws ClassCastException.
        Class type=mClassMap.get(name);
        if(Integer.class.equals((Class<?>) type)){
            // The unchecked cast to T is only checked where the caller assigns the result, so a
            // wrong T fails at the call site.
            return (T) getInt(key);
        }else if(Long.class.equals(type)){
            return (T) getLong(key);
        }else if(Float.class.equals(type)){
            return (T) getFloat(key);
        }else if(Boolean.class.equals(type)){
            return (T) getBoolean(key);
        }else if(String.class.equals(type)){
            return (T) getString(key);
        }else {
            // Any other class lands here, such as Double or ExerciserInfo, and so does a name that
            // has a key but no class (type null).
            return (T) getObject(name);
        }
    }

    public void remove(DataName name){
        String key=mKeyMap.get(name);
        if(key==null){
            return;
        }

        // apply() makes the change visible in memory right away and writes it to disk in the
        // background.
        mSharedPreferences.edit().remove(key).apply();
    }

    public void clear(){
        mSharedPreferences.edit().clear().apply();
    }

    private void putInt(String key,Integer value){
        // Every put opens and applies its own editor, so two puts in a row are two separate
        // commits, not one atomic change.
        mSharedPreferences.edit().putInt(key,value).apply();
    }

    private Integer getInt(String key){
        // A stored -1 and a missing key both read as -1; the same holds for -1L, -1.0f and false
        // below.
        return mSharedPreferences.getInt(key,-1);
    }

    private void putLong(String key,Long value){
        mSharedPreferences.edit().putLong(key,value).apply();
    }

    private Long getLong(String key){
        return mSharedPreferences.getLong(key,-1L);
    }

    private void putFloat(String key,Float value){
        mSharedPreferences.edit().putFloat(key,value).apply();
    }

    private Float getFloat(String key){
        return mSharedPreferences.getFloat(key,-1.0f);
    }

    private void putBoolean(String key,Boolean value){
        mSharedPreferences.edit().putBoolean(key,value).apply();
    }

    private Boolean getBoolean(String key){
        return mSharedPreferences.getBoolean(key,false);
    }

    private void putString(String key,String value){
        mSharedPreferences.edit().putString(key,value).apply();
    }

    private String getString(String key){
        return mSharedPreferences.getString(key,null);
    }

    private void putObject(String key,Object value){
        Gson gson=new Gson();
        // Gson serialises by reflection over the value's fields.
        String json=gson.toJson(value);
        mSharedPreferences.edit().putString(key,json).apply();
    }

    private  <T> T getObject(DataName name){
        // A missing key passes null JSON into JSONUtil.parseObject, with the class looked up from
        // mClassMap.
        String json=mSharedPreferences.getString(mKeyMap.get(name),null);
        return (T) JSONUtil.parseObject(json,mClassMap.get(name));
    }

    /**
     * 数据以及类名
     */
    public enum DataName{
        /**
         * Shared by both boxes; a constant takes effect only in a box whose key map lists it.
         */
        ISPRIVACY,
        LOGIN,
        TOKENT,
        REFRESHTOKEN,
        USERNAME,
        USERID,
        PWD,
        SELECTEDROLE,
        ISTOKEN,
        YOU_KE_MOVEMENT_TIME,
        ISTEACHING,
        VISITORNAME,
        CURRENTEXERCISER,
        CURRENTEXERCISERID,
        IS_FROM_COM,
        IS_CREATE_EXERCISER_STATE,
        CREATE_EXERCISER_ID,
        HAS_INIT_PWD,
        UPDATA_CODE,
        SAVE_AI_PLAN_SPORT_PORJECT_JSON,
        SAVE_AI_PLAN_SPORT_CREATE_DATA_JSON,
        SAVE_AI_PLAN_SPORT_DATA_JSON,
        SAVE_AI_PLAN_ID,
        SAVE_AI_PLAN_TIME,
        SHOW_INTERRUP_DIALOG,
        WIGHT_USER
    }

}
