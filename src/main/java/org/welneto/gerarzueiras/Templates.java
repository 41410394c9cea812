/*
 * Shows a list of downloadable template images. On a pick, it downloads that image to one fixed
 * file on external storage and passes the file to a crop activity. onCreate plays the entry
 * animations, sets up analytics, builds AdapterTemplates over the links array and wires two
 * buttons: one opens or offers another app, the other clears the adapter's image cache and
 * restarts the screen. onItemClick starts a DownloadFileAsync: onPreExecute shows a managed
 * progress dialog, doInBackground streams the bytes into ImgZueiras/zueiras2.jpg, and
 * onPostExecute either shows an error toast or calls performCrop. Back presses and touches play
 * the exit animations and finish the screen 300 ms later, and onDestroy cancels the latest
 * download.
 */
package org.welneto.gerarzueiras;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Templates extends Activity implements Animation.AnimationListener {
	private static final int RESULT_LOAD_IMAGE = 1;
	final int CAMERA_CAPTURE=1;
	/**
	 * Request code passed with the crop intent in performCrop.
	 */
	final int PIC_CROP=2;
/**
 * Download URLs, one per list row. AdapterTemplates receives this array and onItemClick indexes it
 * with the clicked row's position, so the order here is the order of the list. Reordering, adding
 * or removing entries changes which image each row fetches.
 */
private String[] links={
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36093&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36092&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36091&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36090&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36089&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36088&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36087&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36086&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36085&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36084&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36083&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36082&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36081&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36079&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36080&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36078&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36077&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36076&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36075&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36074&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36073&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36072&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36071&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36070&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36069&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36068&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36067&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36066&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36065&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36064&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36063&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36062&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36060&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36059&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36058&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36057&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36056&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36053&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36055&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36054&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36061&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36052&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36051&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36048&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36049&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36047&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36045&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36046&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36043&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36044&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36050&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36042&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36039&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36041&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36040&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36037&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36038&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36036&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36035&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36034&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36032&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36033&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36030&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36031&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36029&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36028&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36027&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36025&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36024&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36026&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36023&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36022&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36021&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36020&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36019&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36018&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36017&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36015&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36014&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36013&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36012&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36016&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36010&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36011&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36008&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36009&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36007&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36006&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36005&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36004&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36003&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36002&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36001&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35999&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35998&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36000&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35997&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35996&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35995&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35994&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35991&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35993&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35992&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35990&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35989&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35987&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35988&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35986&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35984&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35983&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35982&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35981&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35980&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35979&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35978&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35976&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35977&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35975&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35972&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35973&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35971&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35969&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35966&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35967&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35970&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35964&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35968&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35965&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35963&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35962&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35958&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35961&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35957&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35960&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35959&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35954&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35956&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35953&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35955&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35951&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35952&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35950&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35949&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35945&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35948&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35946&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35944&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35943&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35941&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35947&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35940&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35942&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35939&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35938&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35936&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35934&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35937&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35935&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35933&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35931&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35932&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35928&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35929&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35926&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35925&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35927&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35930&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35923&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35922&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35920&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35919&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35918&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35917&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35916&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35915&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35913&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35914&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35921&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35912&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35911&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35910&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35908&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35909&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35907&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35906&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35905&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35901&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35903&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35900&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35899&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35902&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35898&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35897&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35896&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35895&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35894&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35893&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35892&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35891&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35887&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35890&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35888&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!35889&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36095&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg",
"https://onedrive.live.com/download?resid=64F4D47DFC13981B!36094&authkey=!PLACEHOLDER_AUTHKEY&v=3&ithint=photo%2cjpg"
	};
	/**
	 * Built once per onCreate over links. The btlimp button clears its imageLoader cache.
	 */
	AdapterTemplates adapter;
	/**
	 * btprontos opens or offers another app; btlimp clears the image cache and restarts this
	 * screen.
	 */
	Button btprontos,btlimp;
	/**
	 * All four are loaded in onCreate with this activity as listener. rightin and fadein play on
	 * entry; leftout and fadeout play on exit, from either a back press or a touch.
	 */
	Animation fadein,fadeout,rightin,leftout;
	/**
	 * Shows the rows built by adapter. It is detached with setAdapter(null) before a restart and
	 * in onDestroy.
	 */
	ListView list;
	
	
	  /**
	   * Static, so every instance of this activity shares one reference, and each onCreate
	   * replaces it.
	   */
	  public static GoogleAnalytics analytics;
	  /**
	   * Static like analytics. Each onCreate stores a new tracker here, replacing the one from any
	   * earlier instance.
	   */
	  public static Tracker tracker;
	 
	   /**
	    * The order of steps matters. setContentView must run before any findViewById, and the
	    * adapter must exist before list.setAdapter and before the btlimp listener reads its
	    * imageLoader.
	    */
	   public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	 
	    setContentView(R.layout.templates);
	    // Replaces the main thread's StrictMode policy with one that permits all operations, so
	    // StrictMode reports nothing for work done on this thread.
	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	    StrictMode.setThreadPolicy(policy);
	    
	    // rightin is the entry animation for Rl, while leftout is the exit one.
	    rightin = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rightin);
        // The listener is this activity. Its callbacks are the three Animation.AnimationListener
        // methods near the end of the class, which all four animations share.
        rightin.setAnimationListener(this);
    leftout=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.leftout);
    leftout.setAnimationListener(this);
	   
	    // Rl is not kept in a field; onBackPressed and onTouchEvent look it up again by id before
	    // starting the exit animation on it.
	    RelativeLayout rl=findViewById(R.id.Rl);
    	rl.startAnimation(rightin);
    	
    
    	// fadein pairs with rightin: both start in onCreate, while fadeout is used only on exit.
    	fadein = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadein);
    	fadein.setAnimationListener(this);
    	RelativeLayout rdois=findViewById(R.id.rdois);
    	
    	// Both entry animations start together in onCreate, rightin on Rl and fadein on rdois,
    	// before the list is filled.
    	rdois.startAnimation(fadein);
    	fadeout = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadeout);
    	fadeout.setAnimationListener(this);
    
    	
	    // The adapter is attached to this list further down, after the btprontos listener is set.
	    list = findViewById(R.id.list);
	    
	   	   // getInstance returns the application-wide analytics object for this context, and it is
	   	   // stored in the static field.
	   	   analytics = GoogleAnalytics.getInstance(this);
	   	    // The local dispatch period is given in seconds, so collected hits are batched and
	   	    // sent every 1800 seconds, that is every 30 minutes.
	   	    analytics.setLocalDispatchPeriod(1800);
	   	 
	   	    // Creates a new tracker on every onCreate, including each restart from btlimp, and
	   	    // stores it in the static field.
	   	    tracker = analytics.newTracker("UA-XXXXXXXX-X"); // Replace with actual tracker ID
	   	    // Uncaught exceptions are reported through this tracker. The next line also turns on
	   	    // advertising ID collection for it.
	   	    tracker.enableExceptionReporting(true);
	   	    tracker.enableAdvertisingIdCollection(true);
	   	    // The adapter gets this activity and the links array, so it can reach the activity and
	   	    // the URL list. It is only attached to the list further down.
	   	    adapter = new AdapterTemplates(this,links);
	    	   
	   
	   	    btprontos=findViewById(R.id.btprontos);
	    	btprontos.setOnClickListener(new View.OnClickListener() {
	    		
	    		@Override
	    		public void onClick(View v) {
	    			// appInstalledOrNot looks the package up by name. The same package name is
	    			// used for the launch intent and for the store link below.
	    			boolean installed  =  appInstalledOrNot("org.welneto.mememania");
	    			       if(installed)
	    			       {
	    			    	   // Shown before the launch intent is built, so the message appears
	    			    	   // as the other app starts.
	    			    	   Toast.makeText(getApplicationContext(), "Abrindo App", Toast.LENGTH_LONG).show();
	    			            //This intent will help you to launch if the package is already installed
	    			           Intent LaunchIntent = getPackageManager()
	    			            .getLaunchIntentForPackage("org.welneto.mememania");
	    			        startActivity(LaunchIntent);
	    			        }
	    			       else{
	    			    	   // Shown before the store page opens, so the user sees why they are
	    			    	   // leaving the app.
	    			    	   Toast.makeText(getApplicationContext(), "Install app", Toast.LENGTH_LONG).show();
	    			           // Application not installed: redirect to the Play Store
	    			    	   Intent intent = new Intent(Intent.ACTION_VIEW);
	    			    	   // The market: URI opens the package's store page in whichever app
	    			    	   // handles that scheme.
	    			    	   intent.setData(Uri.parse("market://details?id=org.welneto.mememania"));
	    			    	   startActivity(intent);
	    			       }
	    		}
	    	});
	   	   
	    // Attaching the adapter here makes the list ask it for rows.
	    list.setAdapter(adapter);
	    
	    btlimp=findViewById(R.id.btlimp);
	    btlimp.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		
	    		// Clears the adapter's imageLoader cache, so the rows fetch their images again
	    		// once the screen is rebuilt below.
	    		adapter.imageLoader.clearCache();
				// Tells the list its data changed just before the adapter is detached on the next
				// line.
				adapter.notifyDataSetChanged();
				// Detaching the adapter drops the list's rows before the activity is rebuilt. The
				// rebuilt activity makes a new adapter in onCreate.
				list.setAdapter(null);
					
		        // recreate is available from Honeycomb on. It tears this activity down through
		        // onDestroy and runs onCreate again, so animations, analytics and the adapter are
		        // all set up anew.
		        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) recreate();
		        else
		        {
		            // On older versions the restart is done by hand, reusing the same intent that
		            // started this screen.
		            Intent intent = getIntent();
		            // The no-animation flag makes the new instance appear without a window
		            // transition.
		            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);           
		            finish();
		            // overridePendingTransition(0,0) is called after finish and again after
		            // startActivity, so both the exit and the entry transitions are suppressed and
		            // the restart looks like a refresh.
		            overridePendingTransition(0,0);
		            startActivity(intent);
		            overridePendingTransition(0,0);
		        }
	    	    }
	    });
	   }
	 
	   /**
	    * Runs on a normal exit and also on each recreate triggered by btlimp.
	    */
	   public void onDestroy()
	   {
		   // Detaches the adapter from the list before the activity goes away.
		   list.setAdapter(null);
		   // A download still running would end on this destroyed screen, so it is cancelled and
		   // its onPostExecute never runs.
		   if(download != null)
		   {
			   download.cancel(true);
		   }
	    super.onDestroy();
	   }
	 
	   
	/**
	 * Entry point for a row pick. The position indexes links directly, so a value outside 0 to
	 * links.length-1 throws ArrayIndexOutOfBoundsException before any task starts. Each call
	 * replaces the download field with a new task, so onDestroy cancels only the most recent one.
	 */
	public void onItemClick(int position)
	  {
		  
		    // The same fixed path is used by doInBackground and performCrop. The file from any
		    // earlier pick is deleted first, so no earlier image stays in place.
		    File memes = new File(Environment.getExternalStorageDirectory().getPath()+"/ImgZueiras/zueiras2.jpg");
		    if(memes.exists())
		    {
		    	memes.delete();
		    }
		    
		 // A new task per pick, since an AsyncTask instance can be executed only once.
		 download = new DownloadFileAsync();
		 // execute runs doInBackground off the main thread with this single URL as aurl[0]. On
		 // Honeycomb and later, tasks started with execute run one after another, not in parallel.
		 download.execute(links[position]);
	  }
	
	/**
	 * Downloads one URL to ImgZueiras/zueiras2.jpg and reports progress as percent strings. It
	 * returns null on success or an error message on failure, and that result decides whether
	 * performCrop runs.
	 */
	@SuppressLint("SdCardPath")
	class DownloadFileAsync extends AsyncTask<String, String, String> {

        /**
         * Runs on the main thread before doInBackground. It shows the managed progress dialog and
         * deletes the target file again, repeating the delete done in onItemClick.
         */
        @SuppressWarnings("deprecation")
		@Override
        protected void onPreExecute() {
             // showDialog calls onCreateDialog only the first time this id is shown in this
             // activity. Later calls reuse the same dialog, so mProgressDialog keeps pointing at
             // it.
             showDialog(DIALOG_DOWNLOAD_PROGRESS);
             // Same fixed path as in onItemClick and performCrop.
             File memes = new File(Environment.getExternalStorageDirectory().getPath()+"/ImgZueiras/zueiras2.jpg");
				if(memes.exists())
					 {
						  memes.delete();
					 }
        }

        /**
         * Runs on a worker thread. aurl holds the arguments given to execute, and only the first
         * element is read.
         */
        @SuppressLint("SdCardPath")
		@Override
        protected String doInBackground(String... aurl) {
               
               // Any exception thrown in this block, from opening the URL to writing the file, is
               // turned into the failure message below.
               try{
               
                                 // A malformed URL string throws here and becomes the failure
                                 // message.
                                 URL url = new URL(aurl[0]);
                    // openConnection only creates the connection object; connect on the next line
                    // opens it.
                    URLConnection conexion = url.openConnection();
                    // This first connection is used only to read the content length for progress
                    // and logging.
                    conexion.connect(); 
                   
                    // getContentLength returns -1 when the server sends no length; the progress
                    // arithmetic below depends on this value.
                    int lengthOfFile = conexion.getContentLength();
                    Log.d("ANDRO_ASYNC", "Length of file: " + lengthOfFile);

                    // FileOutputStream does not create the ImgZueiras directory, so it is made here.
                    new File(Environment.getExternalStorageDirectory().getPath()+"/ImgZueiras").mkdirs();
                    // Bytes are read through a fresh stream opened on the URL, not through
                    // conexion. The length above describes the first connection.
                    // Both streams are closed when this block is left, also when an exception ends it.
                    try (InputStream input = new BufferedInputStream(url.openStream());
                    OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath()+"/ImgZueiras/zueiras2.jpg")) {

                    // Reads in chunks of up to 1024 bytes. count is the number of bytes each read
                    // actually returned.
                    byte data[] = new byte[1024];

                    // A running byte total kept as long, so total*100 below does not overflow int
                    // for files larger than about 21 MB.
                    long total = 0;
                    int count;

                    // read returns -1 at end of stream, which ends the loop.
                    while ((count = input.read(data)) != -1) {
                            total += count;
                            // The percent is total*100/lengthOfFile, sent as a string to
                            // onProgressUpdate. For example, with lengthOfFile 2048, after a first
                            // 1024-byte read total is 1024 and 102400/2048 gives "50". With a
                            // length of -1 the value is negative. With a length of 0 and any byte
                            // read, the long division throws ArithmeticException, which the catch
                            // turns into the failure message.
                            publishProgress(""+(int)((total*100)/lengthOfFile));
                            // Only the first count bytes of the buffer are written, since a read
                            // can fill it only partly.
                            output.write(data, 0, count);
                     }

                    // Pushes any buffered bytes to the file before the streams are closed.
                    output.flush();
                    output.close();
                    input.close();
                    }
               } catch (Exception e) {
                    // Any failure to fetch or write the file; onPostExecute shows it instead of cropping.
                    return "Download failed";
               }
               // null tells onPostExecute that the file was written.
               return null;
        
        }
        /**
         * Runs on the main thread with each string published above. parseInt turns it back into a
         * number for the dialog.
         */
        protected void onProgressUpdate(String... progress) {
                 Log.d("ANDRO_ASYNC",progress[0]);
                 // The dialog was created with the spinner style in onCreateDialog.
                 mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Runs on the main thread after doInBackground, unless the task was cancelled; cancelled
         * tasks skip this method.
         */
        @Override
        protected void onPostExecute(String error) {
                // dismissDialog hides the managed dialog but keeps it, so the next showDialog with
                // this id reuses it.
                dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
                // doInBackground returns null only when the file was written without an error.
                if (error != null) {
                    // The toast is tied to this activity's context and shows the message returned
                    // from doInBackground.
                    Toast.makeText(Templates.this, error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Hands the written file to the crop activity. performCrop also finishes this
                // screen.
                performCrop();
        }
	}
		    
	/**
	 * Dialog id passed to showDialog and dismissDialog and matched in onCreateDialog.
	 */
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    /**
     * Set only in onCreateDialog and updated from onProgressUpdate; it stays null until the first
     * download shows the dialog.
     */
    private ProgressDialog mProgressDialog;
    // The latest pick's download, cancelled in onDestroy.
    private DownloadFileAsync download;

//Dialogs
    
	@Override
	    protected Dialog onCreateDialog(int id) {
            // The managed dialog mechanism calls this the first time showDialog runs for an id.
            // Any id other than DIALOG_DOWNLOAD_PROGRESS gets null, and no dialog is shown for it.
            switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0
                    // Created once per activity instance, since later showDialog calls reuse the
                    // returned dialog.
                    mProgressDialog = new ProgressDialog(this);
                    // This message is set once here and stays the same for every later download.
                    mProgressDialog.setMessage("Loading Image...");
                    // The spinner style shows activity but not the percent value passed to
                    // setProgress.
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // Cancelling only closes the dialog. The download task keeps running and still
                    // starts the crop when the file is written while this screen stays.
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();
                    return mProgressDialog;
                    
            default:
                    return null;
            }
    }
	
	/**
	 * super.onBackPressed is not called. The screen closes through the delayed finish below, after
	 * the exit animations have started.
	 */
	@Override
    public void onBackPressed() {
		
		RelativeLayout rl=findViewById(R.id.Rl);
		// leftout on Rl and fadeout on rdois start together, mirroring the entry pair from
		// onCreate.
		rl.startAnimation(leftout);
		
		RelativeLayout rdois=findViewById(R.id.rdois);
		
		rdois.startAnimation(fadeout);
		// The Handler is created on the main thread, so the posted Runnable runs there as well.
		Handler mHandler = new Handler();
		// The 300 ms wait is fixed and not tied to onAnimationEnd, so if the exit animations'
		// durations change, this delay does not follow them.
		mHandler.postDelayed(new Runnable() {
			
			
			@Override
			public void run() {
				
			 // Ends the activity after the delay. onDestroy then cancels any download still
			 // running.
			 finish();
			}
		}, 300);
		
    }
	
	/**
	 * Only calls through to the superclass.
	 */
	@Override
	public void onStop() {
	  super.onStop();
	  
	}


	/**
	 * Builds the platform crop intent for the downloaded file. It asks for a square crop scaled to
	 * 512 by 512 and names that same file as the output. A crop app that honours the output extra
	 * therefore overwrites the download in place.
	 */
	private void performCrop(){
		
		//take the uri of the photo
		File crop = new File(Environment.getExternalStorageDirectory().getPath(), "/ImgZueiras/zueiras2.jpg");
		// A file URI for the fixed path. new File(parent, child) joins the storage root and the
		// child with its leading slash into the same path used elsewhere.
		Uri picUri =Uri.fromFile(crop);
	    //call the standard crop action intent 
	    try {
	        // This action string is not part of the public SDK, so a device may have no activity
	        // that handles it. That case lands in the catch below.
	        Intent cropIntent = new Intent("com.android.camera.action.CROP");
	        //indicate image type and Uri
	        cropIntent.setDataAndType(picUri, "image/*");
	        //set crop properties
	        cropIntent.putExtra("crop", "true");
	        //indicate aspect of desired crop
	        cropIntent.putExtra("aspectX", 1);
	        // aspectX 1 with aspectY 1 asks for a square selection.
	        cropIntent.putExtra("aspectY", 1);
	        //indicate output X and Y
	        cropIntent.putExtra("outputX", 512);
	        // With outputX and outputY both 512, the cropped result is requested at 512 by 512
	        // pixels.
	        cropIntent.putExtra("outputY", 512);
	        //retrieve data on return
	        cropIntent.putExtra("return-data", true);
	        //set output image
	        cropIntent.putExtra("output", picUri);
	        //start the activity
	        startActivityForResult(cropIntent, PIC_CROP);
	        
	        Bitmap.CompressFormat.JPEG.toString();
	        
	        // Finishes this screen as soon as the crop activity is started, whether or not the
	        // crop completes.
	        finish();
	        }
	        catch(ActivityNotFoundException anfe){
	        //display an error message
	        String errorMessage = "Whoops - your device doesn't support the crop action!";
	        // Shown with this activity as context just before it finishes, so the message outlives
	        // the screen.
	        Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
	        toast.show();
	        
	        // The failure branch finishes too, so this screen closes whether or not a crop
	        // activity exists.
	        finish();
	        }
		}

	// toque para voltar a main
		@Override
		public boolean onTouchEvent(MotionEvent touchevent) {
		   // Activity.onTouchEvent receives only the touches that no child view consumed, so taps
		   // outside the list and the buttons end up here.
		   switch (touchevent.getAction()) {
		   
		   // Only ACTION_DOWN acts. Each new touch-down within the 300 ms restarts both exit
		   // animations and posts another finish.
		   case MotionEvent.ACTION_DOWN: {
			    RelativeLayout rl=findViewById(R.id.Rl);
				rl.startAnimation(leftout);
				
				RelativeLayout rdois=findViewById(R.id.rdois);
				
				rdois.startAnimation(fadeout);
				// Created on the main thread like the one in onBackPressed, so finish runs on that
				// thread.
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					
					
					@Override
					public void run() {
						
					 finish();
					}
				}, 300);
		     break;
		   
			   }
		   }
		   // Returning true for every action, not just ACTION_DOWN, marks all of these events as
		   // handled.
		   return true;
		}
		
		
		/**
		 * All four animations report here because they share this listener. Closing the screen is
		 * done by the delayed Runnables, not from this callback.
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			if(animation == leftout)
			{
			}
		}
		/**
		 * Required by Animation.AnimationListener; it takes no action for any of the four
		 * animations.
		 */
		@Override
		public void onAnimationRepeat(Animation animation) {
		
			
		}
		/**
		 * Required by Animation.AnimationListener; it takes no action when any animation starts.
		 */
		@Override
		public void onAnimationStart(Animation animation) {
		
			
		}
		
		
		/**
		 * NameNotFoundException from getPackageInfo is taken to mean the package is not installed.
		 */
		private boolean appInstalledOrNot(String packageName) {
		    // The result depends only on whether getPackageInfo throws. The activity list that
		    // GET_ACTIVITIES asks for is not read.
		    PackageManager pm = getPackageManager();
		    boolean app_installed = false;
		    try {
		        // Returns normally only when the package is installed; otherwise it throws and the
		        // catch keeps the result false.
		        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		        app_installed = true;
		    } catch (PackageManager.NameNotFoundException e) {
		        app_installed = false;
		    }
		    return app_installed;
		}

}
