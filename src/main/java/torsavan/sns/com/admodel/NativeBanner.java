/*
 * Builds a native banner ad view entirely in code, then requests one native ad from the vivo SDK
 * and fills one of two prebuilt layouts with it. The constructor sizes the containers from screen
 * metrics and per-channel percentages from ChannelTool. It builds an app-install container
 * (background, icon, title, description, close button, ad mark) and a poster container (image,
 * close button, ad mark), hides both, looks up the ad slot id and starts loading. The SDK answers
 * through onADLoaded or onNoAD. On success, showAD picks a container by ad type, binds the
 * content, wires the close and click handlers and registers the container with the response,
 * forwarding each event to the supplied AdListener.
 */
package torsavan.sns.com.admodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Serves both as the on-screen host of the ad views and as the NativeAdListener given to
 * VivoNativeAd, so load results come back to this same instance and can reach its views and fields
 * directly.
 */
public class NativeBanner extends RelativeLayout implements NativeAdListener {

    /**
     * Fixed ids given to the generated views; in the shown code only ID_WEBSITE_IMG_POSTER is used
     * by a layout rule, as the anchor for the poster close button.
     */
    static final int ID_APP_LAYOUT = 158749952;
    static final int ID_APP_BG = 158749953;
    static final int ID_APP_CLOSE = 158749954;
    static final int ID_APP_ICON_View = 158749955;
    static final int ID_APP_TITLE_View = 158749957;
    static final int ID_APP_DEDC_View = 158749958;
    static final int ID_APP_AD_Logo = 158749959;
    static final int ID_APP_linear = 158749696;
    static final int ID_WEBSITE_AD_LAYOUt = 158750208;
    static final int ID_WEBSITE_IMG_POSTER = 158750209;
    static final int ID_WEBSITE_AD_LOGO = 158750210;
    static final int ID_WEB_CLOSE = 158750211;
    private static final String TAG = "ysw";
    /**
     * Pixel sizes filled by getScreen; if that lookup fails both stay 0 and every container size
     * computed in the constructor comes out as 0.
     */
    public int screenHeight;
    public int screenWidth;
    private AdListener adListener;
    /**
     * Raw screen coordinates of the last finger lift, written in dispatchTouchEvent.
     */
    private int mRawX;
    private int mRawY;
    private Activity mActivity;

    /**
     * The first response from the latest successful load; it stays null until onADLoaded accepts a
     * list, and showAD does nothing while it is null.
     */
    private NativeResponse adItem;

    /**
     * Stays empty until getadId runs; the constructor calls getadId before loadAD so the request
     * builder receives the looked-up slot id.
     */
    private String adId = "";

    private Context mContext;

    private String id;
    private String columnId = "0";

    /**
     * Passed together with the channel id to ChannelTool.getADID to select the ad slot.
     */
    private int myLocation;

    /**
     * These two are set at the end of the constructor to the same objects as app_relative and
     * web_relative; showAD and the click paths work through these aliases.
     */
    private VivoNativeAdContainer mAppDownloadAdView;
    private VivoNativeAdContainer mWebSiteAdView;
    private VivoNativeAdContainer app_relative;
    private ImageView bg_view;
    private ImageView closeView;
    private ImageView icon_view;
    private TextView app_title_view;
    private TextView app_desc_view;
    private ImageView ad_logo;

    private VivoNativeAdContainer web_relative;
    private ImageView img_poster;
    private ImageView close_webView;
    private ImageView website_ad_logo;
    /**
     * 原生篇信使
     */
    private VivoNativeAd mVivoNativeAd;

    /**
     * Convenience form that passes a null AttributeSet to the full constructor.
     */
    public NativeBanner(Context context, Activity activity, String channelId,int location, AdListener listener) {
        this(context, activity, null, channelId, location, listener);
    }

