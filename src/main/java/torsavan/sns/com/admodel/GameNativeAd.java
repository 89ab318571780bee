/*
 * Builds a native ad view entirely in code and fills it from the first item the ad SDK returns.
 * The constructor lays out two hidden panels in a vertical LinearLayout, then resolves the ad unit
 * id through ChannelTool and starts a load. One panel holds a background, icon, title,
 * description, close button and logo; the other holds a poster, close button and logo. The SDK
 * answers through onADLoaded or onNoAD. showAD picks a panel by the item's ad type and, on a
 * worker thread, downloads an image with readStream and passes it as Base64 text to
 * AdModel.SendMessageOfAd. The ad item, both ids, the type, the success flag and the touch
 * coordinates are static, so clickNativeAd reports against whichever instance loaded last.
 */
package torsavan.sns.com.admodel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import torsavan.sns.com.admodel.interfaceee.AdListener;

/**
 * Acts as its own NativeAdListener, so the load started in the constructor reports back to
 * onADLoaded and onNoAD on this same instance.
 */
public class GameNativeAd extends RelativeLayout implements NativeAdListener{

    /**
     * View ids for the children; RelativeLayout rules such as RIGHT_OF and ALIGN_TOP find siblings
     * by these values, so each must stay distinct within its parent.
     */
    final static int ID_APP_LAYOUT = 0x01065500;
    final static int ID_APP_BG = 0x01065501;
    final static int ID_APP_ICON_View = 0x01065503;
    final static int ID_APP_TITLE_View = 0x01065505;
    final static int ID_APP_DEDC_View = 0x01065506;
    final static int ID_APP_AD_Logo = 0x01065507;
    final static int ID_WEBSITE_AD_LAYOUt = 0x01065600;
    final static int ID_WEBSITE_IMG_POSTER = 0x01065601;
    final static int ID_WEBSITE_AD_LOGO = 0x01065602;
    final static int ID_WEBSITE_IMG_CLOSE = 0x01065603;
    final static int ID_WEBSITE_IMG_CLOSE2 = 0x01065604;
    final static int ID_APP_linear = 0x01065400;
    private ImageView bg_view, icon_view, mClose_image, mClose_image2,website_ad_logo,ad_logo;
    private String columnId = "0";
    private String mEffect = "0";

    private Activity myActivity;
    private RelativeLayout app_relative, web_relative;
    private TextView app_title_view, app_desc_view;
    private ImageView img_poster;
    /**
     * Ad unit id for the SDK request, set by getAdId from id and location; being static, a newer
     * instance replaces it for clickNativeAd as well.
     */
    private static String adId =  "";
    /**
     * First item of the latest non-empty load; showAD and clickNativeAd both read it.
     */
    private static NativeResponse adItem;
    public static AdListener adListener;
    private ViewGroup mAppDownloadAdView;
    private ViewGroup mWebSiteAdView;
    private NativeDialog nativeDialog;

    /**
     * Raw screen coordinates of the most recent touch-up on any instance, written in
     * dispatchTouchEvent.
     */
    private static int mRawX, mRawY;
    /**
     * Set true when showAD displays an item of type 1 or 2, and reset to false by an empty load or
     * onNoAD; clickNativeAd reports only while it is true.
     */
    private static boolean isSuccessAd = false;
    /**
     * "1" after the web panel is shown, "2" after the app panel; null until either happens, which
     * blocks clickNativeAd.
     */
    private static String adType ;
    private VivoNativeAd mVivoNativeAd;
    /**
     * Caller's id, handed to ChannelTool and sent with every AdModel call; each constructor
     * overwrites it for all instances.
     */
    private static String id = "";
    private int location;


