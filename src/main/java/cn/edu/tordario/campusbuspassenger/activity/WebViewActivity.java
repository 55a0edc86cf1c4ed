/*
 * Shows the page named by the "url" extra in a WebView, with the "title" extra as the heading.
 * Every link followed is loaded in the same WebView. A progress bar is shown while loading and
 * hidden when progress reaches 100. Back, whether from the key or the back view, closes the screen
 * rather than going back through the page history.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityWebviewBinding;

/**
 * 加载网页
 */
public class WebViewActivity extends BaseActivity {
    private ProgressBar progressBar;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebviewBinding bind
                = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        WebView webView = bind.webView;
        // Kept in a field because the client callbacks below change it after onCreate returns.
        progressBar = bind.progressbar;
        // Callers pass "url" and "title" extras. The url is loaded below.
        this.url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        bind.tvTitle.setText(title);
        WebViewClient viewClient = new WebViewClient(){
            // Every navigation request loads the requested url here. Returning true stops the
            // WebView loading the request itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The bar is shown again for each new navigation, since it was hidden when the
                // last page finished.
                progressBar.setVisibility(View.VISIBLE);
                view.loadUrl(request.getUrl().toString());
                return true;
            }

        };
        WebChromeClient chromeClient = new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden instead of being set, so a finished page shows no bar.
                // Any other value updates the bar.
                if (newProgress == 100){
                    progressBar.setVisibility(View.INVISIBLE);
                }else {
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebViewClient(viewClient);
        webView.setWebChromeClient(chromeClient);

        webView.loadUrl(url);
    }


    public void onClickBack(View view) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes even when the WebView has earlier pages, and uses the same slide-out pair as the
     * other screens.
     */
    private void back() {
        finish();
        overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
    }
}
