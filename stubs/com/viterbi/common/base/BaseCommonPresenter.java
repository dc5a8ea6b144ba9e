package com.viterbi.common.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.viterbi.common.api.ApiWrapper;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.entitys.APIException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's base library (not to be had): a presenter that runs its requests off
 * the main thread and hands each result or failure to its callback on the main thread.
 */
public class BaseCommonPresenter<V extends BaseView> implements BasePresenter {
    private static final ExecutorService REQUESTS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected V view;
    protected ApiWrapper mApiWrapper = new ApiWrapper();
    protected Gson mGson = new Gson();

    public BaseCommonPresenter(V view) {
        this.view = view;
    }

    protected void newMyConsumer(Callable<Object> request, SimpleMyCallBack callBack) {
        REQUESTS.execute(() -> {
            try {
                Object result = request.call();
                MAIN.post(() -> callBack.onNext(result));
            } catch (Exception e) {
                MAIN.post(() -> callBack.onError(e instanceof APIException ? (APIException) e : new APIException(e.getMessage(), e)));
            }
        });
    }
}
