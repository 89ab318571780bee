/*
 * Builds an ad view that requests a native ad as soon as it is constructed and then shows it in
 * one of two prebuilt layouts. The constructor creates a vertical root holding a download-style
 * container and a web-style container, both hidden. It then resolves the placement id through
 * ChannelTool.getADID and starts a VivoNativeAd load with this view as its listener. When
 * onADLoaded delivers a response, showAD picks a layout from the ad type, makes that container
 * visible, hides the other one and registers it with the response. Image loading waits for the
 * next layout pass through one-shot global layout listeners, and load, show, click, close and
 * failure events are all forwarded to the AdListener.
 */
package torsavan.sns.com.admodel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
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
 * Creating an instance starts a network ad request, so build it only when an ad is wanted. Every
 * callback calls adListener without a null check, so a null listener throws on the first event.
 */
public class NativeScreen extends RelativeLayout implements NativeAdListener {

    /**
     * id and location are the only inputs to ChannelTool.getADID; adId stays empty until getAdId
     * runs.
     */
    private String id="";
    private Activity myActivity;
    /**
     * Holds the first response delivered to onADLoaded and is null until then; showAD and the
     * deferred layout callbacks all read from it.
     */
    private NativeResponse adItem;
    public AdListener adListener;

    private int location;
    private NativeDialog nativeDialog;

    private String adId = "";
    private String columnId = "0";
    private String mEffect = "0";

    private VivoNativeAd mVivoNativeAd;

    /**
     * Fixed view ids let RelativeLayout rules point at siblings: the text column uses RIGHT_OF
     * ID_APP_ICON_View, and the web close button aligns to ID_WEBSITE_IMG_POSTER.
     */
    static final int ID_APP_ICON_View = 0x01065503;
    static final int ID_APP_TITLE_View = 0x01065505;
    static final int ID_APP_DEDC_View = 0x01065506;
    static final int ID_APP_AD_Logo= 0x01065507;
    static final int ID_APP_BG = 0x01065501;

    static final int ID_APP_linear = 0x01065400; //根部局
    static final int ID_APP_LAYOUT = 0x01065500;//应用类原生位置



    static final int ID_WEBSITE_IMG_POSTER = 0x01065601;//网页类原生位置
    static final int ID_WEBSITE_AD_LOGO= 0x01065602;
    static final int ID_WEBSITE_IMG_CLOSE = 0x01065603;
    static final int ID_WEBSITE_IMG_CLOSE2 = 0x01065604;
    static final int ID_WEBSITE_AD_LAYOUt = 0x01065600;

    private VivoNativeAdContainer app_relative, web_relative;
    private TextView app_title_view, app_desc_view;
    private ImageView icon_view, img_poster;
    private ImageView bg_view, ad_logo, mClose_image, website_ad_logo, mClose_image2;

    /**
     * Assigned from app_relative and web_relative at the end of the constructor; all show and hide
     * logic goes through these two names.
     */
    private VivoNativeAdContainer mAppDownloadAdView, mWebSiteAdView;

    private int mRawX;
    private int mRawY;

    /**
     * Records the raw screen position of the most recent finger lift, then dispatches as usual, so
     * touch handling itself is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            mRawX = (int) ev.getRawX();
            mRawY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }


    public NativeScreen(Activity activity, String id, int location,
                        AdListener listener) {
       this(activity,id,location,listener,null);
    }

    /**
     * Builds the whole view tree before any ad data exists, then resolves the ad id and starts the
     * load; both containers start GONE, so nothing is visible until a response chooses a layout.
     */
    public NativeScreen(Activity activity, String id, int location,
                        AdListener listener,  AttributeSet attrs) {
        super(activity, attrs);
        myActivity=activity;
        adListener=listener;
        this.id = id;
        this.location=location;

        // Vertical root that stacks the download container above the web container; showAD keeps
        // at most one of them visible.
        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        linearLayout.setId(ID_APP_linear);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.RIGHT | Gravity.CLIP_HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);





        //APK显示样式
        app_relative = new VivoNativeAdContainer(activity);
        LayoutParams LayoutParams_app_relative = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        app_relative.setId(ID_APP_LAYOUT);
        app_relative.setBackgroundColor(Color.WHITE);
        app_relative.setVisibility(View.GONE);
        app_relative.setLayoutParams(LayoutParams_app_relative);
        linearLayout.addView(app_relative);

