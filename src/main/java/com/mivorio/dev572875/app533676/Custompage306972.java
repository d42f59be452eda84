/*
 * Shows one page in a WebView inside an ActionBarSherlock activity. In onCreate it loads either an
 * asset page named by the NAVIGATION_PAGE intent extra, the state saved by onSaveInstanceState, or
 * a URL from the string resources. The lifecycle callbacks keep the WebView, cookie syncing and
 * the shared helpers in step, and SessionTracker.init runs in onCreate before start in onStart and
 * stop in onStop. The refresh menu item reloads the page and, once onCreateOptionsMenu has stored
 * it, can show a spinner through showProgress and hideProgress. BACK walks the WebView's history
 * before leaving the activity.
 */
package com.mivorio.dev572875.app533676;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage306972 extends SherlockActivity {
	
  /**
   * Static, so one ListProvider serves every instance of this activity; onCreate asks it for the
   * "list" entry when building the action bar.
   */
  private static ListProvider listProvider = new ListProvider();
  WebView webView;
  /**
   * -1 means not yet chosen; onCreate resolves it once through ActionBarHelper, and onStart, which
   * runs later, reuses the result.
   */
  int actionBarStyle = -1;
  private int savedIndex = -1;

  boolean autoLoad = true;
  boolean progressVisible = false;
  /**
   * Read only in onCreate, so it has to be set before then to take effect.
   */
  boolean geolocationEnabled = false;
  /**
   * Drives four settings together: built-in zoom controls, zoom support, overview mode and wide
   * viewport.
   */
  private boolean zoomEnabled = true;

  // Invoke a no-argument WebView method (onPause or onResume) by name, ignoring failures
  private void invokeWebViewMethod(String methodName) {
    // webView is null until onCreate assigns it, so a call made before then does nothing.
    if (webView != null) {
      try{
        // getMethod finds only public methods; if WebView lacks this one on the running platform,
        // the caught exception leaves the call as a no-op.
        Method method = WebView.class.getMethod(methodName);
        method.invoke(webView);
      } catch (NoSuchMethodException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
        }
    }
  }

  /**
   * Null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing before the
   * menu exists.
   */
  private MenuItem refreshItem;

  /**
   * Swaps the refresh icon for an indeterminate progress layout; hideProgress puts the icon back
   * by clearing the action view.
   */
  protected final void showProgress() {
    if(refreshItem != null) {
      refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
  }

  protected final void hideProgress() {
    if(refreshItem != null) {
      refreshItem.setActionView(null);
    }
  }  

    @Override
    public void onBackPressed() {
    	// Runs only when onKeyDown passed BACK on to super, that is when the WebView had no page
    	// to go back to; the helper is told before super closes the activity.
    	ActivityHelper.onBackPressed(this);
    	super.onBackPressed();
    }
    
    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load LayoutCustompage306972
        setContentView(R.layout.custompage306972);

		SessionTracker.init(this);
      
    	// Keeps a style that was set before onCreate and looks one up only while the field still
    	// holds -1.
    	if (actionBarStyle == -1)
    		actionBarStyle = ActionBarHelper.getActionBarStyle(this);

    	ActionBar actionBar = getSupportActionBar();    
    	if (actionBar != null) {
	    	ActionBarHelper.setupActionBar(actionBar, false, listProvider.get(this, "list"));
    		ActionBarHelper.applyStyle(this, actionBar, actionBarStyle);
    	}
    	
  		// Must run before onResume and onPause call CookieSyncManager.getInstance.
  		CookieSyncManager.createInstance(this);
  		
    	// Fill view with WebView contents
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Custompage306972ChromeClient(this));
        if (geolocationEnabled)
        	webView.getSettings().setGeolocationEnabled(true);
        
        webView.setWebViewClient(new Custompage306972ViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true); // Access HTML5 JavaScript Apps
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // Access HTML5 JavaScript Apps
        webView.getSettings().setLightTouchEnabled(true); // So we can touch objects without them having to have focus first
        webView.getSettings().setDatabaseEnabled(true); // Enable offline HTML5 SQLite Databases
        // For a package name p this gives /data/data/p/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true); // Enable offline HTML5 DOM Storage
        // The SDK_INT check means plugins are switched on only above ECLAIR_MR1 (API 7), so from
        // API 8 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
          webView.getSettings().setPluginState(WebSettings.PluginState.ON); // Enable plugins

        webView.getSettings().setBuiltInZoomControls(zoomEnabled); // Enable zoom control
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled); // Fit web page on screen
        webView.getSettings().setUseWideViewPort(zoomEnabled); // Fit web page on screen
        webView.setDownloadListener(new Custompage306972DownloadListener(this));

        String urlToLoad = "";    
        Intent intent = getIntent();
        if (intent != null)
        	urlToLoad = intent.getStringExtra("com.mivorio.dev572875.app533676.NAVIGATION_PAGE");
        // A non-empty extra wins over saved state, so a recreated activity started with the extra
        // reloads the asset page rather than restoring its history.
        if (!(urlToLoad == null || urlToLoad.equals("")))
        {
          urlToLoad = "file:///android_asset/Custompage306972" + urlToLoad;
          webView.loadUrl(urlToLoad);
        }
        else if (savedInstanceState != null)
        	webView.restoreState(savedInstanceState);
        else
		  webView.loadUrl(getString(R.string.Custompage306972_webview_content));

    	ActivityHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
    	StartupHelper.onActivityCreated(this);
    }
    
    /**
     * Id 0 is built by DialogHelper; any other id is left to the base class. onPrepareDialog
     * refreshes the same dialog each time it is shown.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
            case 0:
                dialog = DialogHelper.createDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }
    
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getSupportMenuInflater();
    	inflater.inflate(R.menu.webview_options_menu, menu);

    	// Update menu options
    	ActionBarHelper.updateMenu(inflater, menu);
    	refreshItem = menu.findItem(R.id.refresh);

        // Restores the spinner when loading was flagged before the menu existed.
        if (progressVisible)
          showProgress();

    	
    	return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected void onDestroy() {
    	ActivityHelper.onActivityDestroyed(this);
    	super.onDestroy();
    }

    // Capture BACK button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Consumes BACK while the WebView has history; otherwise super handles it and
        // onBackPressed follows.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
    	
    	switch (item.getItemId()) {
        case R.id.refresh:
          if (webView != null)
            webView.reload();
          // Reported as handled even when there is no WebView to reload.
          handled = true;
          break;
        default:
           // Items not handled here go first to ActionBarHelper, then to the base class if the
           // helper declines them.
           handled = ActionBarHelper.handleMenuItem(this, item);
           if (!handled)
           {
            handled = super.onOptionsItemSelected(item);
           }
        }
    	return handled;
    }

    @Override
    protected void onPause() {
    	// The helper is told before super.onPause; onResume does the reverse order, calling super
    	// first and the helper last.
    	ActivityHelper.onActivityPaused(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if(id == 0) {
			DialogHelper.prepareDialog(dialog);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        // Enable cookies in WebView
        CookieSyncManager.getInstance().startSync();
       	ActivityHelper.onActivityResumed(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	// The base state is saved first, and the WebView then writes its history into the same
    	// Bundle that onCreate receives.
    	super.onSaveInstanceState(outState);
    	// The WebView's state is read back in onCreate only when no navigation extra is given.
    	webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActivityHelper.onActivityStarted(this);
        
        ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarStyle);
        // Pairs with SessionTracker.stop in onStop, so each visible period is tracked as one
        // "Custom Page" session.
        SessionTracker.start(this, "Custom Page");
        
      }

    @Override
    protected void onStop() {
        super.onStop();

        ActivityHelper.onActivityStopped(this);
        SessionTracker.stop(this);
    }
}
