package torsavan.sns.com.vivopayutil.pay.util;

import com.valvoLin.jBd3hYI4.e6Az08yK.helper.EncryptHelper;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.Map;
import java.util.TreeMap;

import torsavan.sns.com.vivopayutil.pay.bean.OrderBean;
import torsavan.sns.com.vivopayutil.pay.bean.RoleInfoBean;

/**
 * Builds a signed VivoPayInfo from an order.
 * <p>
 * Signature: take every field of the pay info that is not null or empty (the keys below, the
 * signature itself excluded), sort by key, join as "k1=v1&amp;k2=v2...", append "&amp;" + md5(appKey),
 * and take md5 of the whole string. Every md5 is lower-case hex over the UTF-8 bytes.
 */
public class VivoSign {

    public static VivoPayInfo createPayInfo(String uid, OrderBean orderBean, String appId, String appKey) {
        RoleInfoBean role = orderBean.getRoleInfoBean();
        // A TreeMap keeps the keys in String order, which is the order the signature joins them
        // in.
        Map<String, String> params = new TreeMap<>();
        params.put("appId", appId);
        params.put("cpOrderNumber", orderBean.getCpOrderNumber());
        params.put("extInfo", orderBean.getExtInfo());
        params.put("notifyUrl", orderBean.getNotifyUrl());
        params.put("orderAmount", orderBean.getOrderAmount());
        params.put("productDesc", orderBean.getProductDesc());
        params.put("productId", orderBean.getProductId());
        params.put("openId", uid);
        // Without a role, the role keys are never put, so the builder gets null for them and they
        // stay out of the signature.
        if (role != null) {
            params.put("balance", role.getBalance());
            params.put("vip", role.getVip());
            params.put("level", role.getLevel());
            params.put("party", role.getParty());
            params.put("roleId", role.getRoleId());
            params.put("roleName", role.getRoleName());
            params.put("serverName", role.getServerName());
        }
        // The role values are read back from params, so the builder and the signature see the same
        // values.
        return new VivoPayInfo.Builder()
                .setAppId(appId)
                .setCpOrderNumber(orderBean.getCpOrderNumber())
                .setExtInfo(orderBean.getExtInfo())
                .setNotifyUrl(orderBean.getNotifyUrl())
                .setOrderAmount(orderBean.getOrderAmount())
                .setProductDesc(orderBean.getProductDesc())
                .setProductId(orderBean.getProductId())
                .setOpenId(uid)
                .setBalance(params.get("balance"))
                .setVip(params.get("vip"))
                .setLevel(params.get("level"))
                .setParty(params.get("party"))
                .setRoleId(params.get("roleId"))
                .setRoleName(params.get("roleName"))
                .setServerName(params.get("serverName"))
                .setSignature(sign(params, appKey))
                .build();
    }

    private static String sign(Map<String, String> sortedParams, String appKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            String value = entry.getValue();
            // A field set to "" signs the same as one left out.
            if (value == null || value.isEmpty()) {
                continue;
            }
            // No leading '&'. For example, {appId=1, orderAmount=100} gives
            // "appId=1&orderAmount=100" before the key part.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        // A null appKey is hashed as an empty string rather than failing.
        sb.append('&').append(EncryptHelper.getMD5Code(appKey == null ? "" : appKey));
        return EncryptHelper.getMD5Code(sb.toString());
    }
}
