package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.valvoLin.jBd3hYI4.e6Az08yK.AdSdk;
import com.valvoLin.jBd3hYI4.e6Az08yK.helper.DeviceInfoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoHelperTest {

    @Before
    public void context() {
        // Set before each test so the helper has the application as its context.
        AdSdk.InitSDKContext(RuntimeEnvironment.getApplication());
    }

    /** The meta-data's value is kept once found, with or without its "appID:" prefix. */
    @Test
    public void appIdComesFromMetaDataAndIsKept() {
        FakeSdkServer.setMetaData("appID", "appID:77");
        assertEquals("77", DeviceInfoHelper.getAppID());
        // A changed value is ignored once a value has been kept.
        FakeSdkServer.setMetaData("appID", "88");
        assertEquals("77", DeviceInfoHelper.getAppID());
        FakeSdkServer.setMetaData("companyID", "66");
        assertEquals("66", DeviceInfoHelper.getCPID());
    }

    /** Without meta-data the answer is "9999", and it is not kept. */
    @Test
    public void fallbackIsNotKept() {
        // An empty value counts as no meta-data.
        FakeSdkServer.setMetaData("appID", "");
        assertEquals("9999", DeviceInfoHelper.getAppID());
        // Since the fallback was not kept, the new value is read.
        FakeSdkServer.setMetaData("appID", "appID:55");
        assertEquals("55", DeviceInfoHelper.getAppID());
    }
}
