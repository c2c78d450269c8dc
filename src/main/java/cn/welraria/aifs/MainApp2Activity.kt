package cn.welraria.aifs

import android.app.Activity

/**
 * Private to this file, so only code here can call it.
 */
private fun Activity.setIndexSelected(po:Int) {
    setIndexSelected(po)
}
