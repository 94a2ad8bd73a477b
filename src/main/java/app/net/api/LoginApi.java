/*
 * Declares the login and user endpoints for Retrofit. Registration lookup and the withdrawal
 * records are GETs, and the rest are POSTs. Each @Query argument is sent under the given name in
 * declared order.
 */
package app.net.api;

import java.util.List;

import app.net.call.Call;
import app.net.call.annotation.Get;
import app.net.call.annotation.Post;
import app.net.call.annotation.Query;

import org.devio.as.proj.main.model.UserData;
import org.devio.as.proj.main.model.WithDrawData;

/**
 * Registering and logging in by phone and SMS code, the user's figures and withdrawals.
 */
public interface LoginApi {
    @Get("user/registered")
    Call<UserData> queryUserRegister(@Query("phone") String phone);

    /**
     * The result type is String, so Retrofit's returnType is String rather than a model class.
     */
    @Post("user/sms")
    Call<String> sendSms(@Query("phone") String phone);

    @Post("user/login/code")
    Call<UserData> queryUserByCode(@Query("phone") String phone, @Query("code") String code);

    @Post("user/login/password")
    Call<UserData> queryUserByPassword(@Query("phone") String phone, @Query("password") String password);

    /**
     * This call and wechatUserLogin share phone, code, invitation and password; wechatUserLogin
     * also sends openid and unionid.
     */
    @Post("user/login/phone")
    Call<UserData> wechatPhoneLogin(@Query("phone") String phone, @Query("code") String code, @Query("password") String password,
                                    @Query("invitation") String invitation);

    @Post("user/login/wechat")
    Call<UserData> wechatUserLogin(@Query("phone") String phone, @Query("code") String code, @Query("openid") String openid,
                                   @Query("invitation") String invitation, @Query("unionid") String unionid, @Query("password") String password);

    @Post("user/save")
    Call<UserData> saveUserData(@Query("openid") String openid, @Query("unionid") String unionid, @Query("phone") String phone);

    /**
     * money is a String here, so the amount goes out exactly as the caller formats it.
     */
    @Post("user/withdraw")
    Call<UserData> uploadWithdraw(@Query("phone") String phone, @Query("account") String account, @Query("name") String name,
                                  @Query("money") String money);

    @Get("user/withdraw/records")
    Call<List<WithDrawData>> getWithdrawData(@Query("phone") String phone);
}
