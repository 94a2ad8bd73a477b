/*
 * Shows a recharge order screen and creates and pays for the order. onViewCreated reads the order
 * parameters that newInstance packed into the arguments, shows the amount due, loads the product
 * library and attaches the balance and upload listeners. onResume refetches the user data to fill
 * balance. submitOrder sends the order; on success GeneratorOrderCallback saves the account
 * details and starts WeChat authorization through ShareSDK, whose openid lets requestPayment fetch
 * the pay parameters for JPay. The fields balance, deductAmount and loadingDialog are shared with
 * BalanceCheckListener and the nested callbacks.
 */
package app.order.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.core.PrefsHelper
import app.net.api.AccountApi
import app.net.api.LoginApi
import app.net.api.OrderApi
import app.net.call.Callback
import app.net.call.Response
import app.network.ApiClient
import app.route.RouteNavigator
import app.ui.base.BaseFragment
import app.ui.dialog.LoadingDialog
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.javen205.jpay.JPay
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.model.GeneratorOrder
import org.devio.`as`.proj.main.model.PayParam
import org.devio.`as`.proj.main.model.UserData
import org.devio.`as`.proj.main.model.WechatData
import org.devio.`as`.proj.main.model.WechatDataResponse
import org.devio.`as`.proj.main.model.WqyOrderItemLibraryBean

class RechargeFragment : BaseFragment() {

    /**
     * Filled only by ARouter injection, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    lateinit var orderSortIdHint: String

    /**
     * This is the fallback for each string argument read in onViewCreated.
     */
    private val defaultValue = "1"

    @JvmField
    @Autowired
    var orderSortId: String = ""

    @JvmField
    @Autowired
    var proStandard: String = ""

    @JvmField
    @Autowired
    var proIds: String = ""

    /**
     * This is the number of copies of the product. submitOrder counts it down to 0, so a second
     * submit appends no further ids.
     */
    @JvmField
    @Autowired
    var num: Int = 0

    @JvmField
    @Autowired
    var money: Float = 0f

    @JvmField
    var libraryItem: WqyOrderItemLibraryBean? = null
    /**
     * This stays empty until UserDataCallback answers. BalanceCheckListener parses it as a Float.
     */
    @JvmField
    var balance = ""

    /**
     * This is the part of the balance applied to the order, sent as the last order parameter and
     * reset to 0 when the checkbox is cleared.
     */
    var deductAmount = 0f; //抵扣余额

    @JvmField
    var userData: UserData? = null

    /**
     * These hold proIds and proStandard joined with "/", once per copy.
     */
    var accumulatedProIds = ""

    var accumulatedStandards = ""

    @JvmField
    var loadingDialog: LoadingDialog? = null

    /**
     * submitOrder reads this field, so it must be assigned before that call.
     */
    lateinit var tvAddnum: EditText

