/*
 * Declares account endpoints that Retrofit turns into Requests. Each @Get or @Post gives the path
 * relative to the base URL, and each @Query argument becomes a named query parameter through
 * String.valueOf, so a null argument is sent as the text null.
 */
package app.net.api;

import app.net.call.Call;
import app.net.call.annotation.Get;
import app.net.call.annotation.Post;
import app.net.call.annotation.Query;

import org.devio.as.proj.main.model.CourseNotice;
import org.devio.as.proj.main.model.MeIncome;
import org.devio.as.proj.main.model.UserData;
import org.devio.as.proj.main.model.WechatDataResponse;

/**
 * The account of a phone: password, lookup, income and WeChat profile.
 */
public interface AccountApi {
    @Post("user/password")
    Call<UserData> updatePasswordByPhone(@Query("phone") String phone, @Query("password") String password, @Query("code") String code);

    @Get("user/query")
    Call<UserData> queryUserDataByPhone(@Query("phone") String phone);

    /**
     * The result type MeIncome is what Retrofit stores as returnType, read from the Call's type
     * argument.
     */
    @Get("user/income")
    Call<MeIncome> getPersonalIncome(@Query("phone") String phone, @Query("invitationcode") String invitationCode);

    @Get("notice/course")
    Call<CourseNotice> getCourseNotice();

    /**
     * The nine fields are sent in the order the parameters are declared, because Retrofit keeps
     * queries in a LinkedHashMap.
     */
    @Post("user/wechat")
    Call<WechatDataResponse> updateUserForPhone(@Query("phone") String phone, @Query("country") String country, @Query("unionid") String unionid,
                                                @Query("province") String province, @Query("city") String city, @Query("openid") String openid,
                                                @Query("sex") String sex, @Query("nickname") String nickname, @Query("headimgurl") String headimgurl);
}
