package com.dorronix.sdk;

/**
 * Result of one Pay.pay() call: exactly one of these is called per payment.
 */
public interface PayInterface {
    void success();
    void fail();
    void cancel();
}