        RelativeLayout.LayoutParams bgView_params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bg_view = new ImageView(activity);
        bg_view.setId(ID_APP_BG);
        bg_view.setScaleType(ImageView.ScaleType.FIT_XY);
        bg_view.setLayoutParams(LayoutParams_app_relative);
        app_relative.addView(bg_view);






        // The icon is pinned to the left edge and centred vertically; the 20 margin is in raw
        // pixels, while its size is converted from 46 dp.
        icon_view = new ImageView(activity);
        icon_view.setId(ID_APP_ICON_View);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.height =  DensityUtil.dip2px(activity, 46);
        iconParams.width =  DensityUtil.dip2px(activity, 46);
        iconParams.setMargins(20, 0, 0, 0);
        iconParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        iconParams.addRule(CENTER_VERTICAL, TRUE);
        icon_view.setLayoutParams(iconParams);
        app_relative.addView(icon_view);

        // The title and description column sits to the right of the icon, which works only because
        // the icon's id was set before this rule was added.
        LinearLayout app_linearLayout = new LinearLayout(activity);
        RelativeLayout.LayoutParams linearParams_app = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearParams_app.addRule(CENTER_VERTICAL, TRUE);
        linearParams_app.addRule(RIGHT_OF, ID_APP_ICON_View);
        linearParams_app.setMargins(10, 0, 10, 0);
        app_linearLayout.setLayoutParams(linearParams_app);
        app_linearLayout.setOrientation(LinearLayout.VERTICAL);
        app_relative.addView(app_linearLayout);

        //设置应用标题
        app_title_view = new TextView(activity);
        app_title_view.setId(ID_APP_TITLE_View);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        app_title_view.setLayoutParams(titleParams);
        // Title and description are each limited to one line and cut with an ellipsis at the end,
        // so long ad text cannot change the row height.
        app_title_view.setMaxLines(1);
        app_title_view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        app_title_view.setTextColor(Color.rgb(51, 51, 51));
        app_title_view.setTextSize(18);
        app_linearLayout.addView(app_title_view);

        //设置应用描述
        app_desc_view = new TextView(activity);
        app_desc_view.setId(ID_APP_DEDC_View);
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        descParams.setMargins(0, 3, 0, 0);
        app_desc_view.setLayoutParams(descParams);
        app_desc_view.setMaxLines(1);
        app_desc_view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        app_desc_view.setTextColor(Color.rgb(102, 102, 102));
        app_desc_view.setTextSize(13);
        app_linearLayout.addView(app_desc_view);
        String base64_1 = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwBAMAAAClLOS0AAAAFVBMVEUAAADMzMzMzMzMzMzMzMzMzMzMzMzsIyYbAAAABnRSTlMA1BUWzMSW+TiMAAAAd0lEQVQ4y+3SQQqAIBBGYZluYOA6b1CHqBN0AaH7nyEE/8XwBHHvrITHV4qGNbPzHlrZ7cITtcqfC1dpxNLuwpZiA+UMIAIgAiQCJLnWDrEaewRAOwXQ2QR6YeZTpp8DaLsAOiBBqwDKAOoEjvBq4/Ax8PmsmZwfl8wS7iWqPCkAAAAASUVORK5CYII=";

        // 将base64的字符串转换为bitmap
        byte[] bitmapArray;
        bitmapArray = Base64.decode(base64_1, Base64.DEFAULT);

        final Bitmap bitmap1 = BitmapFactory.decodeByteArray(bitmapArray, 0,
                bitmapArray.length);
        // Close button for the download layout, in the container's top-left corner; it stays
        // hidden until showAD shows the download ad.
        mClose_image2 = new ImageView(myActivity);
        mClose_image2.setId(ID_WEBSITE_IMG_CLOSE2);
        mClose_image2.setImageResource(R.drawable.close);
        mClose_image2.setVisibility(View.GONE);
        //左上角关闭按钮
        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl2.height =  DensityUtil.dip2px(myActivity, 23);
        rl2.width =  DensityUtil.dip2px(myActivity, 23);
        rl2.addRule(ALIGN_PARENT_LEFT, TRUE);
        rl2.addRule(ALIGN_PARENT_TOP, TRUE);
        mClose_image2.setLayoutParams(rl2);
        app_relative.addView(mClose_image2);


