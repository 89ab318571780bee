// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
package com.vivo.unionsdk.open;

/**
 * The order a pay result is about. The transaction number is empty unless the order was paid.
 */
public class OrderResultInfo {
    private final String cpOrderNumber;
    private final String transNo;

    public OrderResultInfo(String cpOrderNumber, String transNo) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }
}
