package model;

import java.util.ArrayList;

import app.reader2.Cookie;

/**
 * The news feed that NewsFeedActivity pages through: the cookies its pages need and its chapters.
 */
public final class NewsFeed {

    public final ArrayList<Cookie> cookie;
    public final ArrayList<Chapter> chapters;

    public NewsFeed(ArrayList<Cookie> cookies, ArrayList<Chapter> chapters) {
        this.cookie = cookies;
        this.chapters = chapters;
    }

    /**
     * The feed's page_url, cookies and chapters while the response is read.
     */
    public static final class NewsFeedBuilder {
        public String pageUrl = "";
        public final ArrayList<Cookie> cookies = new ArrayList<>();
        public final ArrayList<Chapter> chapters = new ArrayList<>();
    }
}