    public GameNativeAd(Activity activity,String id,int location) {
        this(activity,id,location,null);
    }
    /**
     * All views must exist before getAdId and loadAD run, because a load result calls showAD,
     * which reads them.
     */
    public GameNativeAd(Activity activity, String id,int location, AttributeSet attrs) {
        super(activity, attrs);
        myActivity = activity;
        GameNativeAd.id = id;
        this.location = location;
        LinearLayout linear = new LinearLayout(activity);
        linear.setId(ID_APP_linear);
        LinearLayout.LayoutParams linear_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setGravity(Gravity.RIGHT | Gravity.CLIP_HORIZONTAL);
        linear.setLayoutParams(linear_lp);

        //应用模板
        app_relative = new RelativeLayout(activity);
        LayoutParams app_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        app_relative.setId(ID_APP_LAYOUT);
        app_relative.setBackgroundColor(Color.WHITE);
        // Both panels start GONE and only showAD makes one visible, so an ad that fails to load
        // leaves the view empty.
        app_relative.setVisibility(GONE);
        app_relative.setLayoutParams(app_lp);
        linear.addView(app_relative);

        app_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bg_view = new ImageView(activity);
        bg_view.setId(ID_APP_BG);
        bg_view.setScaleType(ImageView.ScaleType.FIT_XY);
        bg_view.setLayoutParams(app_lp);
        app_relative.addView(bg_view);

        icon_view = new ImageView(activity);
        icon_view.setId(ID_APP_ICON_View);
        LayoutParams icon_lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // 46 dp becomes pixels for the current density; the 20 left margin set next is raw pixels,
        // not dp.
        icon_lp.height = DensityUtil.dip2px(activity,46);
        icon_lp.width = DensityUtil.dip2px(activity,46);
        icon_lp.setMargins(20,0,0,0);
        icon_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        icon_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        icon_view.setLayoutParams(icon_lp);
        app_relative.addView(icon_view);

        LinearLayout app_text_LY = new LinearLayout(activity);
        LayoutParams text_ly_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        text_ly_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the text column right of the icon, which works only because icon_view already
        // carries ID_APP_ICON_View.
        text_ly_lp.addRule(RelativeLayout.RIGHT_OF, ID_APP_ICON_View);
        text_ly_lp.setMargins(10, 0, 10, 0);
        app_text_LY.setLayoutParams(text_ly_lp);
        app_text_LY.setOrientation(LinearLayout.VERTICAL);
        app_relative.addView(app_text_LY);

        app_title_view = new TextView(activity);
        LayoutParams app_title_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        app_title_view.setId(ID_APP_TITLE_View);
        app_title_view.setLayoutParams(app_title_lp);
        app_title_view.setMaxLines(1);
        // With setMaxLines(1), a long title is cut at one line and ends in an ellipsis; the
        // description below works the same way.
        app_title_view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        app_title_view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        app_title_view.setTextSize(18);
        app_text_LY.addView(app_title_view);
        app_desc_view = new TextView(activity);
        LayoutParams app_desc_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        app_desc_lp.setMargins(0, 3, 0,  0);
        app_desc_view.setId(ID_APP_DEDC_View);
        app_desc_view.setLayoutParams(app_desc_lp);
        app_desc_view.setMaxLines(1);
        app_desc_view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        app_desc_view.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        app_desc_view.setTextSize(13);
        app_text_LY.addView(app_desc_view);

        // Decoded once into a Bitmap that both close buttons share.
        String base64_4 = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwBAMAAAClLOS0AAAAFVBMVEUAAADMzMzMzMzMzMzMzMzMzMzMzMzsIyYbAAAABnRSTlMA1BUWzMSW+TiMAAAAd0lEQVQ4y+3SQQqAIBBGYZluYOA6b1CHqBN0AaH7nyEE/8XwBHHvrITHV4qGNbPzHlrZ7cITtcqfC1dpxNLuwpZiA+UMIAIgAiQCJLnWDrEaewRAOwXQ2QR6YeZTpp8DaLsAOiBBqwDKAOoEjvBq4/Ax8PmsmZwfl8wS7iWqPCkAAAAASUVORK5CYII=";
        byte[] four = Base64.decode(base64_4,Base64.DEFAULT);
        Bitmap bit4 = BitmapFactory.decodeByteArray(four, 0, four.length);
        mClose_image2 = new ImageView(activity);
        mClose_image2.setId(ID_WEBSITE_IMG_CLOSE2);
        mClose_image2.setImageBitmap(bit4);
        // Close buttons stay hidden until showAD shows their panel.
        mClose_image2.setVisibility(GONE);
        RelativeLayout.LayoutParams close2_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        close2_lp.height = DensityUtil.dip2px(myActivity, 23);
        close2_lp.width = DensityUtil.dip2px(myActivity, 23);
        close2_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        close2_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mClose_image2.setLayoutParams(close2_lp);
        app_relative.addView(mClose_image2);

        ad_logo = new ImageView(activity);
        // Constant.base64_2 is decoded the same way; that bitmap backs both the app-panel logo and
        // website_ad_logo.
        byte[] two = Base64.decode(Constant.base64_2, Base64.DEFAULT);
        Bitmap bit2 = BitmapFactory.decodeByteArray(two, 0, two.length);
        ad_logo.setImageBitmap(bit2);
        ad_logo.setId(ID_APP_AD_Logo);
        LayoutParams ad_logo_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ad_logo_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ad_logo_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ad_logo.setLayoutParams(ad_logo_lp);
        app_relative.addView(ad_logo);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //网页模板
        web_relative = new RelativeLayout(activity);
        // The web panel keeps at least 300 px of height even before the poster has content.
        web_relative.setMinimumHeight(300);
        web_relative.setId(ID_WEBSITE_AD_LAYOUt);
        web_relative.setLayoutParams(lp);
        web_relative.setVisibility(GONE);
        linear.addView(web_relative);

        img_poster = new ImageView(activity);
        img_poster.setId(ID_WEBSITE_IMG_POSTER);
        LayoutParams poster_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        poster_lp.setMargins(10,10,10,10);
        img_poster.setLayoutParams(poster_lp);
        img_poster.setMinimumHeight(180);
        img_poster.setScaleType(ImageView.ScaleType.FIT_XY);
        web_relative.addView(img_poster);
        mClose_image = new ImageView(activity);
        mClose_image.setId(ID_WEBSITE_IMG_CLOSE);

        mClose_image.setImageBitmap(bit4);
        mClose_image.setVisibility(GONE);
        RelativeLayout.LayoutParams close_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        close_lp.height = DensityUtil.dip2px(myActivity, 23);
        close_lp.width = DensityUtil.dip2px(myActivity, 23);
        // Pins this close button to the poster's top-left corner rather than the panel's, so it
        // shifts with the poster's 10 px margin.
        close_lp.addRule(RelativeLayout.ALIGN_TOP, ID_WEBSITE_IMG_POSTER);
        close_lp.addRule(RelativeLayout.ALIGN_LEFT, ID_WEBSITE_IMG_POSTER);
        mClose_image.setLayoutParams(close_lp);
        web_relative.addView(mClose_image);

        website_ad_logo = new ImageView(activity);
        website_ad_logo.setId(ID_WEBSITE_AD_LOGO);
        close_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The web logo sits on the poster's bottom-right corner, opposite the close button.
        close_lp.addRule(RelativeLayout.ALIGN_BOTTOM, ID_WEBSITE_IMG_POSTER);
        close_lp.addRule(RelativeLayout.ALIGN_RIGHT, ID_WEBSITE_IMG_POSTER);
        website_ad_logo.setImageBitmap(bit2);
        website_ad_logo.setLayoutParams(close_lp);
        web_relative.addView(website_ad_logo);

        this.addView(linear);

        // This instance's two panels; showAD and destory reach the panels through these.
        mAppDownloadAdView = app_relative;
        mWebSiteAdView = web_relative;

        // getAdId must run before loadAD, because loadAD builds its request from the static adId
        // that getAdId sets.
        getAdId();
        loadAD();
    }

