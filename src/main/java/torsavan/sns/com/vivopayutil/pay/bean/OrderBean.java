package torsavan.sns.com.vivopayutil.pay.bean;

/**
 * One order as the game builds it, before it is turned into a signed VivoPayInfo.
 */
public class OrderBean {
    /**
     * Every field is fixed at construction and nothing here checks for null or empty. VivoSign
     * leaves null or empty values out of the signature.
     */
    private final String cpOrderNumber;
    private final String extInfo;
    private final String notifyUrl;
    private final String orderAmount;
    private final String productDesc;
    private final String productId;
    /**
     * May be null. VivoSign then sends no role fields at all.
     */
    private final RoleInfoBean roleInfoBean;

    public OrderBean(String cpOrderNumber, String extInfo, String notifyUrl, String orderAmount, String productDesc, String productId, RoleInfoBean roleInfoBean) {
        this.cpOrderNumber = cpOrderNumber;
        this.extInfo = extInfo;
        this.notifyUrl = notifyUrl;
        this.orderAmount = orderAmount;
        this.productDesc = productDesc;
        this.productId = productId;
        this.roleInfoBean = roleInfoBean;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public RoleInfoBean getRoleInfoBean() {
        return roleInfoBean;
    }
}
