/*
 * Sends API calls through a Retrofit service and reports each outcome to a Callback on the main
 * thread. Each method checks connectivity, builds the request, runs it on the io scheduler and
 * tracks its Disposable in one shared static CompositeDisposable until it ends. Every response
 * body goes through isResponseOK, which picks Responce or onFailure. Transport errors and lost
 * connectivity become fixed failure messages. A null url returns without any callback.
 */
package com.jaltenor.forfunindia.SimpleClasses;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jaltenor.forfunindia.MyApplication;
import com.jaltenor.forfunindia.utils.ApiInterface;
import com.jaltenor.forfunindia.utils.ApiUtility;
import com.jaltenor.forfunindia.utils.MessagesUtils;
import com.jaltenor.forfunindia.utils.MySharedPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

public class ApiRequest {
    private static final String TAG = ApiRequest.class.getName();
    /**
     * Static and shared by every call from every caller; it holds only requests still in flight,
     * because each one removes itself in doFinally.
     */
    private static CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static void Call_Api(Context mContext, String url, JsonObject param, final Callback callback) {
        // Changes the caller's JsonObject by adding the stored token and device id. Any exception
        // here, for example a null param, is swallowed and the request still goes ahead.
        try {
            param.addProperty(Constants.bearer_token, MySharedPreferences.getInstance().getString(Constants.bearer_token));
            param.addProperty(Constants.device_id, MySharedPreferences.getInstance().getString(Constants.device_id, ""));
        } catch (Exception e) {
        }
        if (ApiUtility.isInternetConnected(MyApplication.getInstance())) {
            // Returns without calling the callback, so a caller waiting on it never hears back.
            if (url == null) {
                return;
            }
            // One-element holder: the doFinally lambda must capture an effectively final variable,
            // yet the Disposable exists only after subscribe returns.
            final Disposable[] request = new Disposable[1];
            // retry(3) resubscribes on error up to three more times, so a failing call is tried at
            // most four times before the error handler runs; the GET and PUT methods do not retry.
            // delete removes the Disposable without disposing it, because the stream has already
            // ended.
            request[0] = ApiUtility.getRetrofitInstance().create(ApiInterface.class).hitCommonApiResponse(url, param)
                    .retry(3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mCompositeDisposable.delete(request[0])).subscribe(response -> {
                        // The body is turned into text before checking; a body whose code is 201
                        // or 401 goes to onFailure as raw body text.
                        if (ApiRequest.isResponseOK(mContext, response.body().toString())) {
                            if (callback != null) {
                                callback.Responce(response.body().toString());
                            }
                        } else if (callback != null) {
                            callback.onFailure(response.body().toString());
                        }
                    }, e -> {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure("There is some technical issue! sorry for the inconvenience");
                        }
                    });
            mCompositeDisposable.add(request[0]);
        } else {
            // Only this method shows a toast when offline. It uses the application context so no
            // activity is needed, and the guard and try make sure a failing toast cannot stop the
            // onFailure call.
            if (callback != null) {
                try {
                    if (MyApplication.getInstance() != null) {
                        MessagesUtils.showToastError(MyApplication.getInstance(), "No Internet Connection Available");
                    }
                } catch (Exception e) {
                }
                callback.onFailure("No Internet Connection Available");
            }
        }
    }

    /**
     * GET variant with HashMap parameters: no token or device id added, no retry and no toast when
     * offline.
     */
    public static void callGetApi(Context mContext, String url, HashMap<String, String> param, final Callback callback) {
        if (ApiUtility.isInternetConnected(MyApplication.getInstance())) {
            if (url == null) {
                return;
            }
            final Disposable[] request = new Disposable[1];
            request[0] = ApiUtility.getRetrofitInstance().create(ApiInterface.class).hitCommonApiResponse(url, param)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mCompositeDisposable.delete(request[0])).subscribe(response -> {
                        if (ApiRequest.isResponseOK(mContext, response.body().toString())) {
                            if (callback != null) {
                                callback.Responce(response.body().toString());
                            }
                        } else if (callback != null) {
                            callback.onFailure(response.body().toString());
                        }
                    }, e -> {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure("There is some technical issue! sorry for the inconvenience");
                        }
                    });
            mCompositeDisposable.add(request[0]);
        } else {
            if (callback != null) {
                callback.onFailure("No Internet Connection Available");
            }
        }
    }

    /**
     * PUT variant with the same flow as callGetApi through hitCommonApiResponsePut; param is sent
     * unchanged.
     */
    public static void callPutApi(Context mContext, String url, JsonObject param, final Callback callback) {
        if (ApiUtility.isInternetConnected(MyApplication.getInstance())) {
            if (url == null) {
                return;
            }
            final Disposable[] request = new Disposable[1];
            request[0] = ApiUtility.getRetrofitInstance().create(ApiInterface.class).hitCommonApiResponsePut(url, param)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mCompositeDisposable.delete(request[0])).subscribe(response -> {
                        if (ApiRequest.isResponseOK(mContext, response.body().toString())) {
                            if (callback != null) {
                                callback.Responce(response.body().toString());
                            }
                        } else if (callback != null) {
                            callback.onFailure(response.body().toString());
                        }
                    }, e -> {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure("There is some technical issue! sorry for the inconvenience");
                        }
                    });
            mCompositeDisposable.add(request[0]);
        } else {
            if (callback != null) {
                callback.onFailure("No Internet Connection Available");
            }
        }
    }

    /**
     * Starts at true, so only two codes reject a body. Trace: {"code":"201"} shows a toast and
     * returns false; {"code":401} gives "401" through optString, returns false and calls
     * logOutUser with the application context. {"code":500}, a missing code or non-JSON text all
     * return true, so that body reaches Responce.
     */
    public static boolean isResponseOK(Context mContext, String msg) {
        boolean isRespOk = true;
        try {
            JSONObject json = new JSONObject(msg);
            String code = json.optString("code");
            if (code.equalsIgnoreCase("" + Constants.API_STATUS_200)) {
            } else if (code.equalsIgnoreCase("" + Constants.API_STATUS_201)) {
                MessagesUtils.showToastInfo(mContext, "Parameter Missing");
                isRespOk = false;
            } else if (code.equalsIgnoreCase("" + Constants.API_STATUS_401)) {
                isRespOk = false;
                logOutUser(MyApplication.getInstance());
            }
        } catch (Exception e) {
        }
        return isRespOk;
    }

    public static void logOutUser(Context context) {
    }

}
