// Stand-in for the host that the template links point at, which can't be reached here. Installed
// as the https handler for that host only: a link is answered from the folder given to install(),
// with the image file named by the number at the end of the link's resid, and its Content-Length;
// a link with no such file is not found. Every other https address goes to the JDK's own handler.
package org.welneto.gerarzueiras.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateHost extends URLStreamHandler implements URLStreamHandlerFactory {
	private static final String HOST = "onedrive.live.com";
	private static final String FOLDER = "templatehost.folder";
	private static final Pattern RESID = Pattern.compile("resid=[^&]*!(\\d+)");
	private static final URL JDK;

	static {
		try {
			JDK = new URL("https://localhost/");
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Serves the links from folder; the folder may be changed by a later call. */
	public static void install(File folder) {
		// The JVM takes one factory only, and the property is JVM-wide where this class may not be.
		boolean first = System.getProperty(FOLDER) == null;
		System.setProperty(FOLDER, folder.getAbsolutePath());
		if (first)
			URL.setURLStreamHandlerFactory(new TemplateHost());
	}

	public URLStreamHandler createURLStreamHandler(String protocol) {
		return "https".equals(protocol) ? this : null;
	}

	protected URLConnection openConnection(URL u) throws IOException {
		if (!HOST.equals(u.getHost()))
			return new URL(JDK, u.toString()).openConnection();
		Matcher m = RESID.matcher(u.getQuery() == null ? "" : u.getQuery());
		final File file = new File(System.getProperty(FOLDER), (m.find() ? m.group(1) : "none") + ".jpg");
		return new URLConnection(u) {
			public void connect() {
				// Connects to nothing; the file is opened only in getInputStream, where a missing
				// one throws FileNotFoundException, much as a 404 does over HTTP.
				connected = true;
			}

			public String getHeaderField(String name) {
				// Only Content-Length is answered; content type and all other headers are null,
				// unlike an HTTP response.
				return "content-length".equalsIgnoreCase(name) && file.isFile() ? String.valueOf(file.length()) : null;
			}

			public InputStream getInputStream() throws IOException {
				return new FileInputStream(file);
			}
		};
	}
}
