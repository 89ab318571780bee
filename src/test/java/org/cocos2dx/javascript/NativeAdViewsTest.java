package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.FakeSdkServer.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import torsavan.sns.com.admodel.FirstNativeAdActivity;
import torsavan.sns.com.admodel.GameNativeAd;
import torsavan.sns.com.admodel.NativeAdActivity;
import torsavan.sns.com.admodel.NativeBanner;
import torsavan.sns.com.admodel.NativeScreen2;
import torsavan.sns.com.admodel.interfaceee.AdListener;

public class NativeAdViewsTest extends GameTestSupport {
    /**
     * Holds every onAdFailed message from the listeners that listener() makes.
     */
    private final List<String> failures = new ArrayList<>();

    /** An ad with neither icon nor image: the views report a failure, the splash screens move on. */
    @Test
    public void adsWithoutImagesFailOrMoveOn() throws Exception {
        openGame("{}");
        Activity game = driver.current();
        // The banner is shown for types 1 and 3, and NativeScreen2 for type 1. All three have no
        // image.
        show(game, new NativeBanner(game, game, "126", 0, listener()), 1);
        show(game, new NativeBanner(game, game, "126", 0, listener()), 3);
        show(game, new NativeScreen2(game, "121", 0, listener()), 1);
        // One failure per show call above: the two banners and the NativeScreen2.
        assertEquals(3, Collections.frequency(failures, "Image path is null"));

        // setup() runs the full lifecycle before the ad arrives. An ad without images must then
        // finish the activity.
        FirstNativeAdActivity first = Robolectric.buildActivity(FirstNativeAdActivity.class).setup().get();
        first.onADLoaded(Collections.singletonList(noImage(first, 1)));
        // Runs the posted main-thread work, so the finish happens before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        // Only create() here: the ad arrives before start and resume, and the screen must still
        // finish once it becomes visible.
        ActivityController<NativeAdActivity> splash = Robolectric.buildActivity(NativeAdActivity.class).create();
        splash.get().onADLoaded(Collections.singletonList(noImage(splash.get(), 1)));
        splash.start().resume().visible();
        assertTrue(splash.get().isFinishing());
    }

    /** Two game native ads made before either has loaded each show their own ad. */
    @Test
    public void twoGameNativeAdsEachShowTheirOwn() throws Exception {
        // Both ads use slot 125 and are made before settling, so their loads are pending at the
        // same time.
        openGame("{\"125\":" + slot(7, "1", "1", "", "g", 11) + "}");
        Activity game = driver.current();
        GameNativeAd one = new GameNativeAd(game, "125", 0);
        GameNativeAd two = new GameNativeAd(game, "125", 0);
        game.addContentView(one, new ViewGroup.LayoutParams(100, 100));
        game.addContentView(two, new ViewGroup.LayoutParams(100, 100));
        driver.settle(300, 2000);
        // The web panel, which a type 1 ad shows.
        assertEquals(View.VISIBLE, one.findViewById(0x01065600).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(0x01065600).getVisibility());
    }

    private void show(Activity game, View view, int adType) {
        // The view is attached to the game screen before its ad arrives.
        game.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        ((NativeAdListener) view).onADLoaded(Collections.singletonList(noImage((NativeAdListener) view, adType)));
        driver.settle(300, 2000);
    }

    /**
     * No icon, no image URLs and material mode -1; only the ad type varies. The "" server is
     * unused because both URL getters are overridden.
     */
    private static NativeResponse noImage(NativeAdListener listener, int adType) {
        return new NativeResponse(listener, "") {
            @Override
            public int getAdType() {
                return adType;
            }

            @Override
            public int getMaterialMode() {
                return -1;
            }

            @Override
            public String getIconUrl() {
                return "";
            }

            @Override
            public List<String> getImgUrl() {
                return Collections.emptyList();
            }
        };
    }

    /**
     * Only failures are recorded; the other callbacks do nothing.
     */
    private AdListener listener() {
        return new AdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(String s) {
                failures.add(s);
            }
        };
    }
}