    /**
     * Each call creates a fresh SDK object with this view as listener; the result arrives later
     * through onADLoaded or onNoAD.
     */
    public void loadAD() {
        NativeAdParams.Builder builder = new NativeAdParams.Builder(adId);
        mVivoNativeAd = new VivoNativeAd(myActivity, builder.build(), this);
        mVivoNativeAd.loadAd();
    }

    public void getAdId() {
        adId = ChannelTool.getADID(id,location);
    }

    /**
     * Does nothing when no item is loaded or its type is neither 1 nor 2. Type 1 shows the web
     * panel; type 2 shows the app panel in one of two layouts chosen by the first image URL.
     */
    private void showAD(){
        if (adItem != null){
            if (adItem.getAdType() == 1){
                adType = "1";
                mWebSiteAdView.setVisibility(VISIBLE);
                mAppDownloadAdView.setVisibility(GONE);

                // The download runs off the calling thread; readStream returns an empty string on
                // any failure, and that empty string is still sent.
                new Thread() {
                    @Override
                    public void run() {
                        // Uses the first image URL, so the item's image list needs at least one
                        // entry.
                        AdModel.SendMessageOfAd(id, readStream(adItem.getImgUrl().get(0)), "", "");
                    }
                }.start();
                isSuccessAd = true;
                Log.i("test111", "7 mWebSiteAdView  NativeScreen = " + mWebSiteAdView.isShown());
                // A tap anywhere on the panel logs a click and then hides it, while the close
                // button only hides it.
                web_relative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        onClickListener();
                        mWebSiteAdView.setVisibility(GONE);
                    }
                });
                mClose_image.setVisibility(VISIBLE);
                mClose_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mWebSiteAdView.setVisibility(GONE);
                    }
                });
            }else if (adItem.getAdType() == 2){
                adType = "2";

                mAppDownloadAdView.setVisibility(VISIBLE);
                mWebSiteAdView.setVisibility(GONE);
                // A non-empty first image URL selects the full-image layout; otherwise the
                // icon-and-text layout is used.
                if (!TextUtils.isEmpty(adItem.getImgUrl().get(0)))
                {
                    // Hides the icon and both text views; bg_view is made visible from the worker
                    // thread once SendMessageOfAd returns.
                    icon_view.setVisibility(GONE);
                    app_title_view.setVisibility(GONE);
                    app_desc_view.setVisibility(GONE);
                    new Thread() {
                        @Override
                        public void run() {
                            AdModel.SendMessageOfAd(id, readStream(adItem.getImgUrl().get(0)), "", "");
                            bg_view.setVisibility(VISIBLE);
                        }
                    }.start();
                }else
                {
                    Log.i("zxl",""+adItem.getIconUrl());
                    new Thread() {
                        @Override
                        public void run() {
                            // Sends the icon with the title and description instead of the full
                            // image, and bg_view stays hidden.
                            AdModel.SendMessageOfAd(id, readStream(adItem.getIconUrl()), adItem.getTitle(), adItem.getDesc());
                        }
                    }.start();
                    bg_view.setVisibility(GONE);
                }
                Log.e("test111","7 mAppDownloadAdView  NativeScreen = "+ mAppDownloadAdView.isShown());
                isSuccessAd = true;
                // Same pattern as the web panel: tapping the panel logs a click and hides it, and
                // close2 only hides it.
                mAppDownloadAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        onClickListener();
                        mAppDownloadAdView.setVisibility(GONE);
                    }
                });
                mClose_image2.setVisibility(VISIBLE);
                mClose_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mAppDownloadAdView.setVisibility(GONE);
                    }
                });
            }
        }
    }

    /**
     * Logging hooks: onADLoaded calls onReadyListener before showAD and showListener after it, and
     * the panel taps call onClickListener.
     */
    public void showListener() {
        MLog.i("ysw","xybNativeScreen onShow");
    }

    public void onClickListener() {
        MLog.i("ysw","xybNativeScreen onClick");
    }

    public void onReadyListener() {
        MLog.i("ysw","xybNativeScreen onReady");
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // Only the first item is kept; a null or empty list clears the success flag just as onNoAD
        // does.
        if (list != null && list.size() > 0) {
            adItem = list.get(0);
            onReadyListener();
            showAD();
            showListener();
        }else {
            isSuccessAd = false;
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        MLog.i("ysw","xybNativeScreen onNoAD " + adError);
        isSuccessAd = false;
    }

    /**
     * The SDK's show and click callbacks do nothing here; clicks are handled by the panel
     * listeners set in showAD.
     */
    @Override
    public void onAdShow(NativeResponse nativeResponse) {

    }

    @Override
    public void onClick(NativeResponse nativeResponse) {

    }

    /**
     * Only hides both panels; the static ad item, type and success flag keep their values.
     */
    public void destory() {
        if (mAppDownloadAdView != null) {
            mAppDownloadAdView.setVisibility(GONE);
        }
        if (mWebSiteAdView != null) {
            mWebSiteAdView.setVisibility(GONE);
        }
    }

    /**
     * Fetches the URL with a GET and a 3-second connect timeout and returns the body as Base64
     * text. A status other than 200, a malformed URL or an I/O error each yield an empty string.
     */
    public static String readStream(String socketaddress) {
        try {
            URL url = new URL(socketaddress);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3 * 1000);
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                // Copies the body 1024 bytes at a time until read returns -1, so a body of any
                // length ends up whole in outStream.
                byte[] buffer = new byte[1024];
                int len = 0;
                while (-1 != (len = is.read(buffer))) {
                    outStream.write(buffer, 0, len);
                }
                outStream.close();
                is.close();
                byte[] data = outStream.toByteArray();
                String florImg = Base64.encodeToString(data, Base64.URL_SAFE);
                // Removes the line breaks that Base64.URL_SAFE inserts and maps the URL-safe
                // alphabet back to standard Base64, '_' to '/' and '-' to '+'; for example "ab-_"
                // becomes "ab+/". Trailing '=' padding is kept.
                florImg = florImg.replaceAll("[\\s*\t\n\r]", "").replaceAll("_","/").replaceAll("-","+");
                Log.e("ysw native","生成的byte数组长度为:" + florImg.length());
                return florImg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reports a click through AdModel.upLogAD only after a type 1 or 2 ad has been shown; both
     * types send the same arguments, taken from the static adId and id.
     */
    public static void clickNativeAd() {
        if (isSuccessAd && adItem != null && !TextUtils.isEmpty(adType)){
            if (adType.equals("1")){
                AdModel.upLogAD(adId, id, "0", "1");
            }else if (adType.equals("2")){
                AdModel.upLogAD(adId, id, "0", "1");
            }
        }
    }

    /**
     * Records the raw screen position of each touch-up before normal dispatch; the event is passed
     * on unchanged, so the children's click listeners still fire.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 获取坐标，分别赋值给xy变量
            mRawX = (int) ev.getRawX();
            mRawY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
