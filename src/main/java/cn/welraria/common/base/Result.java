package cn.welraria.common.base;

/**
 * The same {code, message, data} reply as Response, under the name JSONUtil reads it by.
 */
public class Result<T> extends Response<T> {
}
