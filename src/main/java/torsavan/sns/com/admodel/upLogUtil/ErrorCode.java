/*
 * Holds the fixed log tag and Chinese log messages that ad screens pass to UpLogTool.upLog,
 * grouped by ad type. Messages ending in a colon are prefixes: callers append a parameter, as
 * SplashActivity does with the ad id or the channel's error message and code.
 */
package torsavan.sns.com.admodel.upLogUtil;

public class ErrorCode {
    /**
     * Passed as the first argument of every UpLogTool.upLog call in SplashActivity, which groups
     * these entries as game ad logs.
     */
    public static final String GAMEADLOG =  "gameAdLog";

    /**
     * These three log the start of a floating icon ad, a backend ad switch that is on, and one
     * that is off; each is followed by the parameters or ad point id.
     */
    public static final String IS_SHOW_ICON_AD = "开始展示悬浮图标广告，广告参数为:";
    public static final String AD_ISOPEN =  "后台广告开关为开启状态,广告点id为:";
    public static final String AD_ISCLOSE =  "后台广告开关为关闭状态,广告点id为:";

    /**
     * These six record that expanded click areas were turned on for splash, banner and
     * interstitial ads, in both their normal and native forms.
     */
    public static final String AUTO_SPLASH_CLICK_OPEN =  "开屏广告扩大点击开启";
    public static final String AUTO_BANNER_CLICK_OPEN =  "普通banner扩大点击开启";
    public static final String AUTO_INTERSTITIAL_CLICK_OPEN =  "普通插屏扩大点击开启";
    public static final String AUTO_NATIVE_SPLASH_CLICK_OPEN =  "原生开屏广告扩大点击开启";
    public static final String AUTO_NATIVE_BANNER_CLICK_OPEN =  "原生banner扩大点击开启";
    public static final String AUTO_NATIVE_INTERSTITIAL_CLICK_OPEN =  "原生插屏扩大点击开启";

    /**
     * SplashActivity uses this group: start plus adId, shown, failure plus error text and code,
     * close-and-jump, and click.
     */
    public static final String IS_START_SHOW_SPLASH = "开始展示开屏广告，广告参数为:";
    public static final String IS_SHOW_SPLASH = "开屏广告展示成功";
    public static final String IS_SHOW_SPLASH_FAIL = "开屏广告加载失败，渠道返回错误信息是:";
    public static final String IS_SHOW_SPLASH_CLOSE =  "开屏广告关闭跳转";
    public static final String IS_SHOW_SPLASH_CLICK =  "开屏广告点击";

    /**
     * Normal banner lifecycle: start with parameters, load, shown, failure with the channel's
     * error text, click and close.
     */
    public static final String IS_START_SHOW_BANNER = "开始准备展示普通banner，广告参数为:";
    public static final String IS_SHOW_BANNER_READY = "加载普通banner";
    public static final String IS_SHOW_BANNER = "普通banner展示成功";
    public static final String IS_SHOW_BANNER_FAIL = "普通banner展示失败，渠道返回错误信息是:";
    public static final String IS_SHOW_BANNER_CLICK = "点击普通banner";
    public static final String IS_SHOW_BANNER_CLOSE =  "关闭普通banner";

    /**
     * Normal interstitial lifecycle, following the same pattern as the banner group.
     */
    public static final String IS_START_SHOW_INTERSTITIAL = "开始准备展示普通插屏，广告参数为:";
    public static final String IS_SHOW_INTERSTITIAL_READY = "加载普通插屏";
    public static final String IS_SHOW_INTERSTITIAL = "普通插屏展示成功";
    public static final String IS_SHOW_INTERSTITIAL_FAIL = "普通插屏展示失败，渠道返回错误信息是:";
    public static final String IS_SHOW_INTERSTITIAL_CLICK = "点击普通插屏";
    public static final String IS_SHOW_INTERSTITIAL_CLOSE =  "关闭普通插屏";


    /**
     * Native splash messages mirror the normal splash group one for one.
     */
    public static final String IS_START_SHOW_NATIVE_SPLASH = "开始展示原生开屏广告，广告参数为:";
    public static final String IS_SHOW_NATIVE_SPLASH = "原生开屏广告展示成功";
    public static final String IS_SHOW_NATIVE_SPLASH_FAIL = "原生开屏广告加载失败，渠道返回错误信息是:";
    public static final String IS_SHOW_NATIVE_SPLASH_CLOSE =  "原生开屏广告关闭跳转";
    public static final String IS_SHOW_NATIVE_SPLASH_CLICK =  "原生开屏广告点击";

    /**
     * Native banner and native interstitial groups repeat the start, load, shown, failure, click
     * and close sequence.
     */
    public static final String IS_START_SHOW_NATIVE_BANNER = "开始准备展示原生banner，广告参数为:";
    public static final String IS_SHOW_NATIVE_BANNER_READY = "加载原生banner";
    public static final String IS_SHOW_NATIVE_BANNER = "原生banner展示成功";
    public static final String IS_SHOW_NATIVE_BANNER_FAIL = "原生banner展示失败，渠道返回错误信息是:";
    public static final String IS_SHOW_NATIVE_BANNER_CLICK = "点击原生banner";
    public static final String IS_SHOW_NATIVE_BANNER_CLOSE =  "关闭原生banner";

    public static final String IS_START_SHOW_NATIVE_INTERSTITIAL = "开始准备展示原生插屏，广告参数为:";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_READY = "加载原生插屏";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL = "原生插屏展示成功";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_FAIL = "原生插屏展示失败，渠道返回错误信息是:";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_CLICK = "点击原生插屏";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_CLOSE =  "关闭原生插屏";

    //视频广告
    public static final String IS_SHOW_VIDEO_FREQUENCY = "请求频繁";
    public static final String IS_SHOW_VIDEO = "开始展示视频广告，广告参数为:";
    public static final String IS_SHOW_VIDEO_READY = "加载视频广告";
    public static final String IS_SHOW_VIDEO_PLAY = "视频广告开始播放";
    /**
     * Logs that playback finished, which is the point at which a reward item may be granted.
     */
    public static final String IS_SHOW_VIDEO_COMPLETE = "视频广告播放完成,可以下发道具";
    public static final String IS_SHOW_VIDEO_CLICK = "点击了视频广告";
    public static final String IS_SHOW_VIDEO_CLOSE = "视频广告关闭";
    /**
     * Failure prefix; the channel's error text is appended after the colon.
     */
    public static final String IS_SHOW_VIDEO_FAIL = "视频广告加载失败，渠道返回错误信息是:";

}
