/*
 * A WebView that lays a horizontal progress bar across its top, driven by the load progress its
 * chrome client reports. It can also render an html fragment wrapped in a page sized to the device
 * width.
 */
package com.ixvera.commoncore.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** A WebView with a thin loading bar along its top, which also shows html text. */
public class TopProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public TopProgressWebView(Context context) {
        this(context, null);
    }

    public TopProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        // Full width and 6 pixels high, added as a child view of the web view itself.
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        // JavaScript is turned on for every page this view loads.
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden once progress reaches 100, and shown again when a new load reports less.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        });
    }

    public void loadTextContent(String html) {
        // A null base URL and a null history URL; the text is read as UTF-8.
        loadDataWithBaseURL(null, getHtmlData(html), "text/html", "utf-8", null);
    }

    /** Wraps an html fragment in a page whose pictures fit the screen's width. */
    public static String getHtmlData(String body) {
        // A null body gives an empty page body; the style caps image width at the page width and
        // breaks long words.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100% !important;height:auto !important;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }
}