        //广告标识图标
        ad_logo = new ImageView(activity);
        byte[] bitmapArray2;
        // One logo Bitmap is decoded here and set on both ad_logo and website_ad_logo, so the two
        // layouts share the same bitmap instance.
        bitmapArray2 = Base64.decode(Constant.base64_2, Base64.DEFAULT);
        Bitmap logo_bitmap = BitmapFactory.decodeByteArray(bitmapArray2, 0,
                bitmapArray2.length);
        ad_logo.setImageBitmap(logo_bitmap);
        ad_logo.setId(ID_APP_AD_Logo);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM;
        ad_logo.setLayoutParams(logoParams);
        app_relative.addView(ad_logo);



        //网页类
        web_relative = new VivoNativeAdContainer(activity);
        // Gives the web container a 300 px minimum height, so it keeps a size even before the
        // poster image has loaded.
        web_relative.setMinimumHeight(300);
        web_relative.setId(ID_WEBSITE_AD_LAYOUt);
        web_relative.setLayoutParams(bgView_params);
        web_relative.setVisibility(View.GONE);
        linearLayout.addView(web_relative);

        img_poster = new ImageView(activity);
        img_poster.setId(ID_WEBSITE_IMG_POSTER);
        // The poster fills the web container inside a 10 px margin, and FIT_XY stretches the image
        // to those bounds whatever its aspect ratio.
        LayoutParams img_poster_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        img_poster_params.setMargins(10, 10, 10, 10);
        img_poster.setLayoutParams(img_poster_params);
        img_poster.setMinimumHeight(180);
        img_poster.setScaleType(ImageView.ScaleType.FIT_XY);
        web_relative.addView(img_poster);

        mClose_image = new ImageView(myActivity);
        mClose_image.setId(ID_WEBSITE_IMG_CLOSE);
        mClose_image.setImageResource(R.drawable.close);
        mClose_image.setVisibility(View.GONE);
        //左上角关闭按钮
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl.height =  DensityUtil.dip2px(myActivity, 23);
        rl.width =  DensityUtil.dip2px(myActivity, 23);
        // The web close button is aligned to the poster's top-left corner rather than the
        // container's, so it follows the poster's 10 px margin.
        rl.addRule(ALIGN_TOP, ID_WEBSITE_IMG_POSTER);
        rl.addRule(ALIGN_LEFT, ID_WEBSITE_IMG_POSTER);
        mClose_image.setLayoutParams(rl);
        web_relative.addView(mClose_image);

        website_ad_logo = new ImageView(activity);
        FrameLayout.LayoutParams web_logoParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        website_ad_logo.setId(ID_WEBSITE_AD_LOGO);
        web_logoParams.gravity = Gravity.BOTTOM;
        website_ad_logo.setImageBitmap(logo_bitmap);
        website_ad_logo.setLayoutParams(web_logoParams);
        web_relative.addView(website_ad_logo);



        addView(linearLayout);

        mAppDownloadAdView = app_relative;
        mWebSiteAdView = web_relative;

