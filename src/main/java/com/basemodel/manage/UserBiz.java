/*
 * Keeps the signed-in user in KVUtils storage and refreshes it from the server. Reads parse the
 * stored JSON again on each call, so the next getUser sees a refresh. Both network paths share
 * UserCallback, which stores the returned token and user on success and posts an EventBean of type
 * 3 carrying an ApiException on a failed call or an unsuccessful reply.
 */
package com.basemodel.manage;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.data.UserBean;
import com.provider.ApiFactory;
import com.provider.BaseResponse;
import com.provider.error.ApiException;
import com.up.constant.EventBean;
import com.up.util.KVUtils;
import com.up.util.TelephoneUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The signed-in user: token under USER_TOKEN, the user's JSON under USER_INFO. */
public class UserBiz {
    private static final UserBiz INSTANCE = new UserBiz();

    public static UserBiz get() {
        return INSTANCE;
    }

    public UserBean getUser() {
        return GsonUtils.fromJson(getUserJSON(), UserBean.class);
    }

    public String getUserJSON() {
        return KVUtils.get().getString("USER_INFO");
    }

    public boolean isVip() {
        UserBean user = getUser();
        // Only a vip value of 1 counts; no stored user means false.
        return user != null && user.vip == 1;
    }

    public boolean isPhoneLogin() {
        UserBean user = getUser();
        return user != null && !TextUtils.isEmpty(user.phone);
    }

    /** Reloads the user, or logs in temporarily when there is no token yet. */
    public void refresh() {
        // With no stored token, temporaryLogin sends the device id instead of asking for user
        // info.
        if (TextUtils.isEmpty(KVUtils.get().getString("USER_TOKEN"))) {
            temporaryLogin();
        } else {
            ApiFactory.getApi().userInfo().enqueue(new UserCallback());
        }
    }

    public void temporaryLogin() {
        ApiFactory.getApi().temporaryLogin(TelephoneUtil.getUniqueDeviceId()).enqueue(new UserCallback());
    }

    /**
     * Static, so it holds no reference to UserBiz.
     */
    private static class UserCallback implements Callback<BaseResponse<UserBean>> {
        @Override
        public void onResponse(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
            BaseResponse<UserBean> body = response.body();
            if (body == null) {
                // A response without a body, such as an HTTP error, goes down the same path as a
                // network failure.
                onFailure(call, new IllegalStateException("HTTP " + response.code()));
            } else if (!body.isSuccess()) {
                EventBus.getDefault().post(new EventBean<Object>(3, new ApiException(body.getCode(), body.getMsg())));
            } else {
                UserBean user = body.getData();
                // An empty token keeps the stored one, while USER_INFO is replaced on every
                // successful reply.
                if (!TextUtils.isEmpty(user.token)) {
                    KVUtils.get().putString("USER_TOKEN", user.token);
                }
                KVUtils.get().putString("USER_INFO", GsonUtils.toJson(user));
            }
        }

        @Override
        public void onFailure(Call<BaseResponse<UserBean>> call, Throwable t) {
            EventBus.getDefault().post(new EventBean<Object>(3, ApiException.from(t)));
        }
    }
}
