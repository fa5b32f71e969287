/*
 * Launches MainActivity through the package's launcher intent, then prints the URL its WebView
 * loaded and the title of the latest dialog. It then draws the activity window with that dialog
 * centred over it into target/launch.png. It asserts nothing, and NATIVE graphics mode lets the
 * drawing produce real pixels.
 */
package belteria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import csid.belteria.R;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app from its launcher intent in Robolectric; not a test: mvn -B -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		System.out.println("WebView loads: " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
		// The lines below dereference this dialog, so the run expects MainActivity to have shown
		// at least one dialog at launch.
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("Dialog shown: " + shadowOf(dialog).getTitle());
		View window = activity.getWindow().getDecorView(), dialogWindow = dialog.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		window.draw(canvas);
		// Moves the origin so the dialog lands centred: with a 480x800 window and a 300x200 dialog
		// it is drawn at (90, 300).
		canvas.translate((window.getWidth() - dialogWindow.getWidth()) / 2f, (window.getHeight() - dialogWindow.getHeight()) / 2f);
		dialogWindow.draw(canvas);
		// The relative path resolves against the working directory, which under Maven is the
		// module root.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
