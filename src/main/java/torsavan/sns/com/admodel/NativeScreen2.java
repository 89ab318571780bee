/*
 * Shows one native ad inside a FrameLayout. The constructor inflates a layout that suits the
 * screen orientation, resolves the ad unit id from the caller's id and location, and starts a
 * load. The SDK calls back into this class: onADLoaded keeps the first response in adItem, reports
 * ready, and then showAD fills the poster, title and description according to ad type and material
 * mode. The close button, an SDK click and destory all empty and hide the same container. Load
 * failures, an empty response list and missing images are all reported through
 * adListener.onAdFailed.
 */
package torsavan.sns.com.admodel;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

import torsavan.sns.com.admodel.interfaceee.AdListener;

public class NativeScreen2 extends FrameLayout implements NativeAdListener {

    /**
     * Caller-supplied id; together with location it is the input ChannelTool.getADID uses to
     * produce adId.
     */
    private String id_2 = "";
    private Activity myActivity;
    private ViewGroup mWebSiteAdView;
    private NativeDialog nativeDialog;
    /**
     * Starts empty and is filled only by getAdId; loadAD builds its request from whatever value is
     * here at call time.
     */
    private String adId = "";
    private String columnId = "0";
    private String mEffect = "0";
    private int location;
    public AdListener adListener;
    private ImageView img_poster, mClose_image, mClose_image2;
    private VivoNativeAdContainer ad_view;
    private final LinearLayout web_relative;
    private TextView mAd_Title, mAd_Content;
    /**
     * Kept as a field so the ad object outlives loadAD while the SDK is still calling back into
     * this listener.
     */
    private VivoNativeAd mVivoNativeAd;
    /**
     * First response from the latest successful load; showAD and every layout callback read it, so
     * it must be set before showAD runs.
     */
    private NativeResponse adItem;



    /**
     * All view fields are looked up before getAdId and loadAD run, because load callbacks reach
     * showAD, which uses those views straight away.
     */
    public NativeScreen2(Activity activity, String id, int location, AdListener listener, AttributeSet attrs) {
        super(activity, attrs);
        myActivity = activity;
        adListener = listener;
        id_2 = id;
        this.location = location;

        // pick the layout matching the current screen orientation
        View view;
        int orientation = myActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // With a null root, the inflated layout's own root layout params are not applied;
            // addView then attaches it with default FrameLayout params.
            view = myActivity.getLayoutInflater().inflate(R.layout.native_cad_new_layout_portrait, null);
        } else {
            view = myActivity.getLayoutInflater().inflate(R.layout.native_cad_new_layout, null);
        }

        addView(view);

        img_poster = view.findViewById(R.id.ad_media);
        web_relative = view.findViewById(R.id.native_video_view);
        ad_view = view.findViewById(R.id.ad_view);
        mAd_Title = view.findViewById(R.id.ad_title_text);
        mAd_Content = view.findViewById(R.id.ad_content_text);
        mClose_image = view.findViewById(R.id.native_close);

        // Same object as web_relative, under the name the show and close paths use; clearing it
        // removes the inflated ad content.
        mWebSiteAdView = web_relative;

