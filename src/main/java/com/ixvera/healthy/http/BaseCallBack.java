package com.ixvera.healthy.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * The answer of one call, on the main thread. The server wraps every answer as
 * {"code":1,"msg":"...","data":...}: code 1 reaches onSuccess with data (JSON text, or the string
 * itself when data is a string), any other code reaches onError; no answer reaches onFailure.
 */
public abstract class BaseCallBack<T> {

    public abstract void onSuccess(T data, String msg);

    public abstract void onError(int code, String msg);

    public abstract void onFailure(Call call, IOException e);
}