        // getAdId must run before loadAD, because loadAD builds its params from adId; reversing
        // them would request with an empty id.
        getAdId();
        loadAD();
    }






    /**
     * Each call creates a new VivoNativeAd with this view as listener and replaces the previous
     * one; results come back through onADLoaded or onNoAD.
     */
    public void loadAD() {
        NativeAdParams.Builder builder = new NativeAdParams.Builder(adId);
        mVivoNativeAd = new VivoNativeAd(myActivity, builder.build(), this);
        mVivoNativeAd.loadAd();
    }

    public void getAdId(){
        adId=ChannelTool.getADID(id,location);
    }

    /**
     * Chooses the layout by ad type: 1 goes to showWebAd, 2 builds the download layout here, and
     * any other value uses showWebAd2. A null adItem shows nothing.
     */
    private void showAD() {
        if (adItem != null) {
            Log.i("yswNative","原生开始展示"+adItem.getAdType());
            //显示广告
            if(adItem.getAdType()==1){

                showWebAd();
            }
            else if(adItem.getAdType()==2)
            {
                Log.i("yswNative","下载类原生开始展示");
                // onAdShow is reported when showing starts, before the container is made visible
                // or any image has loaded.
                showListener();
                mWebSiteAdView.setVisibility(View.GONE);
                final Handler mHandler = new Handler();

                // Material mode -1 shows the icon, title and description row; any other mode hides
                // those views and loads a full image into bg_view.
                if(adItem.getMaterialMode()==-1){
                    Log.i("yswNative","下载类原生展示1");
                    Log.i("zxl",""+adItem.getIconUrl());
                    annimations();
                    // An empty icon URL skips loading but still shows the icon view. A null URL
                    // throws here, and the try block in onADLoaded turns that into onAdFailed.
                    if (!adItem.getIconUrl().isEmpty())
                        Picasso.with(myActivity).load(adItem.getIconUrl()).into(icon_view);

                    icon_view.setVisibility(View.VISIBLE);
                    app_title_view.setText(adItem.getTitle());
                    app_title_view.setVisibility(VISIBLE);
                    app_desc_view.setText(adItem.getDesc());
                    app_desc_view.setVisibility(VISIBLE);
                    bg_view.setVisibility(GONE);
                }
                else {
                    Log.i("yswNative","下载类原生展示2");
                    icon_view.setVisibility(View.GONE);
                    app_title_view.setVisibility(View.GONE);
                    app_desc_view.setVisibility(View.GONE);
                    chageWidthHeight2();
                    bg_view.setVisibility(VISIBLE);
                }

                Log.e("test111", "7 mAppDownloadAdView  NativeScreen = "  +mAppDownloadAdView.isShown());

                mClose_image2.setVisibility(View.VISIBLE);
                mAppDownloadAdView.setVisibility(VISIBLE);
                // Closing notifies the listener and hides the container; adItem is kept, so this
                // does not reset the loaded ad.
                mClose_image2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adListener.onAdClosed();
                        mAppDownloadAdView.setVisibility(GONE);
                    }
                });
                //注册下载类广告
                adItem.registerView(mAppDownloadAdView, null, null);
            }
            else {
                Log.i("yswNative","第三类原生开始展示");
                showWebAd2();
            }
        }
    }

    private void annimations(){
        mAppDownloadAdView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mAppDownloadAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mAppDownloadAdView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Defers loading the download image until the next layout pass; the listener removes itself
     * first, so it runs once per call.
     */
    private void chageWidthHeight2(){
        mAppDownloadAdView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mAppDownloadAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mAppDownloadAdView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Prefers the icon URL only when the material mode is -1 and the URL is non-empty.
                // For example, mode 0 with a non-empty first image URL loads that image without a
                // fade.
                if(adItem.getMaterialMode()== -1 && !adItem.getIconUrl().isEmpty()){
                    MLog.i("ysw","xybNativeAdActivity showNoneImageAd");
                    Picasso.with(myActivity).load(adItem.getIconUrl()).into(bg_view);

                }else {
                    // Uses the first image URL. No image or an empty URL is reported as a failure
                    // instead of loading nothing.
                    if (!adItem.getImgUrl().isEmpty() && !adItem.getImgUrl().get(0).isEmpty())
                        Picasso.with(myActivity).load(adItem.getImgUrl().get(0)).noFade().into(bg_view);
                    else adListener.onAdFailed("Image path is null");
                }
            }
        });

    }

    /**
     * Handles ad types other than 1 and 2 with the same web layout as showWebAd: it reports the
     * show, hides the download container and loads the poster after layout.
     */
    private void showWebAd2(){
        showListener();
        mAppDownloadAdView.setVisibility(View.GONE);
        mWebSiteAdView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mWebSiteAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mWebSiteAdView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                //获取图片的宽高
                int width = adItem.getImgDimensions()[0];
                // Image dimensions are read as [width, height] from the response inside the layout
                // callback, when the poster's measured width is known.
                int height = adItem.getImgDimensions()[1];

                float each = (float) img_poster.getMeasuredWidth() / width;
                int current_posterHeight = Math.round(each * height);

                // Uses the same selection as the download path: the icon when the mode is -1 and
                // the URL is non-empty, otherwise the first image URL, otherwise onAdFailed.
                if(adItem.getMaterialMode()== -1 && !adItem.getIconUrl().isEmpty()){
                    MLog.i("ysw","xybNativeAdActivity showNoneImageAd");
                    Picasso.with(myActivity).load(adItem.getIconUrl()).into(img_poster);

                }else {
                    if (!adItem.getImgUrl().isEmpty() && !adItem.getImgUrl().get(0).isEmpty())
                        Picasso.with(myActivity).load(adItem.getImgUrl().get(0)).noFade().into(img_poster);
                    else adListener.onAdFailed("Image path is null");
                }
            }
        });
        // Visibility is set after the layout listener is attached, so the layout pass triggered by
        // becoming visible is the one that runs the image load.
        mWebSiteAdView.setVisibility(View.VISIBLE);
        mClose_image.setVisibility(View.VISIBLE);
        // Replaces any earlier click listener on the shared close button, so repeated shows do not
        // stack handlers.
        mClose_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClosed();
                mWebSiteAdView.setVisibility(View.GONE);
            }
        });
        // Hands the visible web container to the response so the ad is bound to that view.
        adItem.registerView(mWebSiteAdView, null, null);
    }

    /**
     * Ad type 1 path. Apart from its logging it matches showWebAd2: a deferred poster load, then
     * the container and close button are shown and registered.
     */
    private void showWebAd(){
        Log.i("yswNative","网址类原生开始展示");
        showListener();
        mAppDownloadAdView.setVisibility(View.GONE);
        Log.i("test111","7 mWebSiteAdView  NativeScreen = " +mWebSiteAdView.isShown());

        mWebSiteAdView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mWebSiteAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mWebSiteAdView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                //获取图片的宽高
                int width = adItem.getImgDimensions()[0];
                int height = adItem.getImgDimensions()[1];

                float each = (float) img_poster.getMeasuredWidth() / width;
                int current_posterHeight = Math.round(each * height);

                if(adItem.getMaterialMode()== -1 && !adItem.getIconUrl().isEmpty()){
                    MLog.i("ysw","xybNativeAdActivity showNoneImageAd");
                    Picasso.with(myActivity).load(adItem.getIconUrl()).into(img_poster);

                }else {
                    if (!adItem.getImgUrl().isEmpty() && !adItem.getImgUrl().get(0).isEmpty())
                        Picasso.with(myActivity).load(adItem.getImgUrl().get(0)).noFade().into(img_poster);
                    else adListener.onAdFailed("Image path is null");
                }
            }
        });
        mWebSiteAdView.setVisibility(View.VISIBLE);
        mClose_image.setVisibility(View.VISIBLE);
        mClose_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClosed();
                mWebSiteAdView.setVisibility(View.GONE);
            }
        });
        //注册网页类广告
        adItem.registerView(mWebSiteAdView, null, null);
    }

    @Override
    public void onAdShow(NativeResponse response) {

    }

    /**
     * Called by every show path; it only logs and forwards to adListener.onAdShow.
     */
    public void showListener() {
        MLog.i("ysw","xybNativeScreen onShow");
        adListener.onAdShow();
    }

    /**
     * Forwards a click to adListener.onAdClick; the SDK click callback onClick calls the listener
     * directly instead of this method.
     */
    public void onClickListener() {
        MLog.i("ysw","xybNativeScreen onClick");
        adListener.onAdClick();
    }

    /**
     * Called from onADLoaded before showAD, so onAdReady always reaches the listener before
     * onAdShow for the same response.
     */
    public void onReadyListener() {
        MLog.i("ysw","xybNativeScreen onReady");
        adListener.onAdReady();
    }



    /**
     * Only the first response is used and any others are ignored. A null list, an empty list or a
     * null first element are all reported as a failure without showing anything.
     */
    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // 广告加载成功回调 list为广告列表
        if (list != null && list.size() > 0 && list.get(0) != null) {
            adItem = list.get(0);
            // Any exception in the ready callback or in showAD, such as a null URL, is reported as
            // onAdFailed instead of propagating into the SDK callback.
            try {
                onReadyListener();
                showAD();
            }catch (Exception e){
                adListener.onAdFailed("yswadfail");
            }

        }else{
            // An empty list reaches the listener as a failure with a fixed message, the same path
            // a load error takes.
            adListener.onAdFailed("原生广告列表为空");
        }




    }

    /**
     * Forwards the SDK's error message to the listener; the containers stay hidden because showAD
     * never runs.
     */
    @Override
    public void onNoAD(AdError adError) {
        // 广告加载失败回调
        MLog.i("ysw","xybNativeScreen onNoAD "+adError);
        adListener.onAdFailed(adError.getErrorMsg());
    }

    /**
     * After a click both containers are hidden and onAdClick is reported, but onAdClosed is not,
     * so listeners see a click without a close.
     */
    @Override
    public void onClick(NativeResponse nativeResponse) {
        adListener.onAdClick();
        mWebSiteAdView.setVisibility(View.GONE);
        mAppDownloadAdView.setVisibility(View.GONE);
    }

    /**
     * Only hides the containers. The loaded ad and the listener stay as they are. The null
     * checks make this safe to call repeatedly.
     */
    public void destory() {
        if (mAppDownloadAdView != null) {
            mAppDownloadAdView.setVisibility(View.GONE);
        }
        if (mWebSiteAdView != null) {
            mWebSiteAdView.setVisibility(View.GONE);
        }

    }

}
