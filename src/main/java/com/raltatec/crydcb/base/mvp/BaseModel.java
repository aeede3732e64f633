/*
 * Mutable holder for one server reply. BaseObserver reads its code first and then its data to
 * decide whether the reply counts as success, empty or error.
 */
package com.raltatec.crydcb.base.mvp;

import java.io.Serializable;

/**
 * The server's reply envelope: {"code":200,"info":"...","data":...}.
 */
public class BaseModel<T> implements Serializable {
    private int code;
    private String info;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
