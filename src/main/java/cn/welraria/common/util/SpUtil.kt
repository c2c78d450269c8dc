/*
 * Declares a singleton object that has no members and holds no state.
 */
package cn.welraria.common.util

object SpUtil
