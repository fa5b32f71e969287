package belteria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import csid.belteria.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ARActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds a fully set-up activity, types the words and clicks search, so the click handler's
	 * startActivity call is recorded by the application shadow.
	 */
	private ARActivity search(String words) {
		ARActivity activity = Robolectric.buildActivity(ARActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.searchText)).setText(words);
		activity.findViewById(R.id.search_button).performClick();
		return activity;
	}

	@Test
	public void searchOpensLayarWithTheWords() {
		search("museo arte");
		assertEquals("layar://cityguide/?action=refresh&SEARCHBOX=museo%20arte",
				shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void searchWithoutLayarOpensWebLayar() {
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.webLayar));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(app).checkActivities(true);
		search("playa");
		assertEquals(MainActivity.webLayar, shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void backButtonFinishes() {
		ARActivity activity = Robolectric.buildActivity(ARActivity.class).setup().get();
		activity.findViewById(R.id.backButton).performClick();
		assertTrue(activity.isFinishing());
	}
}