    /**
     * Construction also starts the network request, so a banner begins loading as soon as it is
     * created; mActivity is assigned before getScreen because getScreen reads the window manager
     * from it.
     */
    public NativeBanner(Context context, Activity activity, AttributeSet attribute, String channelId, int location, AdListener listener) {
        super(context,attribute);
        mContext = context;
        mActivity = activity;
        // 需要传递广告位的宽高百分比，和对应平台广告唯一标识
        if (screenHeight==0&&screenWidth==0){
            getScreen();
        }
        // Both percentage strings must be non-empty for either to be used; if either is empty both
        // stay 0 and the defaults below apply, and non-numeric text makes parseInt throw, which
        // aborts construction.
        String heigthp = ChannelTool.getBHP(channelId);
        String widthp = ChannelTool.getBWP(channelId);
        int heightPercentage = 0;
        int widthPercentage = 0;
        if(!"".equals(heigthp)&&!"".equals(widthp)){
            heightPercentage = Integer.parseInt(heigthp);
            widthPercentage = Integer.parseInt(widthp);
        }

        this.mContext=context;
        this.id=channelId;
        this.myLocation = location;
        this.adListener=listener;

        //最外层
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setId(ID_APP_linear);
        LinearLayout.LayoutParams GlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        GlayoutParams.setMargins(0, 0, 0, 0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(GlayoutParams);


        //安装类广告
        app_relative = new VivoNativeAdContainer(mContext);
        // 最外层
        RelativeLayout.LayoutParams layout_app_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Portrait when taller than wide. Example without percentages: 1080x2340 portrait gives
        // width 1080 and height 2340/11 = 212; 2340x1080 landscape gives width 2340/2 + 2340/12 =
        // 1170 + 195 = 1365 and height 1080/6 = 180.
        if(screenHeight>screenWidth){
            // Only a width percentage from 1 to 99 scales the width, e.g. 80 on a 1080-wide screen
            // gives 864; in portrait 100 and any other value give the full screen width.
            if(widthPercentage==100){
                layout_app_params.width = screenWidth;
            }else {
                if(widthPercentage>0&&widthPercentage<100){
                    layout_app_params.width = screenWidth*widthPercentage/100;
                }else {
                    layout_app_params.width = screenWidth;
                }
            }
            // Any non-zero height percentage scales the screen height, e.g. 10 on 2340 gives 234;
            // 0 falls back to one eleventh of the height.
            if(heightPercentage!=0){
                layout_app_params.height = screenHeight*heightPercentage/100;
            }else{
                layout_app_params.height = screenHeight/11;
            }
        }else {
            if(widthPercentage==100){
                layout_app_params.width = screenWidth;
            }else {
                if(widthPercentage>0&&widthPercentage<100){
                    layout_app_params.width = screenWidth*widthPercentage/100;
                }else {
                    // Landscape default of about seven twelfths of the width, computed with two
                    // integer divisions.
                    layout_app_params.width = screenWidth/2+screenWidth/12;
                }
            }
            if(heightPercentage!=0){
                layout_app_params.height = screenHeight*heightPercentage/100;
            }else{
                layout_app_params.height = screenHeight/6;
            }
        }
        app_relative.setId(ID_APP_LAYOUT);
        app_relative.setBackgroundColor(Color.WHITE);
        app_relative.setVisibility(VISIBLE);
        // This one params object is also given to bg_view and web_relative, so all three share a
        // size and a change to it affects all of them.
        app_relative.setLayoutParams(layout_app_params);
        linearLayout.addView(app_relative);

        RelativeLayout.LayoutParams bg_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 背景
        bg_view = new ImageView(mContext);
        bg_view.setId(ID_APP_BG);
        bg_view.setScaleType(ImageView.ScaleType.FIT_XY);
        bg_view.setLayoutParams(layout_app_params);
        app_relative.addView(bg_view);

        //包裹关闭按钮
        FrameLayout allLayout = new FrameLayout(mContext);
        allLayout.setLayoutParams(bg_params);
        app_relative.addView(allLayout);

        closeView=new ImageView(mContext);
        closeView.setId(ID_APP_CLOSE);
        FrameLayout.LayoutParams paramsClose = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        // The close button is 11 dp square, converted to pixels through DensityUtil.dip2px.
        paramsClose.height=DensityUtil.dip2px(mContext, 11);
        paramsClose.width=DensityUtil.dip2px(mContext, 11);
        paramsClose.gravity= Gravity.LEFT;
        closeView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Base64 image data for the close button. The decoded Bitmap is also reused by
        // close_webView below.
        String base64_close="iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAA4klEQVRIicWVOxLCIBBAH1S5gF7CUi4QO3Ng05nGkpReQi+Q0mZnzEQ+S2DGbXd5bwcWMN77B9ABV+fcmwbhvT8AI7BYgZ+BSRIt4JMwOwsMwBM41UpW8JMwByOJI3BfJfrS7QrAL865l1kV7JbE4ABmU1gsScF/BKWSHDwo0EoC8GAjQUFOooUnBTGJpFTwrCDSLVq4ShCQoIUDWI2gJv67RaFpkVT9IadGsXpMNYDdF62kO03t9rFTw7VrjLZwr8TkCrQRY5gWv1lKYoFbCziArO35/vGjBRZgroUHJDOwfABeVOXAazTz3gAAAABJRU5ErkJggg==";
        byte[] bitmapArray1;
        // Decoded once here; the resulting bt is set on both the app and poster close buttons.
        bitmapArray1 = Base64.decode(base64_close, Base64.DEFAULT);
        Bitmap bt = BitmapFactory.decodeByteArray(bitmapArray1, 0, bitmapArray1.length);
        closeView.setImageBitmap(bt);
        closeView.setLayoutParams(paramsClose);
        allLayout.addView(closeView);

        icon_view=new ImageView(mContext);
        icon_view.setId(ID_APP_ICON_View);
        FrameLayout.LayoutParams paramsIconView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsIconView.height=DensityUtil.dip2px(mContext, 46);
        paramsIconView.width=DensityUtil.dip2px(mContext, 46);
        // The 100 left margin is in raw pixels, not dp, so the icon's offset looks different
        // across screen densities.
        paramsIconView.setMargins(100,0,0,0);
        paramsIconView.gravity= Gravity.CENTER_VERTICAL;
        icon_view.setLayoutParams(paramsIconView);
        app_relative.addView(icon_view);


        //线性布局（包裹标题和副标题）
        LinearLayout linearlayout_title = new LinearLayout(mContext);
        FrameLayout.LayoutParams layoutParams_linear = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        //相对于父layout（中对齐）
        layoutParams_linear.gravity= Gravity.CENTER_HORIZONTAL;
        //上边距为10px
        layoutParams_linear.setMargins(160, 10, 20, 0);
        linearlayout_title.setLayoutParams(layoutParams_linear);
        //vertical 垂直
        linearlayout_title.setOrientation(LinearLayout.VERTICAL);
        app_relative.addView(linearlayout_title);
        //广告标题
        app_title_view = new TextView(mContext);
        app_title_view.setId(ID_APP_TITLE_View);
        RelativeLayout.LayoutParams layoutParams_titleView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        app_title_view.setLayoutParams(layoutParams_titleView);
        // Title and description each stay on one line and are cut with an ellipsis at the end when
        // too long.
        app_title_view.setMaxLines(1);
        app_title_view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        app_title_view.setTextColor(Color.rgb(51, 51, 51));
        app_title_view.setTextSize(18);
        linearlayout_title.addView(app_title_view);
        //广告副标题
        app_desc_view = new TextView(mContext);
        app_desc_view.setId(ID_APP_DEDC_View);
        RelativeLayout.LayoutParams layoutParams_descView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_descView.setMargins(0,3,0,0);
        app_desc_view.setLayoutParams(layoutParams_descView);
        app_desc_view.setMaxLines(1);
        app_desc_view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        app_desc_view.setTextColor(Color.rgb(102, 102, 102));
        app_desc_view.setTextSize(13);
        linearlayout_title.addView(app_desc_view);

        //adLogo
        ad_logo = new ImageView(mContext);
        // Constant.base64_2 is decoded once; bt2 is shared by the ad mark of both containers.
        byte[] bitmapArray2 = Base64.decode(Constant.base64_2, Base64.DEFAULT);
        Bitmap bt2 = BitmapFactory.decodeByteArray(bitmapArray2, 0, bitmapArray2.length);
        ad_logo.setId(ID_APP_AD_Logo);
        FrameLayout.LayoutParams paramsdebugLogo = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsdebugLogo.gravity=Gravity.BOTTOM;
        ad_logo.setImageBitmap(bt2);
        ad_logo.setLayoutParams(paramsdebugLogo);
        app_relative.addView(ad_logo);

        //官网类广告
        web_relative = new VivoNativeAdContainer(mContext);
        // Minimum heights here and on img_poster are in pixels.
        web_relative.setMinimumHeight(300);
        web_relative.setId(ID_WEBSITE_AD_LAYOUt);
        // Same params object as the app container, so the poster container gets the identical
        // computed width and height.
        web_relative.setLayoutParams(layout_app_params);
        web_relative.setVisibility(VISIBLE);
        linearLayout.addView(web_relative);

        img_poster = new ImageView(mContext);
        img_poster.setId(ID_WEBSITE_IMG_POSTER);
        RelativeLayout.LayoutParams layoutParams_img = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_img.addRule(RelativeLayout.CENTER_IN_PARENT);
        img_poster.setLayoutParams(layoutParams_img);
        img_poster.setMinimumHeight(180);
        img_poster.setScaleType(ImageView.ScaleType.FIT_XY);
        web_relative.addView(img_poster);

        FrameLayout fl_web = new FrameLayout(mContext);
        fl_web.setLayoutParams(bg_params);
        web_relative.addView(fl_web);

        close_webView = new ImageView(mContext);
        // Reuses the close bitmap decoded for the app container.
        close_webView.setImageBitmap(bt);
        close_webView.setId(ID_WEB_CLOSE);
        RelativeLayout.LayoutParams closeView_webParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The close button is pinned to the poster's top-left corner. This needs
        // ID_WEBSITE_IMG_POSTER set on img_poster, which happens above.
        closeView_webParams.addRule(RelativeLayout.ALIGN_TOP, ID_WEBSITE_IMG_POSTER);
        closeView_webParams.addRule(RelativeLayout.ALIGN_LEFT, ID_WEBSITE_IMG_POSTER);
        close_webView.setLayoutParams(closeView_webParams);
        web_relative.addView(close_webView);

        website_ad_logo=new ImageView(mContext);
        website_ad_logo.setId(ID_WEBSITE_AD_LOGO);
        FrameLayout.LayoutParams websitedebugLogo = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        websitedebugLogo.gravity=Gravity.BOTTOM;
        website_ad_logo.setImageBitmap(bt2);
        website_ad_logo.setLayoutParams(websitedebugLogo);
        web_relative.addView(website_ad_logo);

        // Both containers were made visible above but are hidden here; showAD reveals exactly one
        // of them once an ad arrives.
        app_relative.setVisibility(View.GONE);
        web_relative.setVisibility(View.GONE);
        // Only the outer vertical layout becomes a direct child of this view; both containers sit
        // inside it.
        addView(linearLayout);
        mAppDownloadAdView=app_relative;
        mWebSiteAdView=web_relative;
        // getadId must run before loadAD; in the other order the builder would receive the initial
        // empty string.
        getadId();
        loadAD();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the raw position of every finger lift inside this view before children handle
        // the event; the event is then passed on unchanged.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mRawX = (int)ev.getRawX();
            mRawY = (int)ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void getadId(){
        // Resolves the slot id from the channel id and location given to the constructor.
        adId=ChannelTool.getADID(id,myLocation);
    }

    /**
     * 获取原生篇广告
     */
    public void loadAD() {
        // The constructor's context is cast to Activity, so a non-Activity context throws
        // ClassCastException here; each call creates a fresh VivoNativeAd that reports back to
        // this instance.
        NativeAdParams.Builder builder = new NativeAdParams.Builder(adId);
        mVivoNativeAd = new VivoNativeAd((Activity) mContext, builder.build(), this);
        mVivoNativeAd.loadAd();
    }

    private void showAD() {
        // Ad type 2 uses the app container; type 1 and any other value use the poster container.
        // In every branch onAdShow fires first, before any image has loaded.
        if (adItem != null) {
            MLog.i(TAG, "xybNativeBanner showAD:"+adItem.getAdType() + " " + adItem.getDesc());
            if (adItem.getAdType() == 1) {
                showListener();
                mAppDownloadAdView.setVisibility(View.GONE);
                Log.e("test111", "6 mAppDownloadAdView  NativeBanner = " + mWebSiteAdView.isShown());
                // Image loading is deferred to the next layout pass so the poster has been
                // measured; the listener removes itself on its first call, so it runs once per
                // showAD. The API 16 check picks the new removal method or the older deprecated
                // name.
                mWebSiteAdView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mWebSiteAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mWebSiteAdView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        // Example: a poster measured 1080 wide and an image of 1280x720 give 1080
                        // / 1280 * 720 = 607.5, which rounds to 608.
                        int width = adItem.getImgDimensions()[0];
                        int height = adItem.getImgDimensions()[1];
                        int MainHeight = Math.round((float) img_poster.getMeasuredWidth() / (float) width * (float) height);
                        // A material mode of -1 with a non-empty icon URL shows the icon in the
                        // poster slot. Otherwise the first image URL is used. No image or an empty
                        // URL reports a failure even though onAdShow has already fired.
                        if (adItem.getMaterialMode() == -1 && !adItem.getIconUrl().isEmpty()) {
                            MLog.i(TAG, "xybNativeAdActivity showNoneImageAd");
                            Picasso.with(mActivity).load(adItem.getIconUrl()).into(img_poster);
                        } else {
                            if (!adItem.getImgUrl().isEmpty() && !adItem.getImgUrl().get(0).isEmpty())
                                Picasso.with(mActivity).load(adItem.getImgUrl().get(0)).noFade().into(img_poster);
                            else adListener.onAdFailed("Image path is null");
                        }
                    }
                });
                // Made visible after the listener is attached, so the layout pass it triggers
                // reaches the listener.
                mWebSiteAdView.setVisibility(View.VISIBLE);

                close_webView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Close removes every child of the container, so this banner cannot
                        // display content in it again; onAdClosed fires only after that.
                        mWebSiteAdView.removeAllViews();
                        mWebSiteAdView.setVisibility(View.GONE);
                        closeListener();
                    }
                });

                // Hands the container to the SDK response, with null for the other two arguments.
                adItem.registerView(mWebSiteAdView,null,null);
            } else if (adItem.getAdType() == 2) {
                showListener();
                mWebSiteAdView.setVisibility(View.GONE);
                Log.e("test111", "6 mAppDownloadAdView  NativeBanner = " + mAppDownloadAdView.isShown());
                // For app ads the layout listener only removes itself and does no sizing.
                mAppDownloadAdView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mAppDownloadAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mAppDownloadAdView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
                // Picasso fills the icon asynchronously while title and description are set at
                // once, so the text can appear before the icon.
                Picasso.with(mActivity).load(adItem.getIconUrl()).into(icon_view);
                icon_view.setVisibility(View.VISIBLE);
                app_title_view.setText(adItem.getTitle());
                app_title_view.setVisibility(View.VISIBLE);
                app_desc_view.setText(adItem.getDesc());
                app_desc_view.setVisibility(View.VISIBLE);
                Log.e("test111", "6 mAppDownloadAdView  NativeBanner = " + mAppDownloadAdView.isShown());
                mAppDownloadAdView.setVisibility(View.VISIBLE);

                closeView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        mAppDownloadAdView.removeAllViews();
                        mAppDownloadAdView.setVisibility(View.GONE);
                        closeListener();
                    }
                });
                //为广告区域设置点击事件
                mAppDownloadAdView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListener();
                        mAppDownloadAdView.removeAllViews();
                        mAppDownloadAdView.setVisibility(View.GONE);
                    }
                });
                adItem.registerView(mAppDownloadAdView,null,null);
            }else {
                // Fallback for ad types other than 1 and 2; it mirrors the type 1 path without
                // reading the image dimensions.
                showListener();
                mAppDownloadAdView.setVisibility(View.GONE);
                Log.e("test111", "6 mAppDownloadAdView  NativeBanner = " + mWebSiteAdView.isShown());
                mWebSiteAdView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mWebSiteAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mWebSiteAdView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        // Same image choice as the type 1 path: the icon for material mode -1 with
                        // a non-empty icon URL, otherwise the first image URL, else a failure
                        // report.
                        if (adItem.getMaterialMode() == -1 && !adItem.getIconUrl().isEmpty()) {
                            MLog.i(TAG, "xybNativeAdActivity showNoneImageAd");
                            Picasso.with(mActivity).load(adItem.getIconUrl()).into(img_poster);
                        } else {

                            if (!adItem.getImgUrl().isEmpty() && !adItem.getImgUrl().get(0).isEmpty())
                               Picasso.with(mActivity).load(adItem.getImgUrl().get(0)).noFade().into(img_poster);
                            else adListener.onAdFailed("Image path is null");
                        }
                    }
                });
                mWebSiteAdView.setVisibility(View.VISIBLE);

                close_webView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mWebSiteAdView.removeAllViews();
                        mWebSiteAdView.setVisibility(View.GONE);
                        closeListener();
                    }
                });

                adItem.registerView(mWebSiteAdView,null,null);
            }
        }
    }

    /**关闭**/
    public void closeListener() {
        // Invoked by both close buttons after their container has been emptied and hidden.
        MLog.i(TAG, "xybNativeBanner onClose");
        adListener.onAdClosed();
    }
    /**展示**/
    public void showListener() {
        // Called at the start of every showAD branch, before images are bound or the container is
        // registered.
        MLog.i(TAG, "xybNativeBanner onShow");
        adListener.onAdShow();
    }
    /**点击**/
    public void onClickListener() {
        // Reports the click, then removes all children from both containers and hides them;
        // nothing in this class re-adds those children afterwards.
        MLog.i(TAG, "xybNativeBanner onClick");
        adListener.onAdClick();
        mWebSiteAdView.removeAllViews();
        mAppDownloadAdView.removeAllViews();
        mWebSiteAdView.setVisibility(GONE);
        mAppDownloadAdView.setVisibility(GONE);
    }

    public void onReadyListener(){
        // Fires before adItem is assigned and before showAD builds the view.
        MLog.i(TAG,"xybNativeBanner onReady");
        adListener.onAdReady();
    }

    @Override
    public void onADLoaded(List<NativeResponse> nativeResponses) {
        // A null list, an empty list or a null first element all count as no ad: onAdFailed fires
        // and adItem keeps its previous value. Only the first response is ever used.
        if (null == nativeResponses || nativeResponses.size() <= 0 || nativeResponses.get(0) == null) {
            MLog.i(TAG, "xybNativeBanner onNoAD ");
            adListener.onAdFailed("获取原生广告列表为空");
            return;
        }
        // The order is ready, then storing the response, then showing, so onAdReady always
        // precedes onAdShow for the same load.
        onReadyListener();
        adItem=nativeResponses.get(0);
        showAD();
    }

    /**失败**/
    @Override
    public void onNoAD(AdError adError) {
        // Forwards the SDK message to the listener and also reports the numeric error code through
        // AdModel.upLogProgressGame.
        MLog.i(TAG, "xybNativeBanner onNoAD " + adError);
        adListener.onAdFailed(adError.getErrorMsg());
        AdModel.upLogProgressGame("SDK_NATIVE_BANNER","ERROR CODE:"+adError.getErrorCode());
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        // Click reported by the SDK itself; it has the same effect as onClickListener but without
        // the log line.
        adListener.onAdClick();
        mWebSiteAdView.removeAllViews();
        mAppDownloadAdView.removeAllViews();
        mWebSiteAdView.setVisibility(GONE);
        mAppDownloadAdView.setVisibility(GONE);
    }

    /**
     * Left empty because onAdShow reaches the app listener from showAD instead.
     */
    @Override
    public void onAdShow(NativeResponse nativeResponse) {
    }

    public void destory(){
        // Only hides the containers; unlike the close and click paths it keeps their children, the
        // SDK object and the listener.
        if(mWebSiteAdView!=null){
            mWebSiteAdView.setVisibility(GONE);
        }
        if(mAppDownloadAdView!=null){
            mAppDownloadAdView.setVisibility(GONE);
        }
    }
    //获取屏幕高度和宽度
    public void getScreen(){
        // Exceptions are swallowed, which leaves the sizes at 0.
        try {
            // Measures the whole display rather than this view; every result is in pixels.
            DisplayMetrics dm = new DisplayMetrics();
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            // Below API 17 getMetrics is used, which can leave out system decoration areas; from
            // API 17 getRealMetrics reports the full physical display size.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getMetrics(dm);
            } else {
                display.getRealMetrics(dm);
            }
            screenWidth=dm.widthPixels;
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
