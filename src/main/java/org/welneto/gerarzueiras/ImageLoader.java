/*
 * displayImage answers a memory hit at once. On a miss it queues getBitmap on a pool of five
 * threads that all loaders share, and posts the result back through a Handler on the thread that
 * built the loader, so memoryCache is only touched there. getBitmap downloads to the disk cache
 * once per link and decodes from that file.
 */
package org.welneto.gerarzueiras;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches images from links in the background and shows them in ImageViews. Fetched images are kept
 * in memory and in the app's cache directory, so a new loader (a recreated screen) reuses them
 * until clearCache() empties both.
 */
public class ImageLoader {
	private static ExecutorService executor = Executors.newFixedThreadPool(5);
	private Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();
	private Handler handler = new Handler();
	private File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = context.getCacheDir();
	}

	public void displayImage(final String url, final ImageView imageView) {
		// A recycled row may still be waiting for an older link: the tag says which one it shows.
		imageView.setTag(url);
		// Sets null on a miss, clearing a recycled row's old image until its own arrives.
		imageView.setImageBitmap(memoryCache.get(url));
		if (memoryCache.containsKey(url))
			return;
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				handler.post(new Runnable() {
					public void run() {
						// Failures are not cached, so the next displayImage for the link tries
						// again.
						if (bitmap == null)
							return;
						memoryCache.put(url, bitmap);
						if (url.equals(imageView.getTag()))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	/** The cached copy of url's image, fetched first when the cache has none; null if it fails. */
	private Bitmap getBitmap(String url) {
		// Named by the link's hash code, so a later loader finds the file an earlier one wrote.
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!f.exists()) {
				try (InputStream input = new URL(url).openStream(); OutputStream output = new FileOutputStream(f)) {
					byte data[] = new byte[1024];
					int count;
					while ((count = input.read(data)) != -1)
						output.write(data, 0, count);
				}
			}
			return BitmapFactory.decodeFile(f.getPath());
		} catch (Exception e) {
			// Removes a partly written file, so the next call downloads again instead of decoding
			// it.
			f.delete();
			return null;
		}
	}

	public void clearCache() {
		memoryCache.clear();
		File[] files = cacheDir.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}
}
