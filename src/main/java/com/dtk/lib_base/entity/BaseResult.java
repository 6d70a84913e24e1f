package com.dtk.lib_base.entity;

/**
 * The reply of every route: {"status":..,"msg":..,"data":..}; status 0 is success.
 */
public class BaseResult<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
