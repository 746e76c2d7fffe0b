/*
 * Shows a full-screen popup whose WebView loads either the URL it was given or, when that URL is
 * null or shorter than five characters, a default activity page whose query string carries the
 * player's uid, name, token and device fields. MyWebViewClient and the Handler share the firstPage
 * flag and loadingView to show a loading text once per load and hide it 200 ms after a page
 * finishes. Page scripts reach the app through the "browerInterface" object, whose methods post
 * work to GameApp's handler to open a room, the dice activity, a recharge popup or a settings
 * popup. show relies on initView having already set webView.
 */
package com.belvavia.zjh.pop.hall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.util.DeviceInfo;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.NotProguard;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.pop.RechargeCenterPop;
import com.belvavia.zjh.pop.SettingPop;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.utils.Common;

@SuppressLint("SetJavaScriptEnabled")
public class BrowerPop extends BasePop implements View.OnClickListener{


    private Button backButton;
    private WebView webView;
    private String url = "";
    /**
     * Set only in show, when the URL contains "canGoBack"; while false, the back button closes the
     * popup even if the WebView has history.
     */
    private boolean canGoBack = false;
    /**
     * A null or short url is accepted here because show replaces it with the default page address.
     */
    public BrowerPop(Activity ctx,String url) {
        super(false, true);
        this.ctx=ctx;
        this.url=url;
    }

    @Override
    protected int getLayout() {
        return R.layout.frist_recome;
    }

    /**
     * Its visibility changes only through handler messages, never directly from the WebView
     * callbacks.
     */
    TextView loadingView;

    @Override
    protected void initView(View inflate) {
        backButton=(Button) inflate.findViewById(R.id.slq);
        backButton.setOnClickListener(this);
        loadingView = (TextView) inflate.findViewById(R.id.tv_recome_screen);

        webView=(WebView) inflate.findViewById(R.id.fresome);
        webView.requestFocus();
        webView.setWebViewClient(new MyWebViewClient(this));
        webView.setBackgroundResource(R.drawable.frist_recome_bg);
        // Replacing the drawable with colour 0 leaves a transparent background, which is what the
        // alpha below then applies to.
        webView.setBackgroundColor(0);

        webView.getBackground().setAlpha(2);

        // JavaScript must stay enabled for the page to call the interface registered below; DOM
        // storage, database and app cache let the page keep data between loads.
        WebSettings wSet = webView.getSettings();
        wSet.setDefaultTextEncodingName("UTF-8");
        wSet.setSupportZoom(true);
        wSet.setJavaScriptEnabled(true);
        wSet.setCacheMode(WebSettings.LOAD_DEFAULT);
        wSet.setDomStorageEnabled(true);
        wSet.setDatabaseEnabled(true);
        wSet.setAppCacheEnabled(true);


        final JavaScriptInterface jsi = new JavaScriptInterface(this);
        // Page scripts call these methods by this name, for example browerInterface.goRoom(n).
        webView.addJavascriptInterface(jsi, "browerInterface");
    }

    /**
     * Holds the popup so each page event can post to its handler instead of touching views
     * directly.
     */
    public static class MyWebViewClient extends WebViewClient{

        final BrowerPop pop;
        public MyWebViewClient(BrowerPop pop){
            this.pop = pop;
        }
        /**
         * If another page starts within 200 ms, for example a redirect, onPageStarted removes this
         * queued message 0, so the loading text stays up until the later page finishes.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // hide the loading view after a short delay
            pop.handler.sendEmptyMessageDelayed(0, 200);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // firstPage is true before the first load and again after each hide, so message 1 is
            // sent once per loading cycle. Later starts only cancel a pending hide.
            if (pop.firstPage){
                pop.firstPage = false;
                pop.handler.sendEmptyMessage(1);
            }else{
                pop.handler.removeMessages(0);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Cancelling the pending hide leaves the loading text showing after a failed load.
            pop.handler.removeMessages(0);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling means a page with a certificate error is never shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning the default lets the WebView follow every link itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * WebView calls these methods on a thread other than the UI thread, so each one posts its work
     * to GameApp's handler.
     */
    public static class JavaScriptInterface {

        final BrowerPop pop;
        public JavaScriptInterface(BrowerPop pop){
            this.pop = pop;
        }

