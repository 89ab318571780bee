package torsavan.sns.com.admodel;

/**
 * The ad logo shown on native ads (NativeBanner, NativeScreen, GameNativeAd decode it with
 * Base64.decode(..., Base64.DEFAULT) and BitmapFactory). This is a placeholder: a 40x20 solid
 * blue rectangle PNG, in base64.
 */
public class Constant {
    /**
     * This must stay valid base64 of an image, or BitmapFactory returns null where the ad views
     * decode it.
     */
    public static final String base64_2 = "iVBORw0KGgoAAAANSUhEUgAAACgAAAAUCAYAAAD/Rn+7AAAALElEQVR42u3OQREAAAQAMCVE1FMzaji3x/6LrJ7LQlBQUFBQUFBQUFDwc3ABgdjye667ZRYAAAAASUVORK5CYII=";
}
