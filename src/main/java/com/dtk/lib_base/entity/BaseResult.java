/*
 * Wraps every route's reply; Gson fills the private fields through the converter, so there are no
 * setters.
 */
package com.dtk.lib_base.entity;

/**
 * The reply of every route: {"status":..,"msg":..,"data":..}; status 0 is success.
 */
public class BaseResult<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
