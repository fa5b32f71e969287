/*
 * Hosts a city-guide website inside a WebView and adds native menu buttons that load fixed pages
 * of that site. On creation it warns when no network is active, shows a one-time dialog that
 * stores the "useAR" choice in the "PREFERENCE" shared preferences, and then sets up and loads the
 * home page. GoCercaDeMi reads that choice to either start ARActivity or load a map page built
 * from the last known network location. GeoWebViewClient sends mailto, tel, market and layar links
 * to external apps and keeps http and https pages in the WebView. Geolocation is granted only to
 * the home page's host.
 */
package belteria;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import csid.belteria.R;

public class MainActivity extends Activity {

	/**
	 * Besides being the start page, this URL supplies the only host granted geolocation, and it is
	 * reloaded whenever an external link cannot be opened.
	 */
	static final String webURL = "http://www.cityguide.example/mobile5/home.aspx?imapp=true";
	/**
	 * Opened externally by the install button, and loaded in the WebView when a layar: link has no
	 * handling app.
	 */
	static final String webLayar = "http://app.lk/getlayar"; 
	static final String webCercaDeMi="http://www.cityguide.example/Mobile5/Map.aspx?imapp=true";
	static final String webCupones="http://www.cityguide.example/Mobile5/Results.aspx?nombre=Cupones&ciudad=%20&imapp=true";
	static final String webTours="http://www.cityguide.example/Mobile5/tour.aspx?imapp=true";
	ProgressBar progressBar;
	WebView wb;
	/**
	 * Assigned only in GoCercaDeMi, on the non-AR path.
	 */
	private LocationManager locmgr = null;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Request progress bar
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_main);
		// The alert does not stop onCreate; the page still loads behind it, and only its OK button
		// finishes the activity.
		if(!isNetworkAvailable()){
			final Dialog myDialog2 = new Dialog(this);
			myDialog2.setOwnerActivity(this);
			myDialog2.setContentView(R.layout.network_alert_layout);
			myDialog2.setTitle("Alerta");
			myDialog2.show();
			Button myOKButton2 = (Button) myDialog2.findViewById(R.id.okbutton2);
			myOKButton2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		}

		// Runs after the network alert, so on a first start without network both dialogs can be
		// open at once.
		HandleFirstLoad();

		// Show progress bar
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);

		wb = (WebView) findViewById(R.id.webView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		wb.getSettings().setJavaScriptEnabled(true);
		wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		wb.loadUrl(webURL);
		wb.setPadding(0, 0, 0, 0);

		// Viewport and zoom settings
		wb.getSettings().setLoadWithOverviewMode(false);
		wb.getSettings().setUseWideViewPort(true);
		wb.getSettings().setSupportZoom(false);
		wb.getSettings().setBuiltInZoomControls(true);
	
		wb.getSettings().setGeolocationEnabled(true);
		wb.setWebChromeClient(new GeoWebChromeClient());
		wb.setWebViewClient(new GeoWebViewClient());
		
		// Hide progress bar once loading completes
		wb.setWebChromeClient(new GeoWebChromeClient() {
			// The WebView stays unclickable for every progress value below 100; the bar hides and
			// clicks return only at exactly 100.
			public void onProgressChanged(WebView view, int progress) {
				MainActivity.this.progressBar.setVisibility(View.VISIBLE);
				MainActivity.this.wb.setClickable(false);
				if (progress == 100) {
					MainActivity.this.progressBar.setVisibility(View.GONE);
					MainActivity.this.wb.setClickable(true);
				}
			}
		});
	
	}
	
    private boolean isNetworkAvailable() {
    	ConnectivityManager connectivityManager 
          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	// Any active network counts, whether or not it is actually connected.
    	return activeNetworkInfo != null;
    }

	public void HandleFirstLoad (){
		// The default of true makes a missing key count as a first run.
		boolean firstrun = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("firstrun", true);
		if (firstrun){
			final Dialog myDialog = new Dialog(this);
			myDialog.setOwnerActivity(this);
			myDialog.setContentView(R.layout.alert_layout);
			myDialog.setTitle("CityGuide");
			myDialog.show();	
			final Button myOKButton = (Button) myDialog.findViewById(R.id.okbutton);
			final Button myInstallButton = (Button) myDialog.findViewById(R.id.installbutton);
			final Button myCancelButton = (Button) myDialog.findViewById(R.id.cancelbutton);
			myOKButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getSharedPreferences("PREFERENCE", MODE_PRIVATE)
					.edit()
					.putBoolean("useAR", true)
					.commit();
					myDialog.dismiss();
				}
			});
			myCancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getSharedPreferences("PREFERENCE", MODE_PRIVATE)
					.edit()
					.putBoolean("useAR", false)
					.commit();
					myDialog.dismiss();
				}
			});
			myInstallButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getSharedPreferences("PREFERENCE", MODE_PRIVATE)
					.edit()
					.putBoolean("useAR", true)
					.commit();
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webLayar));
					startActivity(intent);
					myDialog.dismiss();
				}
			});
			// Written right after show() returns, before any button is pressed, so closing the
			// dialog any other way still prevents it from showing again.
			getSharedPreferences("PREFERENCE", MODE_PRIVATE)
			.edit()
			.putBoolean("firstrun", false)
			.commit();
		}
	}
	
	public class GeoWebChromeClient extends WebChromeClient {
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			// Grant geolocation only to the app's own site, without remembering it
			String host = origin == null ? null : Uri.parse(origin).getHost();
			String appHost = Uri.parse(webURL).getHost();
			boolean allow = host != null && host.equalsIgnoreCase(appHost);
			// The last argument false means the decision is not retained, so the prompt is asked
			// again on later requests.
			callback.invoke(origin, allow, false);
		}
	}
		
	public class GeoWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(
					url.startsWith("mailto:") || 
					url.startsWith("tel:") || 
					url.startsWith("market:")) {
				
				try {
				    // startActivity throws when no app handles the scheme, and the catch then
				    // returns the WebView to the home page.
				    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				    startActivity(intent);

				} catch (Exception e) {
					wb.loadUrl(webURL);
				}
				return true;
			}

			if(url.startsWith("layar:")) {
				
				try {
				    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				    startActivity(intent);

				} catch (Exception e) {
					wb.loadUrl(webLayar);
				}
				return true;
			}

			if(url.startsWith("http:") || 
					url.startsWith("https:") || 
					url.startsWith("mailto:")) {

					wb.loadUrl(url);
				return true;
			}

			// Links with any other scheme are swallowed: returning true stops the WebView from
			// loading them.
			return true;
		}
	}

	public void GoCercaDeMi(View v){
		// Defaults to true, so AR is used when the first-run dialog was never answered.
		boolean startAR= getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("useAR", true);
		if (startAR){
			Intent i = new Intent (this,ARActivity.class);
			startActivity(i);
		}
		else {
			locmgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// This returns null when the network provider has no cached fix, and the plain map
			// page is shown instead.
			Location location = locmgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

			if (location == null) {
				wb.loadUrl(webCercaDeMi);
				return;
			}
			// The doubles are concatenated directly, for example longitude -66.1 and latitude 18.4
			// give "&MapLongitud=-66.1&MapLatitud=18.4".
			wb.loadUrl("http://www.cityguide.example/Mobile5/Map.aspx?imapp=true&idioma=es&MapLongitud="+location.getLongitude()+"&MapLatitud="+ location.getLatitude());
		}
	}
	/**
	 * Each Go method takes and ignores a View, the signature Android requires of a layout onClick
	 * handler.
	 */
	public void GoNegocios(View v){
		wb.loadUrl(webURL);
	}
	public void GoCartelera(View v){
		wb.loadUrl(webCupones);
	}
	public void GoDeInteres(View v){
		wb.loadUrl(webTours);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating a menu leaves the options menu empty.
		return true;
	}
	//If back key is clicked the activity finishes
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never steps through WebView history; it always ends the activity and the process.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();  
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the WebView history across recreation, and onRestoreInstanceState puts it back
		// after onCreate has already started loading the home page.
		wb.saveState(outState); 
	}
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		wb.restoreState(savedInstanceState); 
	}
}
