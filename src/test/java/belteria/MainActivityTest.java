/*
 * Robolectric tests that drive MainActivity from outside. Each test builds a fresh activity and
 * clicks views or dialog buttons. It then checks the URL the WebView last loaded, the next intent
 * started on the application, the dialogs shown (found by title), or stored preferences. The
 * WebView and chrome clients are taken from the WebView shadow and called directly to test link
 * routing, geolocation prompts and progress handling.
 */
package belteria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import csid.belteria.R;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private MainActivity activity;
	private WebView wb;

	/**
	 * setup runs the activity through create, start and resume, so dialogs shown at startup are
	 * already recorded when this returns.
	 */
	private void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		wb = activity.findViewById(R.id.webView1);
	}

	private String loaded() {
		return shadowOf(wb).getLastLoadedUrl();
	}

	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Matches on title text and returns null when no shown dialog has it, which lets tests assert
	 * that a dialog did not appear. String.valueOf turns a null title into "null", so equals never
	 * receives null.
	 */
	private static Dialog dialog(String title) {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (title.equals(String.valueOf(shadowOf(d).getTitle()))) return d;
		return null;
	}

	/**
	 * Clicks a dialog button and also checks that the click dismissed the dialog.
	 */
	private void click(Dialog d, int button) {
		d.findViewById(button).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void startLoadsHomePage() {
		start();
		assertEquals(MainActivity.webURL, loaded());
		assertNull(dialog("Alerta"));
	}

	@Test
	public void noNetworkAlertFinishes() {
		// A null active network makes the start treat the device as offline, which brings up the
		// "Alerta" dialog.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		start();
		dialog("Alerta").findViewById(R.id.okbutton2).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstRunInstallOpensLayarOnce() {
		start();
		click(dialog("CityGuide"), R.id.installbutton);
		assertEquals(MainActivity.webLayar, started().getDataString());
		// Install stores useAR as true in the PREFERENCE preferences, and after that a second
		// start shows no CityGuide dialog.
		assertTrue(app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("useAR", false));
		// Clears the recorded dialogs so the lookup below sees only what the second start shows.
		ShadowDialog.reset();
		start();
		assertNull(dialog("CityGuide"));
	}

	@Test
	public void firstRunOkThenCercaDeMiStartsAR() {
		start();
		click(dialog("CityGuide"), R.id.okbutton);
		activity.findViewById(R.id.menubut1).performClick();
		assertEquals(ARActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void firstRunCancelThenCercaDeMiLoadsMap() {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLongitude(-66.1);
		here.setLatitude(18.4);
		LocationManager lm = app.getSystemService(LocationManager.class);
		// Seeds a network-provider fix so the map URL can carry coordinates, and longitude -66.1
		// and latitude 18.4 then appear as the URL suffix.
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		start();
		click(dialog("CityGuide"), R.id.cancelbutton);
		View cercaDeMi = activity.findViewById(R.id.menubut1);
		cercaDeMi.performClick();
		assertTrue(loaded(), loaded().endsWith("&MapLongitud=-66.1&MapLatitud=18.4"));
		// After Cancel, the button loads a page and starts no activity.
		assertNull(started());
		// With no known location, the button falls back to the plain webCercaDeMi page.
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		cercaDeMi.performClick();
		assertEquals(MainActivity.webCercaDeMi, loaded());
	}

	@Test
	public void menuButtonsLoadTheirPages() {
		start();
		activity.findViewById(R.id.menubut3).performClick();
		assertEquals(MainActivity.webCupones, loaded());
		assertEquals("true", Uri.parse(loaded()).getQueryParameter("imapp"));
		activity.findViewById(R.id.menubut4).performClick();
		assertEquals(MainActivity.webTours, loaded());
		activity.findViewById(R.id.menubut2).performClick();
		assertEquals(MainActivity.webURL, loaded());
	}

	@Test
	public void linksGoToTheirApps() {
		start();
		WebViewClient client = shadowOf(wb).getWebViewClient();
		// A true result means the client handled the URL itself: tel: and layar: links become VIEW
		// intents, while the https link loads in the same WebView.
		assertTrue(client.shouldOverrideUrlLoading(wb, "tel:5551234"));
		assertEquals("tel:5551234", started().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(wb, "layar://cityguide"));
		assertEquals("layar://cityguide", started().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(wb, "https://www.cityguide.example/a"));
		assertEquals("https://www.cityguide.example/a", loaded());
		shadowOf(app).checkActivities(true);
		client.shouldOverrideUrlLoading(wb, "mailto:info@cityguide.example");
		assertEquals(MainActivity.webURL, loaded());
		client.shouldOverrideUrlLoading(wb, "layar://cityguide");
		assertEquals(MainActivity.webLayar, loaded());
	}

	@Test
	public void geolocationOnlyForOwnSiteAndNotRetained() {
		start();
		List<Boolean> answers = new ArrayList<>();
		// Each prompt appends its allow and retain flags, so the list holds two entries per call,
		// in call order.
		GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.addAll(Arrays.asList(allow, retain));
		WebChromeClient chrome = shadowOf(wb).getWebChromeClient();
		// An upper-case host still counts as the app's own site and is allowed but not retained,
		// while the other origin is denied and not retained either.
		chrome.onGeolocationPermissionsShowPrompt("http://WWW.cityguide.example/", callback);
		chrome.onGeolocationPermissionsShowPrompt("http://other.example/", callback);
		assertEquals(Arrays.asList(true, false, false, false), answers);
	}

	@Test
	public void progressBlocksClicksUntilLoaded() {
		start();
		View bar = activity.findViewById(R.id.progressBar1);
		WebChromeClient chrome = shadowOf(wb).getWebChromeClient();
		// Below 100 the bar shows and the WebView stops taking clicks, and at 100 both are
		// restored.
		chrome.onProgressChanged(wb, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertFalse(wb.isClickable());
		chrome.onProgressChanged(wb, 100);
		assertEquals(View.GONE, bar.getVisibility());
		assertTrue(wb.isClickable());
	}

	@Test
	public void backKeyFinishesAndExits() {
		start();
		// This security manager permits everything except System.exit, which it turns into an
		// exception, so the test JVM survives and the exit status can be checked.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("no System.exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removing it in finally keeps later tests from running under it.
			System.setSecurityManager(null);
		}
		// The back key is expected to finish the activity as well as exit.
		assertTrue(activity.isFinishing());
	}
}
