/*
 * Holds one process-wide store that maps the single name ISPRIVACY to the preference key
 * "isPrivacy", typed Boolean. Reads and writes go through a SharedPreferencesDelegate backed by a
 * preferences file named "PersistenceBox", which is separate from the file SharedPreferencesBox
 * uses.
 */
package cn.welraria.common.SharedPreferences;

import android.content.Context;

import cn.welraria.common.BaseApplincation;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName;

import java.util.HashMap;

public class PersistenceBox {
    private SharedPreferencesDelegate mDelegate;
    private HashMap<DataName,String> mKeyMap;
    private HashMap<DataName,Class<?>> mClassMap;

    /**
     * Holder idiom: the instance is created on the first touch() call, and the JVM runs class
     * initialisation only once.
     */
    private static final class InstanceHolder{
        private static PersistenceBox INSTANCE=new PersistenceBox(BaseApplincation.getInstance());
    }

    public static PersistenceBox touch() {
        return InstanceHolder.INSTANCE;
    }

    private PersistenceBox(Context context){
        init(context);
    }

    private void init(Context context){
        mKeyMap=new HashMap<>();
        mKeyMap.put(DataName.ISPRIVACY,"isPrivacy");

        mClassMap=new HashMap<>();
        mClassMap.put(DataName.ISPRIVACY, Boolean.class);

        // The file name comes from getSimpleName(), so renaming this class would switch to a new,
        // empty preferences file.
        mDelegate=new SharedPreferencesDelegate(context,this.getClass().getSimpleName(),mKeyMap,mClassMap);
    }

    /**
     * Names missing from mKeyMap are ignored here, and take() returns null for them.
     */
    public <T> void put(DataName name,T value){
        mDelegate.put(name,value);
    }

    public <T> T take(DataName name){
        return mDelegate.get(name);
    }

    public void clear(DataName name){
        mDelegate.remove(name);
    }

    public void clear(){
        mDelegate.clear();
    }
}