    override fun getLayoutId(): Int {
        return R.layout.fragment_recharge;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun submitOrder() {
        // Without a stored phone number the user counts as logged out: the loading dialog closes
        // and the login route opens instead of submitting.
        if (TextUtils.isEmpty(PrefsHelper.getString("local_phonenumber"))) {
            loadingDialog?.dismiss()
            // 未登录时跳转登录页
            val currentContext = context
            val postcard: Postcard = ARouter.getInstance()
                .build(RouteNavigator.RouteTarget.HXHG_LOGIN.path)
                .with(null)
            // Only an Activity can start the route for a result with request code 1, so other
            // contexts navigate plainly.
            if (currentContext !is Activity) {
                postcard.navigation(currentContext)
            } else {
                postcard.navigation(currentContext, 1)
            }
            return
        }

        val phoneNumber = PrefsHelper.getString("local_phonenumber")
        // The block runs only for a non-null phone number, which it then passes as the order's
        // phone.
        phoneNumber?.apply {
            // Example: proIds "A" with num 3 yields "A/A/A" and leaves num at 0.
            while (num > 0) {
                --num;
                accumulatedProIds = if (TextUtils.isEmpty(accumulatedProIds))
                    proIds else "${accumulatedProIds}/${proIds}"
                accumulatedStandards = if (TextUtils.isEmpty(accumulatedStandards))
                    proStandard else "${accumulatedStandards}/${proStandard}"
            }

            // The due amount is read from the screen after any balance deduction. An amount fully
            // covered by balance is sent as 0.01.
            var money = requireView().findViewById<TextView>(R.id.tv_money).text.toString().toFloat()
            if (money == 0f) {
                money = 0.01f
            }
            //备注信息
            var remark = requireView().findViewById<EditText>(R.id.ed_remark).text.toString().trim()

            //充值账户
            val account = requireView().findViewById<EditText>(R.id.ed_1).text.toString()
            //缴纳单位
            val company = requireView().findViewById<EditText>(R.id.ed_2).text.toString()

            // The account and company note is added only when both fields are filled.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(company)) {
                remark = StringBuilder(remark).append("充值户号：").append(account)
                    .append(" ,城市缴纳单位: ").append(company).toString()
            }

           // The account and company travel with the callback so they can be saved once the order
           // is accepted.
           ApiClient.instance
               .createService(OrderApi::class.java)
               .generateOrder(
                   "",
                   money,
                   phoneNumber,
                   tvAddnum.text.toString().trim(),
                   accumulatedProIds,
                   accumulatedStandards,
                   proIds,
                   remark,
                   deductAmount,
               ).enqueue(GeneratorOrderCallback(account, company, this@RechargeFragment));

        }

    }

    /**
     * 初始化个人信息
     */
    private class UserDataCallback(private val fragment: RechargeFragment) : Callback<UserData> {

        override fun onResponse(response: Response<UserData>) {
            // A reply after the screen is gone has no balance field to fill.
            if (!fragment.isAlive()) return
            // The body is stored even when null, and a null or empty canWithDraw becomes the
            // balance "0.0".
            fragment.userData = response.body

            fragment.balance = if (fragment.userData?.canWithDraw.isNullOrEmpty())
                "0.0" else fragment.userData?.canWithDraw.toString()
            // The balance field is an EditText, which extends TextView, so this lookup works.
            fragment.requireView().findViewById<TextView>(R.id.ed_yuer).text =
                fragment.balance
        }

        /**
         * On failure balance stays as it was, which at first is empty, so the balance checkbox has
         * no effect.
         */
        override fun onFailed(throwable: Throwable) {

        }
    }

