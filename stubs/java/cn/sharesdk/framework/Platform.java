// Stand-in for ShareSDK's Platform (cn.sharesdk): a share target known by its name, and the
// parameters of one share (ShareParams).
package cn.sharesdk.framework;

/**
 * Keeps only a name per share target and plain getters and setters for one share's parameters;
 * nothing here signs in, sends anything or checks a value.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private final String name;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private String title, titleUrl, text, imageUrl, site, siteUrl, url;
        private int shareType;

        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setText(String text) { this.text = text; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setSite(String site) { this.site = site; }
        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
        public void setUrl(String url) { this.url = url; }
        public void setShareType(int shareType) { this.shareType = shareType; }

        public String getTitle() { return title; }
        public String getTitleUrl() { return titleUrl; }
        public String getText() { return text; }
        public String getImageUrl() { return imageUrl; }
        public String getSite() { return site; }
        public String getSiteUrl() { return siteUrl; }
        public String getUrl() { return url; }
        public int getShareType() { return shareType; }
    }
}
