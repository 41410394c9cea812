/*
 * Checks the Templates screen under Robolectric against the fake host, which serves from a fresh
 * temporary folder installed before each test. It covers the rows and their images, picking a row
 * to download and crop, the prontos button, limpar emptying the image caches, and closing after
 * the exit animations. Images are put on the host with serve and screens are started with
 * Start.launch. Background work is awaited with idleUntil, which moves the main looper's clock
 * while ImageLoader's and AsyncTask's threads run.
 */
package org.welneto.gerarzueiras;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.welneto.gerarzueiras.host.TemplateHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesTest {
	@Rule
	public TemporaryFolder host = new TemporaryFolder();

	@Before
	public void serveFromHost() {
		TemplateHost.install(host.getRoot());
	}

	@Test
	public void opensWithOneRowPerLinkInOrder() throws Exception {
		// Row 0's link ends in 36093 and row 1's in 36092, as the image checks below rely on.
		File first = serve("36093", 0xFFD32F2F), second = serve("36092", 0xFF1976D2);
		// Frames wait for the clock, so the entry animations are still on their views.
		ShadowChoreographer.setPaused(true);
		Templates screen = Start.launch().get();
		assertSame(screen.rightin, screen.findViewById(R.id.Rl).getAnimation());
		assertSame(screen.fadein, screen.findViewById(R.id.rdois).getAnimation());
		assertNotNull(Templates.tracker);
		// 205 links, though only the served ones load: the others are not found, so their rows
		// stay blank.
		assertEquals(205, screen.list.getCount());
		// Both are awaited because the pool finishes the two downloads in any order.
		idleUntil(() -> rowImage(screen, 1) != null && rowImage(screen, 0) != null);
		// Compared with the decoded file, not the colour, since JPEG need not keep the colour
		// exact.
		assertTrue(rowImage(screen, 0).sameAs(BitmapFactory.decodeFile(first.getPath())));
		assertTrue(rowImage(screen, 1).sameAs(BitmapFactory.decodeFile(second.getPath())));
	}

	@Test
	public void pickDownloadsTheRowsImageThenCropsOrSaysWhoops() throws Exception {
		File image = new File(Environment.getExternalStorageDirectory(), "ImgZueiras/zueiras2.jpg");
		// With checkActivities on, starting an activity that nothing resolves throws, so a cropper
		// answering the CROP action with an image type is registered first; removing it below
		// takes the screen to its Whoops message.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName cropper = new ComponentName("com.android.camera", "com.android.camera.CropImage");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cropper);
		IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
		crop.addCategory(Intent.CATEGORY_DEFAULT);
		crop.addDataType("image/*");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cropper, crop);

		File served = serve("36092", 0xFF388E3C);
		Templates screen = Start.launch().get();
		screen.list.getChildAt(1).performClick();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading Image...", shadowOf(dialog).getMessage());
		// Finishing marks the end of the pick: the download is done and the crop started.
		idleUntil(screen::isFinishing);
		assertFalse(dialog.isShowing());
		// Byte for byte, so the picked image is saved as served and not re-encoded.
		assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(image.toPath()));
		IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(screen.PIC_CROP, started.requestCode);
		Intent cropIntent = started.intent;
		assertEquals("com.android.camera.action.CROP", cropIntent.getAction());
		assertEquals("image/*", cropIntent.getType());
		assertEquals(Uri.fromFile(image), cropIntent.getData());
		assertEquals(Uri.fromFile(image), cropIntent.getParcelableExtra("output"));
		assertEquals(1, cropIntent.getIntExtra("aspectX", 0));
		assertEquals(1, cropIntent.getIntExtra("aspectY", 0));
		assertEquals(512, cropIntent.getIntExtra("outputX", 0));
		assertEquals(512, cropIntent.getIntExtra("outputY", 0));

		// The screen is left and destroyed while the image still loads: the download's end is ignored.
		CountDownLatch left = new CountDownLatch(1), downloaded = new CountDownLatch(1);
		// Occupies AsyncTask's serial executor until left is counted down, so a task the next
		// click queues there cannot run before the screen is destroyed.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> awaitQuietly(left));
		ActivityController<Templates> leaving = Start.launch();
		leaving.get().list.getChildAt(1).performClick();
		ShadowDialog.getLatestDialog().cancel();
		leaving.pause().stop().destroy();
		left.countDown();
		// Queued behind the held work, so its countdown shows the executor has run all that came
		// before.
		AsyncTask.SERIAL_EXECUTOR.execute(downloaded::countDown);
		assertTrue(downloaded.await(10, TimeUnit.SECONDS));
		// Runs whatever the finished download posted; it must start no crop on the destroyed
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(leaving.get()).getNextStartedActivityForResult());

		// With no cropper left, the crop can't start; the screen still saves the image, shows a
		// Whoops toast and finishes.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(cropper);
		served = serve("36093", 0xFF7B1FA2);
		screen = Start.launch().get();
		screen.list.getChildAt(0).performClick();
		idleUntil(screen::isFinishing);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Whoops"));
		assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(image.toPath()));

		// A link that the host doesn't serve: a message, no crop, and the screen stays for another pick.
		Templates failed = Start.launch().get();
		failed.list.getChildAt(2).performClick();
		// Row 2's link has no file on the host, so its download fails.
		idleUntil(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
		assertFalse(failed.isFinishing());
		assertNull(shadowOf(failed).getNextStartedActivityForResult());
	}

	@Test
	public void prontosOpensTheAppOrItsStorePage() throws Exception {
		Templates screen = Start.launch().get();
		// No app with that package is known yet, so the screen opens the store link instead.
		screen.btprontos.performClick();
		assertEquals("Install app", ShadowToast.getTextOfLatestToast());
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=org.welneto.mememania"), store.getData());

		// A launcher activity for the package makes the same click open the app.
		ComponentName app = new ComponentName("org.welneto.mememania", "org.welneto.mememania.Main");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, launcher);
		screen.btprontos.performClick();
		assertEquals("Abrindo App", ShadowToast.getTextOfLatestToast());
		assertEquals(app, shadowOf(screen).getNextStartedActivity().getComponent());
	}

	@Test
	public void limparMakesTheRecreatedScreenFetchImagesAgain() throws Exception {
		File served = serve("36093", 0xFFD32F2F);
		Bitmap old = BitmapFactory.decodeFile(served.getPath());
		ActivityController<Templates> controller = Start.launch();
		idleUntil(() -> rowImage(controller.get(), 0) != null);
		// Overwrites the served file; the disk cache still holds the first download.
		serve("36093", 0xFF1976D2);
		Bitmap fresh = BitmapFactory.decodeFile(served.getPath());

		// recreate builds a new screen and loader with an empty memory cache, which falls back to
		// the disk file and so shows the old image.
		controller.recreate();
		idleUntil(() -> rowImage(controller.get(), 0) != null);
		assertTrue(rowImage(controller.get(), 0).sameAs(old));

		Templates before = controller.get();
		// limpar empties both caches and brings a new screen, which must fetch row 0 again and get
		// the new image.
		before.btlimp.performClick();
		idleUntil(() -> controller.get() != before && rowImage(controller.get(), 0) != null);
		assertTrue(rowImage(controller.get(), 0).sameAs(fresh));
	}

	@Test
	public void backOrATouchOutsideClosesAfterTheExitAnimations() throws Exception {
		Templates screen = Start.launch().get(), touched = Start.launch().get();
		// Frames then wait for the clock, so it moves on only as far as the test says.
		ShadowChoreographer.setPaused(true);
		screen.onBackPressed();
		assertClosesAfterExitAnimations(screen);

		int[] outside = new int[2];
		touched.findViewById(R.id.rdois).getLocationInWindow(outside);
		// A press 2 px right of and below rdois's top-left corner in window coordinates, e.g. (2,
		// 102) for a corner at (0, 100), which the screen takes as outside.
		touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, outside[0] + 2, outside[1] + 2, 0));
		assertClosesAfterExitAnimations(touched);
	}

	private void assertClosesAfterExitAnimations(Templates screen) {
		assertSame(screen.leftout, screen.findViewById(R.id.Rl).getAnimation());
		assertSame(screen.fadeout, screen.findViewById(R.id.rdois).getAnimation());
		// The exit animations last 300 ms: the screen is still open at 299 ms and finishing one
		// millisecond later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
		assertFalse(screen.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(screen.isFinishing());
	}

	/** Puts a plain image in one colour on the host, as the file for the link ending in resid. */
	private File serve(String resid, int color) throws Exception {
		// The name TemplateHost looks up: the link's resid number plus .jpg.
		File file = new File(host.getRoot(), resid + ".jpg");
		// Small and in one colour, so images served in different colours differ under sameAs.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	private static Bitmap rowImage(Templates screen, int row) {
		View view = screen.list.getChildAt(row);
		// Null until the row exists and its image is set, so callers can poll it.
		BitmapDrawable image = view == null ? null : (BitmapDrawable) ((ImageView) view.findViewById(R.id.image)).getDrawable();
		return image == null ? null : image.getBitmap();
	}

	private static void awaitQuietly(CountDownLatch latch) {
		try {
			latch.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		Start.idleUntil(done);
	}
}
