/*
 * Checks the network client from ApiClient.createService against the shop server from
 * Shop.server(). It covers three cases. A call is recorded by the server, and its reply is parsed
 * into the typed model. A reply carrying another code, here 10002, comes back with the shop's
 * message in reason, no body, and its data fields as strings in errorData. Request.resolveUrl
 * joins a root-relative path onto the scheme and host of the base URL.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.devio.as.proj.main.model.HomeModelNew;
import org.devio.as.proj.main.model.RedPackage;
import org.devio.as.proj.main.model.UserData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.api.HomeApi;
import app.net.api.LoginApi;
import app.net.call.Request;
import app.net.call.Response;
import shopserver.ShopServer;
import support.AppTest;
import support.Shop;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends AppTest {
    @Test
    public void callReachesTheStandInAndComesBackAsTheTypedModel() {
        ShopServer server = Shop.server();

        // Shop.await waits for the call's result. The server records each request as method, path
        // and query, so a request with no query ends in a space.
        Response<HomeModelNew> response = Shop.await(ApiClient.createService(HomeApi.class).homeData());

        assertTrue(server.requests.contains("GET home/data "));
        assertEquals(200, response.code);
        assertEquals("https://img.shop.example/banner-coffee.png", response.body.getHomeBannerBeanList().get(0).getBannerurl());
        assertEquals("星巴克", response.body.getWanqyImgSortBeanList().get(0).getClassicName());
    }

    @Test
    public void replyWithAnotherCodeCarriesMsgAsReasonAndDataInErrorData() {
        ShopServer server = Shop.server();
        LoginApi login = ApiClient.createService(LoginApi.class);
        Shop.await(login.sendSms("13800000001"));
        // Logging in gives the number a user on the server. The first red-package claim then
        // returns newpackage 2, and the second claim for the same number is refused.
        Response<UserData> user = Shop.await(login.wechatPhoneLogin("13800000001", server.smsCode("13800000001"), "secret", ""));
        assertEquals("", user.body.getMessage());
        HomeApi home = ApiClient.createService(HomeApi.class);
        assertEquals(2, Shop.await(home.getRedPackage("13800000001")).body.getNewpackage());

        Response<RedPackage> again = Shop.await(home.getRedPackage("13800000001"));

        // A refused claim keeps the shop's code instead of 200, carries its msg as reason, and
        // leaves body null.
        assertEquals(10002, again.code);
        assertEquals("红包已经领取过了", again.reason);
        assertNull(again.body);
        // errorData holds the refused reply's data as strings, so the number 2 is read back as
        // "2".
        assertEquals("2", again.errorData.get("newpackage"));
        assertEquals(user.body.getNickname(), again.errorData.get("nickName"));
    }

    @Test
    public void aPathFromTheRootKeepsTheSchemeAndHostOfTheBaseUrl() {
        Request request = new Request();
        request.baseUrl = "https://shop.example/api/";
        request.relativeUrl = "/home/data";

        assertEquals("https://shop.example/home/data", request.resolveUrl());
    }
}
