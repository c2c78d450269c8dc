/*
 * Gives the app one shared typed key-value store, backed by a preferences file named
 * "SharedPreferencesBox". init() builds two maps: one from each DataName to its stored key string,
 * and one from each DataName to the class used on reads. It hands both maps to a
 * SharedPreferencesDelegate, which does all storage. put, take, remove and clear forward directly
 * to that delegate. ISPRIVACY is not mapped here, so in this store it is ignored on put and read
 * back as null.
 */
package cn.welraria.common.SharedPreferences;

import android.content.Context;

import cn.welraria.common.BaseApplincation;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName;
import cn.welraria.common.bean.ExerciserInfo;

import java.util.HashMap;

public class SharedPreferencesBox {
    private SharedPreferencesDelegate mDelegate;
    private HashMap<DataName,String> mKeyMap;
    private HashMap<DataName,Class<?>> mClassMap;

    /**
     * Lazily created singleton; BaseApplincation.getInstance() must already return a usable
     * context when touch() is first called.
     */
    private static final class InstanceHolder{
        private static SharedPreferencesBox INSTANCE=new SharedPreferencesBox(BaseApplincation.getInstance());
    }

    public static SharedPreferencesBox touch() {
        return InstanceHolder.INSTANCE;
    }

    private SharedPreferencesBox(Context context){
        init(context);
    }

    /**
     * Each name needs an entry in both maps. A name with a key but no class falls through to the
     * delegate's object path on reads.
     */
    private void init(Context context){
        mKeyMap=new HashMap<>();
        // The key strings are what is actually stored on disk; changing one makes values already
        // saved under the old key unreachable.
        mKeyMap.put(DataName.LOGIN,"app_Login_state");
        mKeyMap.put(DataName.HAS_INIT_PWD,"has_init_pwd");
        mKeyMap.put(DataName.TOKENT,"token");
        mKeyMap.put(DataName.REFRESHTOKEN,"refreshtoken");
        mKeyMap.put(DataName.USERNAME,"appShanKUserame");
        mKeyMap.put(DataName.USERID,"appShanKUserId");
        mKeyMap.put(DataName.SELECTEDROLE,"selectedRole");
        mKeyMap.put(DataName.PWD,"appPassword");
        mKeyMap.put(DataName.ISTOKEN,"istoken");
        mKeyMap.put(DataName.ISTEACHING,"ISTEACHING");
        mKeyMap.put(DataName.YOU_KE_MOVEMENT_TIME,"YOU_KE_MOVEMENT_TIME");
        // The stored key "ADD_EXERCISER" differs from the enum name; reads and writes use only the
        // key string.
        mKeyMap.put(DataName.CREATE_EXERCISER_ID,"ADD_EXERCISER");
        mKeyMap.put(DataName.UPDATA_CODE,"UPDATA_CODE");

        mKeyMap.put(DataName.VISITORNAME,"visitorName");
        mKeyMap.put(DataName.CURRENTEXERCISER,"currentExerciser");
        mKeyMap.put(DataName.CURRENTEXERCISERID,"currentExerciserId");

        mKeyMap.put(DataName.IS_FROM_COM,"isFromCom");

        mKeyMap.put(DataName.IS_CREATE_EXERCISER_STATE,"IS_CREATE_EXERCISER_STATE");

        mKeyMap.put(DataName.SHOW_INTERRUP_DIALOG,"SHOW_INTERRUP_DIALOG");

        mKeyMap.put(DataName.WIGHT_USER,"WIGHT_USER");
        mKeyMap.put(DataName. SAVE_AI_PLAN_SPORT_PORJECT_JSON,"SAVE_AI_PLAN_SPORT_PORJECT_JSON");
        mKeyMap.put(DataName.SAVE_AI_PLAN_SPORT_CREATE_DATA_JSON,"SAVE_AI_PLAN_SPORT_CREATE_DATA_JSON");
        mKeyMap.put(DataName.SAVE_AI_PLAN_SPORT_DATA_JSON,"SAVE_AI_PLAN_SPORT_DATA_JSON");

        mKeyMap.put(DataName.SAVE_AI_PLAN_ID,"SAVE_AI_PLAN_ID");
        mKeyMap.put(DataName.SAVE_AI_PLAN_TIME,"SAVE_AI_PLAN_TIME");

        mClassMap=new HashMap<>();
        // Missing values read back as defaults that depend on the class: -1 for Integer (for
        // example LOGIN), false for Boolean, null for String, and -1L for Long.
        mClassMap.put(DataName.LOGIN,Integer.class);
        mClassMap.put(DataName.HAS_INIT_PWD,Boolean.class);
        mClassMap.put(DataName.TOKENT, String.class);
        mClassMap.put(DataName.REFRESHTOKEN, String.class);
        mClassMap.put(DataName.USERNAME,String.class);
        mClassMap.put(DataName.USERID,String.class);
        mClassMap.put(DataName.PWD,String.class);
        mClassMap.put(DataName.ISTOKEN, Boolean.class);
        mClassMap.put(DataName.ISTEACHING, Boolean.class);
        // ExerciserInfo has no primitive branch in the delegate, so it is stored as Gson JSON and
        // read back through JSONUtil.parseObject with this class.
        mClassMap.put(DataName.UPDATA_CODE, ExerciserInfo.class);
        mClassMap.put(DataName.VISITORNAME,String.class);

        mClassMap.put(DataName.CURRENTEXERCISER, ExerciserInfo.class);
        mClassMap.put(DataName.CURRENTEXERCISERID,String.class);

        mClassMap.put(DataName.IS_FROM_COM, Boolean.class);

        // Callers must put a Long here; an Integer would be written with putInt, and the later
        // getLong would then fail with ClassCastException.
        mClassMap.put(DataName.YOU_KE_MOVEMENT_TIME, Long.class);
        mClassMap.put(DataName.CREATE_EXERCISER_ID, String.class);
        mClassMap.put(DataName.IS_CREATE_EXERCISER_STATE, Boolean.class);
        mClassMap.put(DataName.SELECTEDROLE,Integer.class);
        mClassMap.put(DataName.SHOW_INTERRUP_DIALOG,Boolean.class);

        mClassMap.put(DataName.SAVE_AI_PLAN_SPORT_PORJECT_JSON,String.class);
        mClassMap.put(DataName.SAVE_AI_PLAN_SPORT_CREATE_DATA_JSON,String.class);
        mClassMap.put(DataName.SAVE_AI_PLAN_SPORT_DATA_JSON,String.class);

        mClassMap.put(DataName.SAVE_AI_PLAN_ID,String.class);
        // Typed String here, so a time value must be put as a String; a Long put would be written
        // with putLong, and take() would then fail.
        mClassMap.put(DataName.SAVE_AI_PLAN_TIME,String.class);

        // Double has no dedicated branch: 65.5 is written as the JSON text "65.5" and parsed back
        // as a Double.
        mClassMap.put(DataName.WIGHT_USER,Double.class);

        mDelegate=new SharedPreferencesDelegate(context,this.getClass().getSimpleName(),mKeyMap,mClassMap);
    }

    public <T> void put(DataName name,T value){
        mDelegate.put(name,value);
    }

    public <T> T take(DataName name){
        return mDelegate.get(name);
    }

    public void remove(DataName name){
        mDelegate.remove(name);
    }
    /**
     * Empties this whole preferences file, including keys absent from mKeyMap; the PersistenceBox
     * file is left untouched.
     */
    public void clear(){
        mDelegate.clear();
    }
}
