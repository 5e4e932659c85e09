// Stand-in for JShare's ShareParams: what a share would send.
package cn.jiguang.share.android.api;

/**
 * Holds only type, title and URL, unlike JShare's fuller class.
 */
public class ShareParams {
    private int shareType;
    private String title;
    private String url;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ShareParams{shareType=" + shareType + ", title='" + title + "', url='" + url + "'}";
    }
}
