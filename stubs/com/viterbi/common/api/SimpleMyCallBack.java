package com.viterbi.common.api;

import android.util.Log;

import com.viterbi.common.entitys.APIException;

/** Stand-in for the maker's base library (not to be had): the callback of one request. */
public abstract class SimpleMyCallBack {

    public abstract void onNext(Object o);

    public void onError(APIException ex) {
        Log.w("SimpleMyCallBack", "request failed", ex);
    }
}
