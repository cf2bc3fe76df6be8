/*
 * Builds every endpoint as a string field from one host and a fixed API prefix. Each instance
 * computes all of them when it is constructed. Instance initializers run top to bottom, so host
 * and api must stay above the fields built from them.
 */
package config;

/**
 * The backend's URLs, the base class of ApiClient. Their host comes from the system property
 * belrinor.backend (default http://localhost:8080), the backend stand-in on this machine.
 * Example: devicesEndpoint is http://localhost:8080/api/mnsp/v1/devices.
 */
public class ApiConfig {
    /**
     * The system property is read once per instance. Changing it later does not alter URLs an
     * existing instance already built.
     */
    public final String host = System.getProperty("belrinor.backend", "http://localhost:8080");
    /**
     * This is the shared prefix of every endpoint below, except host itself.
     */
    private final String api = host + "/api/mnsp/v1";

    // the home feed; several screens still read baseUrl for endpoints of their own
    public final String baseUrl = api + "/home";
    public final String url = api + "/articles";
    public final String feedBaseUrl = api + "/feeds";
    // a news feed by its id: newsFeedUrl + id
    public final String newsFeedUrl = api + "/news-feeds/";
    public final String apiBaseUrl = api + "/settings";
    public final String devicesEndpoint = api + "/devices";
    public final String promotionsEndpoint = api + "/promotions";
    // a pop-up banner by its id (bannerUrl + "/" + id): the banner click is logged there
    public final String bannerUrl = api + "/banners";
    /**
     * NotificationActivity uses this one URL both to GET the list and to POST the clear-all
     * request.
     */
    public final String service = api + "/notifications";
    public final String notificationSettingsUrl = api + "/notification-settings";
    public final String feedbackUrl = api + "/feedback";
    public final String socialLoginUrl = api + "/auth/social";
    public final String loginUrl = api + "/auth/login";
    public final String registerUrl = api + "/auth/register";
    public final String forgotPasswordUrl = api + "/auth/password/forgot";
    public final String twitterLoginUrl = api + "/auth/twitter";
    public final String logoutUrl = api + "/auth/logout";
    /**
     * Fields profileUrl and updateUrl hold the same path; the HTTP method decides the action.
     */
    public final String profileUrl = api + "/user";
    public final String updateUrl = api + "/user";
    public final String localeUrl = api + "/user/locale";
    public final String changePasswordEndpoint = api + "/user/password";
    /**
     * Like newsFeedUrl and magazineUrl, this ends in a slash so an id can be appended directly.
     */
    public final String providerBaseUrl = api + "/user/providers/";
    public final String accountUrl = api + "/user/history";
    public final String magazineUrl = api + "/magazines/";
    // crossed on purpose: Saved reads magazinesEndpoint as category tiles (Edit opens the categories
    // screen) and categoriesEndpoint as magazine rows (taps open a magazine, removal sends magazine_id)
    public final String magazinesEndpoint = api + "/following/categories";
    public final String categoriesEndpoint = api + "/following/magazines";
    /**
     * This is the bare prefix with no resource path, for callers that add their own.
     */
    public final String issuesBaseUrl = api;
    public final String issuesUrl = api + "/issues";
    /**
     * This holds the same path as issuesUrl.
     */
    public final String codeBaseUrl = api + "/issues";
    public final String serverUrl = api + "/bookmarks";
    public final String deviceUrl = api + "/likes";
    public final String endpointUrl = api + "/plans";
    public final String subscriptionUrl = api + "/subscriptions/plans";
    public final String subscriptionOverviewUrl = api + "/subscriptions/overview";
    public final String playstoreUrl = api + "/playstore/unlimited-access";
    public final String subscriptionsUrl = api + "/subscriptions";
    public final String paymentPlanUrl = api + "/payment/plans";
    public final String paymentOrderUrl = api + "/orders";
    /**
     * This and orderStatusUrl are the same slash-terminated orders path, ready for an order id.
     */
    public final String paymentStatusUrl = api + "/orders/";
    public final String orderStatusUrl = api + "/orders/";
    public final String promoUrl = api + "/promos";
    public final String promoCodeUrl = api + "/promo-codes";
    public final String campaignsUrl = api + "/campaigns";
    /**
     * This holds the same path as campaignsUrl; a detail URL needs the id added with its own
     * separator.
     */
    public final String campaignDetailUrl = api + "/campaigns";
    public final String lotteryUrl = api + "/lotteries";
    public final String putUrl = api + "/wifi";
    public final String balanceUrl = api + "/wallet/balance";
    public final String transactionsUrl = api + "/wallet/transactions";
    public final String apiService = api + "/wallet/transfers";
}
