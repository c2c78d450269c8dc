/*
 * Empty class with no members, offering only its type.
 */
package cn.welraria.common.base;

public class BaseContract {

}
