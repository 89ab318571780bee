// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
package com.vivo.unionsdk.open;

/**
 * One signed payment request. Build it with {@link Builder}; every field defaults to "".
 */
public class VivoPayInfo {
    private final String appId;
    private final String cpOrderNumber;
    private final String extInfo;
    private final String notifyUrl;
    private final String orderAmount;
    private final String productDesc;
    private final String productId;
    private final String openId;
    private final String balance;
    private final String vip;
    private final String level;
    private final String party;
    private final String roleId;
    private final String roleName;
    private final String serverName;
    private final String signature;

    private VivoPayInfo(Builder b) {
        appId = b.appId;
        cpOrderNumber = b.cpOrderNumber;
        extInfo = b.extInfo;
        notifyUrl = b.notifyUrl;
        orderAmount = b.orderAmount;
        productDesc = b.productDesc;
        productId = b.productId;
        openId = b.openId;
        balance = b.balance;
        vip = b.vip;
        level = b.level;
        party = b.party;
        roleId = b.roleId;
        roleName = b.roleName;
        serverName = b.serverName;
        signature = b.signature;
    }

    public String getAppId() { return appId; }
    public String getCpOrderNumber() { return cpOrderNumber; }
    public String getExtInfo() { return extInfo; }
    public String getNotifyUrl() { return notifyUrl; }
    public String getOrderAmount() { return orderAmount; }
    public String getProductDesc() { return productDesc; }
    public String getProductId() { return productId; }
    public String getOpenId() { return openId; }
    public String getBalance() { return balance; }
    public String getVip() { return vip; }
    public String getLevel() { return level; }
    public String getParty() { return party; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public String getServerName() { return serverName; }
    public String getSignature() { return signature; }

    public static class Builder {
        private String appId = "";
        private String cpOrderNumber = "";
        private String extInfo = "";
        private String notifyUrl = "";
        private String orderAmount = "";
        private String productDesc = "";
        private String productId = "";
        private String openId = "";
        private String balance = "";
        private String vip = "";
        private String level = "";
        private String party = "";
        private String roleId = "";
        private String roleName = "";
        private String serverName = "";
        private String signature = "";

        public Builder setAppId(String v) { appId = orEmpty(v); return this; }
        public Builder setCpOrderNumber(String v) { cpOrderNumber = orEmpty(v); return this; }
        public Builder setExtInfo(String v) { extInfo = orEmpty(v); return this; }
        public Builder setNotifyUrl(String v) { notifyUrl = orEmpty(v); return this; }
        public Builder setOrderAmount(String v) { orderAmount = orEmpty(v); return this; }
        public Builder setProductDesc(String v) { productDesc = orEmpty(v); return this; }
        public Builder setProductId(String v) { productId = orEmpty(v); return this; }
        public Builder setOpenId(String v) { openId = orEmpty(v); return this; }
        public Builder setBalance(String v) { balance = orEmpty(v); return this; }
        public Builder setVip(String v) { vip = orEmpty(v); return this; }
        public Builder setLevel(String v) { level = orEmpty(v); return this; }
        public Builder setParty(String v) { party = orEmpty(v); return this; }
        public Builder setRoleId(String v) { roleId = orEmpty(v); return this; }
        public Builder setRoleName(String v) { roleName = orEmpty(v); return this; }
        public Builder setServerName(String v) { serverName = orEmpty(v); return this; }
        public Builder setSignature(String v) { signature = orEmpty(v); return this; }

        public VivoPayInfo build() {
            return new VivoPayInfo(this);
        }

        private static String orEmpty(String v) {
            return v == null ? "" : v;
        }
    }
}
