/*
 * Runs the app as a user would see it. TemplateHost answers the image links, and launch sets up
 * whatever activity the manifest names as launcher. idleUntil lets ImageLoader's threads fetch
 * while the paused main looper is moved on, so their posted results reach the rows; the window is
 * then drawn into a bitmap and written as a PNG. TemplatesTest reuses launch and idleUntil.
 */
package org.welneto.gerarzueiras;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.welneto.gerarzueiras.host.TemplateHost;

/**
 * The start, not a test: launches the screen from the manifest's launcher intent under Robolectric,
 * with the links served from stubs/templates, waits for the visible rows' images and saves a picture
 * of the screen as target/templates.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		TemplateHost.install(new File("stubs/templates"));
		Activity screen = launch().get();
		final ListView list = screen.findViewById(R.id.list);
		idleUntil(new BooleanSupplier() {
			public boolean getAsBoolean() {
				// Only row 0 is awaited, so other rows may still be blank in the picture.
				return ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() != null;
			}
		});
		View window = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/templates.png"));
	}

	/** Starts the activity that the manifest's launcher intent names, as Android would. */
	@SuppressWarnings("unchecked")
	static ActivityController<Templates> launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> activity = Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible, so its list is
		// laid out when this returns.
		return Robolectric.buildActivity((Class<Templates>) activity, intent).setup();
	}

	/** Moves the main looper's clock on, while background work goes on, until done holds (10 s at most). */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 1000 rounds of 10 ms give the 10 s cap; the sleep gives pool threads real time, and
		// idleFor runs what they posted to the looper.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}
}
