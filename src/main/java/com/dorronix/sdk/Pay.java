/*
 * Starts a vivo union SDK payment for a product picked by index from parallel arrays and reports
 * the result to a PayInterface. pay stores the activity and index and rejects an empty price. It
 * then builds an OrderBean through getOrderBean, signs it with VivoSign and passes it to
 * VivoUnionHelper.payV2 together with the shared mVivoPayCallback. The callback turns the result
 * code into success, cancel or fail, and on success reports the transaction number as complete.
 * getOrderBean reads the id that pay sets, so pay must run first.
 */
package com.dorronix.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

import torsavan.sns.com.vivopayutil.pay.bean.OrderBean;
import torsavan.sns.com.vivopayutil.pay.bean.RoleInfoBean;
import torsavan.sns.com.vivopayutil.pay.util.VivoSign;
import torsavan.sns.com.vivopayutil.pay.util.VivoUnionHelper;

public class Pay {
    String cp_id = "YOUR_CP_ID";
    String app_key = "YOUR_APP_KEY";
    String app_id = "YOUR_APP_ID";
    private String cpPayOrderNumber;
    private String cpOrderAmount;
    private Activity activity;
    private VivoPayInfo mVivoPayInfo;
    private int id;
    private String[] mobileStoreID;
    private String[] price;
    private String[] name;
    private String[] column_id;
    private String url;
    private String mUid = "";
    private PayInterface payInterface;

    /**
     * The arrays are indexed in parallel by the id later given to pay, and mobileStoreID also
     * supplies the product description.
     */
    public Pay(String[] mobileStoreID, String[] column_id, String[] price, String uid, String url, PayInterface payInterface) {
        this.mobileStoreID = mobileStoreID;
        this.name = mobileStoreID;
        this.price = price;
        this.column_id = column_id;
        this.url = url;
        this.mUid = uid;
        this.payInterface = payInterface;
    }

    /**
     * id must be a valid index into price, name and mobileStoreID, or an
     * ArrayIndexOutOfBoundsException is thrown; an empty price calls fail without reaching the
     * SDK.
     */
    public void pay(Activity activity, int id) {
        // Kept in a field because the callback shows its toasts on this activity.
        this.activity = activity;
        this.id = id;
        if ("".equals(this.price[id])) {
            payInterface.fail();
            return;
        }
        VivoPayInfo vivoPayInfo = VivoSign.createPayInfo(mUid, getOrderBean(), app_id, app_key);
        VivoUnionHelper.payV2(activity, vivoPayInfo, mVivoPayCallback);
    }

    public OrderBean getOrderBean() {
        // The order number is the millisecond clock as a decimal string, so two orders built in
        // the same millisecond get the same number; it is kept in a field for the callback's log.
        cpPayOrderNumber = String.valueOf(System.currentTimeMillis());
        cpOrderAmount = price[id];
        String productDesc = name[id];
        String productID = mobileStoreID[id];
        OrderBean orderBean = new OrderBean(cpPayOrderNumber, "", "http://urlurlurl", cpOrderAmount, productDesc, productID, getRoleInfoBean());
        return orderBean;
    }

    public RoleInfoBean getRoleInfoBean() {
        // All seven role fields are empty strings.
        RoleInfoBean roleInfoBean = new RoleInfoBean("", "", "", "", "", "", "");
        return roleInfoBean;
    }

    /**
     * 点击支付回调
     **/

    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int payResultCode, OrderResultInfo orderResultInfo) {
            Log.i("xybpay", "onVivoPayResult: " + orderResultInfo.getTransNo());
            Log.i("xybpay", "CpOrderNumber: " + cpPayOrderNumber);
            // Code 0 means success, -1 is a cancel with a toast, -100 is a cancel without a toast,
            // and any other code is a failure.
            if (payResultCode == 0) { // 支付成功
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                payInterface.success();
                // The listener's success runs before the transaction is reported as complete.
                reportOrderComplete(orderResultInfo.getTransNo());

            } else if (payResultCode == -1) { // 取消支付
                payInterface.cancel();
                Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
            } else if (payResultCode == -100) {//关闭支付窗口
                payInterface.cancel();
            } else {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                payInterface.fail();
            }
        }
    };

    /**
     * A null or empty transaction number returns without reporting; otherwise it is sent as a
     * one-element list.
     */
    public static void reportOrderComplete(String transactio) {
        if (TextUtils.isEmpty(transactio)) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(transactio);
        VivoUnionSDK.reportOrderComplete(list, false);

    }
}
