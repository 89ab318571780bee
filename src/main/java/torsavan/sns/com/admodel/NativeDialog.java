package torsavan.sns.com.admodel;

/**
 * A dialog for native ads; the native ad views keep a field of it but none opens one.
 */
public class NativeDialog {
}
