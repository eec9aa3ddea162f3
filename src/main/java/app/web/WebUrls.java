package app.web;

/**
 * Addresses of the app's web pages (agreements and policies), opened in WebViewActivity.
 */
public final class WebUrls {
    public static final String url = "https://api.v3.reader.example/app/";
    /**
     * Each page name is appended to url directly, which ends in '/' for that.
     */
    public static final String USER_AGREEMENT = url + "user_agreement";
    public static final String PRIVACY_POLICY = url + "privacy_policy";
    public static final String CHILDREN_POLICY = url + "children_policy";
    public static final String VIP_AGREEMENT = url + "vip_agreement";
}