        @JavascriptInterface
        @NotProguard
        public void goRoom(final int roomType) {
            GameApp.instance().handler.post(new Runnable(){

                @Override
                public void run() {
                    // Nothing happens when ActGameLand is already the current activity, so a
                    // second game screen is not started on top of it.
                    if (!(GameApp.instance().currentAct instanceof ActGameLand)){
                        Intent intent = new Intent(pop.ctx, ActGameLand.class);
                        intent.putExtra("roomType", roomType);

                        String ip = Common.getRoomIp(pop.ctx, roomType);
                        // Fallbacks: if getRoomIp returns null or "0" and getRoomPort returns 0,
                        // the intent carries HttpConfig.IP and port 12704.
                        if (ip == null || ip.equals("0")){
                            ip = HttpConfig.IP;
                        }
                        int port = Common.getRoomPort(roomType);
                        if (port <= 0){
                            port = 12704;
                        }
                        intent.putExtra("ip", ip);
                        intent.putExtra("port", port);

                        pop.ctx.startActivity(intent);
                    }
                }

            });

        }

        @JavascriptInterface
        @NotProguard
        public void payCenter(final int payType,final double money,final String desprictServiceString,final int backBtnResId) {
            GameApp.instance().handler.post(new Runnable(){

                @Override
                public void run() {
                    // All four values come straight from the page script and are passed on
                    // unchanged.
                    new RechargeCenterPop(pop.ctx, payType, money, desprictServiceString, backBtnResId).show();
                }

            });

        }
        @JavascriptInterface
        @NotProguard
        public void goDice() {

            GameApp.instance().handler.post(new Runnable(){
                @Override
                public void run() {
                    Intent intent = new Intent(pop.ctx, DiceActivity.class);

                    // Unlike goRoom there is no fallback: a null ip starts nothing, and the port
                    // is passed on as returned, even when it is zero or negative.
                    int roomType = 21;
                    String ip = Common.getRoomIp(pop.ctx, roomType);
                    int port = Common.getRoomPort(roomType);
                    if (ip != null) {
                        intent.putExtra("ip", ip);
                        intent.putExtra("port", port);
                        pop.ctx.startActivity(intent);
                    }
                }

            });
        }

        @JavascriptInterface
        @NotProguard
        public void invite(){
            GameApp.instance().handler.post(new Runnable(){
                @Override
                public void run() {
                    new SettingPop(pop.ctx).show();
                }
            });
        }
    }

    boolean firstPage = true;
    /**
     * Message 0 hides the loading text and re-arms firstPage for the next navigation; message 1
     * shows it.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0)
            {
                firstPage = true;
                loadingView.setVisibility(View.GONE);
            }
            if(msg.what == 1)
            {
                loadingView.setVisibility(View.VISIBLE);
            }


        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.slq:
                // With canGoBack set, the button walks back through page history and closes the
                // popup only when no history is left.
                if (!canGoBack){

                    dismiss();
                }else if (webView.canGoBack()){
                    webView.goBack();
                }else {
                    dismiss();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void setWH() {

        // Fills the whole window in both directions.
        width = LayoutParams.MATCH_PARENT;
        height = LayoutParams.MATCH_PARENT;

    }

    @Override
    public void show() {
        // An empty or very short url such as "abc" is replaced by the default page address. The
        // values are joined into the query as they are.
        if(url==null||url.length()<5){
            String ps ="uid=" + SelfInfo.instance().getUID()
                    + "&name=" + SelfInfo.instance().name
                    + "&token=" + SelfInfo.instance().token
                    + "&vercode=" + DeviceInfo.instance().verCode
                    + "&unionid=" + DeviceInfo.instance().unionid
                    + "&pv=3";

            url=HttpConfig.WEB_ADDR + "/service/activity/yzdb?" + ps;
        }
        if(url.contains("canGoBack")){
            canGoBack = true;
        }
        if(url.length() > 0)
        {
            webView.loadUrl(url);
            super.show();
        }
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {

        // The gravity and offset arguments are ignored; the popup is always centred on the
        // activity's decor view.
        super.showAtLocation(Gravity.CENTER, 0, 0);
        pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Creates the CookieSyncManager for the context before clearing every cookie through
     * CookieManager.
     */
    public static void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }
}
