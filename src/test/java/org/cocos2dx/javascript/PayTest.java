package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.FakeSdkServer.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Test;

public class PayTest extends GameTestSupport {
    /**
     * Slots 2, 7 and 50 are configured alike, so what differs between their tests comes from the
     * id itself.
     */
    private static final String SLOTS = "{\"2\":" + slot(4, "0", "0", "")
            + ",\"5\":" + slot(4, "2", "0", "")
            + ",\"7\":" + slot(4, "0", "0", "")
            + ",\"50\":" + slot(4, "0", "0", "") + "}";

    @After
    public void unpaidAgain() {
        VivoUnionSDK.resetForTest();
    }

    @Test
    public void unpaidBillingFailsAndLogsTheOrder() throws Exception {
        openGame(SLOTS);
        call("2");
        // With no pay result set, the payment fails: the game gets 12 and no order is reported.
        awaitGame("2", "208", "12");
        awaitServer("kind=online", "columnId=1");
        assertTrue(VivoUnionSDK.getReportedOrders().isEmpty());
    }

    @Test
    public void paidBillingSucceedsAndReportsTheOrder() throws Exception {
        openGame(SLOTS);
        // Result 0 makes the next payment succeed.
        VivoUnionSDK.setPayResultForTest(0);
        call("2");
        awaitGame("2", "208", "11");
        assertEquals(1, VivoUnionSDK.getReportedOrders().size());
        assertEquals("200", VivoUnionSDK.getLastPayInfo().getOrderAmount());
    }

    @Test
    public void emptyPriceFailsWithoutPaying() throws Exception {
        openGame(SLOTS);
        call("7");
        awaitGame("7", "208", "12");
        assertNull(VivoUnionSDK.getLastPayInfo());
    }

    /** State "0": from id 50 on only a "no ad" toast, below 50 a payment. */
    @Test
    public void stateZeroPaysBelowFiftyOnly() throws Exception {
        openGame(SLOTS);
        call("50");
        driver.until(() -> driver.toasts().contains("暂无广告"), 5000);
        assertNull(VivoUnionSDK.getLastPayInfo());
        call("2");
        awaitGame("2", "208", "12");
    }

    @Test
    public void signedInPaymentCarriesTheOpenIdAndCheckPayReports209() throws Exception {
        openGame(SLOTS);
        // Call 500 starts sign-in. The payment comes only after the open id has arrived, so that
        // it can carry the id.
        call("500");
        driver.until(() -> !AppActivity.getActivity().vivoOpenid.isEmpty(), 5000);
        VivoUnionSDK.setPayResultForTest(0);
        call("101");
        call("5");
        // Slot 5 reports through 209, where the other slots use 208.
        awaitGame("5", "209", "11");
        assertEquals(AppActivity.getActivity().vivoOpenid, VivoUnionSDK.getLastPayInfo().getOpenId());
        assertFalse(VivoUnionSDK.getLastPayInfo().getSignature().isEmpty());
    }
}
