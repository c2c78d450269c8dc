package cn.welraria.aifs;

/**
 * Has no fields or methods, so it holds no state.
 */
public class AppModelApplintion {
}