        // Must run before loadAD, or the request is built with the empty initial adId.
        getAdId();
        loadAD();

    }

    public NativeScreen2(Activity activity, String id, int location, AdListener listener) {
        this(activity, id, location, listener, null);
    }

    /**
     * Records the screen coordinates of the last finger-up before passing the event on unchanged,
     * so child views still get every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.mRawX = (int) event.getRawX();
            this.mRawY = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    private int mRawY;
    private int mRawX;

    /**
     * Each call builds a new request and ad object and replaces mVivoNativeAd; results arrive
     * later through onADLoaded or onNoAD.
     */
    public void loadAD() {
        NativeAdParams.Builder builder = new NativeAdParams.Builder(adId);
        mVivoNativeAd = new VivoNativeAd(myActivity, builder.build(), this);
        mVivoNativeAd.loadAd();
    }

    public void getAdId() {
        adId = ChannelTool.getADID(id_2, location);
    }


    /**
     * Does nothing unless adItem is set. Type 1 and every type other than 2 share one path; type 2
     * has its own split on material mode. Each path reports the show through showListener before
     * any image is checked, so a later "Image path is null" failure follows an onAdShow.
     */
    private void showAD() {

        if (adItem != null) {

            Log.i("yswNative", "\u539f\u751f\u5f00\u59cb\u5c55\u793a" + adItem.getAdType());

            if (adItem.getAdType() == 1) { //web
                Log.i("yswNative", "\u7f51\u5740\u7c7b\u539f\u751f\u5f00\u59cb\u5c55\u793a");

                showListener();

                Log.i("test111", "7 mWebSiteAdView  NativeScreen = " + ad_view.isShown());

                // Filling is deferred to the first global layout of ad_view; the listener removes
                // itself first so the fill runs only once.
                ad_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The removal method was renamed at JELLY_BEAN; the older name is kept for
                        // earlier platform versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ad_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            ad_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        // Material mode -1 with a non-empty icon URL shows the icon; every other
                        // case needs the first image URL. No image, or an empty first URL, reports
                        // failure and returns before the title and description are filled in.
                        if (adItem.getMaterialMode() == -1 && !adItem.getIconUrl().isEmpty()) {
                            MLog.i("ysw", "xybNativeAdActivity showNoneImageAd");
                            Picasso.with(myActivity).load(adItem.getIconUrl()).fit().into(img_poster);
                        } else {
                            if (adItem.getImgUrl().isEmpty() || adItem.getImgUrl().get(0).isEmpty()) {
                                adListener.onAdFailed("Image path is null");
                                return;
                            }
                            // fit() sizes the image to img_poster's measured bounds, and noFade()
                            // shows it without the fade-in animation.
                            Picasso.with(myActivity).load(adItem.getImgUrl().get(0)).noFade().fit().into(img_poster);
                        }

                        // isEmpty treats whitespace-only text as absent, so such a title leaves
                        // the layout's text in place.
                        if (!isEmpty(adItem.getTitle())) {
                            mAd_Title.setText(adItem.getTitle());
                            // A TextView only scrolls as a marquee while selected; a repeat limit
                            // of -1 keeps it scrolling indefinitely.
                            mAd_Title.setSelected(true);
                            mAd_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            mAd_Title.setMarqueeRepeatLimit(-1);
                            mAd_Title.setFocusable(true);
                        }

                        if (!isEmpty(adItem.getDesc())) {
                            mAd_Content.setText(adItem.getDesc());
                            mAd_Content.setSelected(true);
                            mAd_Content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            mAd_Content.setMarqueeRepeatLimit(-1);
                            mAd_Content.setFocusable(true);
                        }
                    }
                });

                mWebSiteAdView.setVisibility(VISIBLE);

                mClose_image.setVisibility(VISIBLE);

                // Notifies the listener first, then drops the ad's views and hides the container,
                // so the ad cannot be shown again without a new load.
                mClose_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adListener.onAdClosed();
                        mWebSiteAdView.removeAllViews();
                        mWebSiteAdView.setVisibility(GONE);
                    }
                });

                // Registered last, after the fill listener and close handler are in place, so
                // ad_view is bound to this response only once it is fully wired.
                adItem.registerView(ad_view, null, null);

            } else if (adItem.getAdType() == 2) {//download
                Log.i("yswNative", "\u4e0b\u8f7d\u7c7b\u539f\u751f\u5f00\u59cb\u5c55\u793a");
                showListener();
                Handler mHandler = new Handler();

                // Material mode -1 fills the views at once instead of after layout; an empty icon
                // URL is skipped silently rather than reported as a failure.
                if (adItem.getMaterialMode() == -1) {

                    Log.i("yswNative", "\u4e0b\u8f7d\u7c7b\u539f\u751f\u5c55\u793a1");
                    Log.i("zxl",adItem.getIconUrl()+"");
                    // This listener only removes itself; it sets no content.
                    ad_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                ad_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                ad_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }

                        }
                    });

                    if (!adItem.getIconUrl().isEmpty()) {
                        // Without noFade, this icon load keeps Picasso's default fade-in.
                        Picasso.with(myActivity).load(adItem.getIconUrl()).fit().into(img_poster);
                    }

                    if (!isEmpty(adItem.getTitle())) {
                        mAd_Title.setText(adItem.getTitle());
                        mAd_Title.setSelected(true);
                        mAd_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        mAd_Title.setMarqueeRepeatLimit(-1);
                        mAd_Title.setFocusable(true);
                    }

                    if (!isEmpty(adItem.getDesc())) {
                        mAd_Content.setText(adItem.getDesc());
                        mAd_Content.setSelected(true);
                        mAd_Content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        mAd_Content.setMarqueeRepeatLimit(-1);
                        mAd_Content.setFocusable(true);
                    }

                } else {

                    // Every download ad whose material mode is not -1 takes this path; its layout
                    // callback still checks mode -1 but only ever sees other modes.
                    Log.i("yswNative", "\u4e0b\u8f7d\u7c7b\u539f\u751f\u5c55\u793a2");

                    ad_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                ad_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                ad_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }

                            if (adItem.getMaterialMode() == -1 && !adItem.getIconUrl().isEmpty()) {
                                MLog.i("ysw", "xybNativeAdActivity showNoneImageAd" + adItem.getIconUrl());
                                Picasso.with(myActivity).load(adItem.getIconUrl()).fit().into(img_poster);
                            } else {
                                // Unlike mode -1 above, this path fails with "Image path is null"
                                // on no image or an empty first image URL and returns before the
                                // title and description are set.
                                if (adItem.getImgUrl().isEmpty() || adItem.getImgUrl().get(0).isEmpty()) {
                                    adListener.onAdFailed("Image path is null");
                                    return;
                                }
                                MLog.i("ysw", "xybNativeAdActivity showNoneImageAd" + adItem.getImgUrl().get(0));
                                Picasso.with(myActivity).load(adItem.getImgUrl().get(0)).noFade().fit().into(img_poster);
                            }

                            if (!isEmpty(adItem.getTitle())) {
                                mAd_Title.setText(adItem.getTitle());
                                mAd_Title.setSelected(true);
                                mAd_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                mAd_Title.setMarqueeRepeatLimit(-1);
                                mAd_Title.setFocusable(true);
                            }

                            if (!isEmpty(adItem.getDesc())) {
                                mAd_Content.setText(adItem.getDesc());
                                mAd_Content.setSelected(true);
                                mAd_Content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                mAd_Content.setMarqueeRepeatLimit(-1);
                                mAd_Content.setFocusable(true);
                            }
                        }
                    });
                    // Only this branch forces the poster visible; in the mode -1 branch it keeps
                    // its visibility from the layout.
                    img_poster.setVisibility(VISIBLE);

                }

                Log.e("test111", "7 mWebSiteAdView  NativeScreen = " + ad_view.isShown());
                // The container is shown before the deferred fill runs, so it can briefly appear
                // with the layout's default content.
                mWebSiteAdView.setVisibility(VISIBLE);

                mClose_image.setVisibility(VISIBLE);

                mClose_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adListener.onAdClosed();
                        mWebSiteAdView.removeAllViews();
                        mWebSiteAdView.setVisibility(GONE);
                    }
                });

                adItem.registerView(ad_view, null, null);

            } else {
                // Any type other than 1 or 2 is handled exactly like type 1.
                Log.i("yswNative", "\u7b2c\u4e09\u7c7b\u539f\u751f\u5f00\u59cb\u5c55\u793a");
                showListener();
                ad_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ad_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            ad_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        if (adItem.getMaterialMode() == -1 && !adItem.getIconUrl().isEmpty()) {
                            MLog.i("ysw", "xybNativeAdActivity showNoneImageAd");
                            Picasso.with(myActivity).load(adItem.getIconUrl()).fit().into(img_poster);
                        } else {
                            if (adItem.getImgUrl().isEmpty() || adItem.getImgUrl().get(0).isEmpty()) {
                                adListener.onAdFailed("Image path is null");
                                return;
                            }
                            Picasso.with(myActivity).load(adItem.getImgUrl().get(0)).noFade().fit().into(img_poster);
                        }

                        if (!isEmpty(adItem.getTitle())) {
                            mAd_Title.setText(adItem.getTitle());
                            mAd_Title.setSelected(true);
                            mAd_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            mAd_Title.setMarqueeRepeatLimit(-1);
                            mAd_Title.setFocusable(true);
                        }

                        if (!isEmpty(adItem.getDesc())) {
                            mAd_Content.setText(adItem.getDesc());
                            mAd_Content.setSelected(true);
                            mAd_Content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            mAd_Content.setMarqueeRepeatLimit(-1);
                            mAd_Content.setFocusable(true);
                        }
                    }
                });

                mWebSiteAdView.setVisibility(VISIBLE);

                mClose_image.setVisibility(VISIBLE);

                mClose_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adListener.onAdClosed();
                        mWebSiteAdView.removeAllViews();
                        mWebSiteAdView.setVisibility(GONE);
                    }
                });

                adItem.registerView(ad_view, null, null);
            }
        }
    }


    /**
     * Left empty; the show is reported from showAD through showListener instead.
     */
    @Override
    public void onAdShow(NativeResponse nativeResponse) {

    }

    /**
     * Forwards to adListener with no null check, so a listener must be supplied before any ad is
     * shown.
     */
    public void showListener() {
        MLog.i("ysw", "xybNativeScreen onShow");
        adListener.onAdShow();
    }

    /**
     * Reports a click to adListener without touching the views, unlike the SDK's onClick below.
     */
    public void onClickListener() {
        MLog.i("ysw", "xybNativeScreen onClick");
        adListener.onAdClick();
    }


    /**
     * Called from onADLoaded before showAD, so onAdReady always comes before onAdShow for the same
     * load.
     */
    public void onReadyListener() {
        MLog.i("ysw", "xybNativeScreen onReady");
        adListener.onAdReady();
    }


    @Override
    public void onADLoaded(List<NativeResponse> list) {

        // Only the first response is used. A null list, an empty list or a null first element all
        // report the same fixed failure message, and showAD is not called.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            adItem = list.get(0);
            onReadyListener();
            showAD();
        } else {
            adListener.onAdFailed("\u539f\u751f\u5e7f\u544a\u5217\u8868\u4e3a\u7a7a");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Passes the SDK's message to the listener, then uploads the error code separately under
        // the native-ad tag.
        MLog.i("ysw", "xybNativeScreen onNoAD " + adError);
        adListener.onAdFailed(adError.getErrorMsg());
        AdModel.upLogProgressGame("SDK_NATIVE_CAD", "ERROR CODE:" + adError.getErrorCode());
    }


    /**
     * A click on the registered ad reports onAdClick and then removes and hides the ad, so the
     * same content takes one click at most.
     */
    @Override
    public void onClick(NativeResponse nativeResponse) {
        adListener.onAdClick();
        mWebSiteAdView.removeAllViews();
        mWebSiteAdView.setVisibility(GONE);
    }

    /**
     * Same clearing as the close button but without calling onAdClosed; it is null-guarded and can
     * be called more than once.
     */
    public void destory() {
        if (mWebSiteAdView != null) {
            mWebSiteAdView.removeAllViews();
            mWebSiteAdView.setVisibility(GONE);
        }
    }

    /**
     * Null, empty and whitespace-only strings count as empty; for example "  " trims to length 0
     * and returns true.
     */
    private boolean isEmpty(String var) {
        return var == null || var.trim().length() == 0;
    }

}