    override fun onResume() {
        // The user data is refetched on each resume, so the balance shown follows the latest
        // server value.
        super.onResume()

        val openid = PrefsHelper.getString("local_openid")
        val phonenumber = PrefsHelper.getString("local_phonenumber")
        val unionid = PrefsHelper.getString("local_unionid")

        // Missing stored ids are sent as the text "null", since toString on a null value gives
        // that.
        ApiClient.instance
                .createService(LoginApi::class.java)
                .saveUserData(openid.toString(), unionid.toString(), phonenumber.toString())
                .enqueue(UserDataCallback(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments must be set, as newInstance does, or these lines throw. The keys here must
        // match the ones newInstance writes.
        orderSortId = arguments!!.getString("ordersortid", defaultValue)
        proStandard = arguments!!.getString("prostandard", defaultValue)
        arguments!!.getString("brandname", defaultValue)!!

        proIds = arguments!!.getString("proIds", defaultValue);
        num = arguments!!.getInt("num")
        money = arguments!!.getFloat("money")

        // Only this product id shows the account and company section, prefilled from the values
        // GeneratorOrderCallback saved last time.
        if (proIds == "代充电费") {
            requireView().findViewById<LinearLayout>(R.id.lv_daichong).visibility = View.VISIBLE

            val huhao = PrefsHelper.getString("local_huhao")
            requireView().findViewById<EditText>(R.id.ed_1).setText(huhao)

            val company = PrefsHelper.getString("local_company")
            requireView().findViewById<EditText>(R.id.ed_2).setText(company)
        }else {
            requireView().findViewById<LinearLayout>(R.id.lv_daichong).visibility = View.GONE
        }

        //设置实际支付金额
        requireView().findViewById<TextView>(R.id.tv_money).text = "$money"

        // The product library for the sort id loads asynchronously, and OrderItemCallback handles
        // its reply.
        ApiClient.instance
                .createService(OrderApi::class.java)
                .getOrderItemLibraryBySortId(orderSortId)
                .enqueue(OrderItemCallback(this))

        super.onViewCreated(view, savedInstanceState)

        // The listener holds this fragment, so it can read balance and update deductAmount.
        requireView().findViewById<CheckBox>(R.id.check_money).setOnCheckedChangeListener(BalanceCheckListener(this))

        requireView().findViewById<TextView>(R.id.tv_upload).setOnClickListener(RechargeClickListener(this@RechargeFragment))
    }


    /**
     * Authorizes with WeChat to get the user's openid and then requests payment for orderid. When
     * no unionid is stored yet, it also sends the WeChat profile to the account service.
     */
    fun loginWechat(phonenumber: String, orderid: String) {

        val wechat = Wechat.NAME;
        val platform = ShareSDK.getPlatform(wechat)
        // ShareSDK reports the outcome of showUser through this listener.
        platform.platformActionListener = object : PlatformActionListener {

            override fun onComplete(platform: Platform?, i: Int, stringObjectHashMap: HashMap<String, Any>?) {

                val openid = stringObjectHashMap?.get("openid")
                // Payment is requested as soon as the openid is read, before and independently of
                // the profile update below.
                if (!TextUtils.isEmpty(openid.toString())) {
                    requestPayment(phonenumber, orderid, openid.toString())
                }

                val country = stringObjectHashMap?.get("country")
                val unionid = stringObjectHashMap?.get("unionid")
                val province = stringObjectHashMap?.get("province")
                val city = stringObjectHashMap?.get("city")
                val sex = stringObjectHashMap?.get("sex")
                val nickname = stringObjectHashMap?.get("nickname")
                val headimgurl = stringObjectHashMap?.get("headimgurl")
                val userTags = stringObjectHashMap?.get("userTags")
                val language = stringObjectHashMap?.get("language")

                val wechatData = WechatData()
                wechatData.apply {
                    this.phonenumber = phonenumber
                    this.country  = country.toString()
                    this.unionid = unionid.toString()
                    this.province =  province.toString()
                    this.city = city.toString()
                    this.aopenid = openid.toString()
                    this.sex = sex.toString()
                    this.nickname = nickname.toString()
                    this.headimgurl = headimgurl.toString()
                }

                // The profile update runs only while no unionid is stored, and a successful reply
                // stores one.
                if (TextUtils.isEmpty(PrefsHelper.getString("local_unionid"))) {
                    var call = ApiClient.instance
                            .createService(AccountApi::class.java)
                            .updateUserForPhone(phonenumber, country.toString(),
                                    unionid.toString(), province.toString(),
                                    city.toString(), openid.toString(),
                                    sex.toString(), nickname.toString(),
                                    headimgurl.toString())
                    call.enqueue(object : Callback<WechatDataResponse> {
                        override fun onResponse(response: Response<WechatDataResponse>) {
                            val code = response.code
                            if (code == 200) {
                                val body = response.body
                                // A non-empty message in a 200 reply means the update was refused,
                                // so nothing is stored.
                                if (body != null && !TextUtils.isEmpty(body.message)) {
                                    return
                                }
                                // The stored ids let onResume and later payments reuse the login.
                                PrefsHelper.putString("local_phonenumber", phonenumber)
                                PrefsHelper.putString("local_unionid", unionid.toString())
                                PrefsHelper.putString("local_username", nickname.toString())
                                PrefsHelper.putString("local_openid", openid.toString())
                            }

                        }

                        override fun onFailed(throwable: Throwable) {
                        }

                    })
                }

            }

            override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
            }

            override fun onCancel(platform: Platform?, i: Int) {
                Log.d("DemoShop", "onCancel..............")
            }
        }
        // Passing null requests the current authorized user, which triggers onComplete, onError or
        // onCancel above.
        platform.showUser(null)
    }

    fun onOrderCreated(orderResult: GeneratorOrder) {
    }

    /**
     * 请求支付数据
     * @param phonenumber String
     * @param orderId   String
     */
    private fun requestPayment(phonenumber: String?, orderId: String?, openId: String?) {

        val call = ApiClient.instance
                .createService(OrderApi::class.java)
                .getWxPayParam(phonenumber, orderId, openId)
        // The loading dialog closes only when pay parameters arrive, and a null body or a failure
        // leaves it open.
        call.enqueue(object : Callback<PayParam> {
            override fun onResponse(response: Response<PayParam>) {
                val payParam = response.body

                if (payParam != null) {
                    var sign = payParam.sign
                    var timeStamp = payParam.timeStamp
                    var nonce_str = payParam.nonce_str
                    var packageStr = payParam.packageStr

                    loadingDialog?.dismiss()

                    // JPay is given the app id, partner id, package, nonce, timestamp and
                    // signature from the server. MyOrderNavigationCallback receives the pay
                    // result.
                    val wechatPay = JPay.getIntance(activity)
                    wechatPay.toWxPay(
                            payParam.appid,
                            "YOUR_PARTNER_ID", packageStr, nonce_str,
                            timeStamp, sign,
                            MyOrderNavigationCallback(this@RechargeFragment));
                }
            }

            override fun onFailed(throwable: Throwable) {
            }

        });

    }


    private class GeneratorOrderCallback(
        private val account: String,
        private val company: String,
        private val fragment: RechargeFragment
    ) : Callback<GeneratorOrder> {

        /**
         * The loading dialog closes first, so every reply ends the wait whatever the outcome.
         */
        override fun onResponse(response: Response<GeneratorOrder>) {
            fragment.loadingDialog?.dismiss()

            val code = response.code
            // Codes 10004 and 10001 each show their own toast and stop before anything is saved.
            if (code == 10004) {
                Toast.makeText(fragment.context, "用户不存在！", Toast.LENGTH_SHORT).show()
                return
            }

            if (code == 10001) {
                Toast.makeText(fragment.context, "产品不存在！", Toast.LENGTH_SHORT).show()
                return
            }

            //保存'充值户号'和'缴纳单位'
            PrefsHelper.putString("local_huhao", account)
            PrefsHelper.putString("local_company", company)

            val orderResult = response.body

            // Without an order id there is nothing to pay, so the flow stops here.
            if (orderResult == null || TextUtils.isEmpty(orderResult.orderid)) {
                return
            }

            fragment.onOrderCreated(orderResult)

            // The order's phone number and id start WeChat authorization, which leads to
            // requestPayment.
            fragment.loginWechat(orderResult.phonenumber, orderResult.orderid)

        }

        override fun onFailed(throwable: Throwable) {
            // A failed request only closes the dialog, and the order can be submitted again.
            fragment.loadingDialog?.dismiss()
        }
    }


    companion object {

        /**
         * Packs the order parameters under the keys onViewCreated reads. brandName is stored but
         * only read, not kept, by the fragment.
         */
        fun newInstance(
            orderSortId: String, num: Int,
            money: Float, proStandard: String, proIds: String,
            brandName: String): RechargeFragment {

            val args = Bundle().apply {
                putString("ordersortid", orderSortId)
                putString("prostandard", proStandard)
                putInt("num", num)
                putFloat("money", money)
                putString("brandname", brandName)
                putString("proIds", proIds)
            }

            var fragment = RechargeFragment()
            fragment.arguments = args
            return fragment;
        }

    }

}
