package com.midevex.ghostphotomaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * This class parses a XML document through PULL parser.
 */
public final class AppsXmlParser {
	// Standard parser objects.
	private URL feedUrl;
	private XmlPullParser xmlParser;
	private URLConnection feedConnection;
	private XmlPullParserFactory xmlFactory;
	private InputStreamReader feedReader;

	// DataSet specific objects.
	private String rootTag;
	private String appTag;
	private AppInfo currentApp;
	private String imageTag;
	private String nameTag;
	private String urlTag;

	// parser specific objects.
	private int eventType;
	private String currentTag;
	/**
	 * This flag is never reset, so each parse needs a new instance, as AppsLoadTask creates.
	 */
	private boolean finished = false;

	/**
	 * Downloads one image synchronously. Returns null on IOException or when the stream cannot be
	 * decoded. A non-HTTP URL makes the cast throw, and that reaches the caller.
	 */
	private static Bitmap  downloadBitmap( String url ){
		Bitmap bitmap = null;
		try{
			URL aURL = new URL(url);
			URLConnection conn = aURL.openConnection();
			HttpURLConnection httpConn = (HttpURLConnection)conn;
			httpConn.setDoInput(true);
			httpConn.connect();
			InputStream is = httpConn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			httpConn.disconnect();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Fills StartActivity.appList from an apps root of app elements, each holding image, name and
	 * url children. Tags match ignoring case. Errors are caught and logged.
	 */
	public final void parseXmlData(String urlString) {
		try {

			// init variables
			rootTag = "apps";
			appTag = "app";
			imageTag = "image";
			nameTag = "name";
			urlTag = "url";

			Log.i("Parsing:", "Connecting to website");

			// get instances of parser.
			xmlFactory = XmlPullParserFactory.newInstance();
			// Namespace-aware, so getName() returns local names without prefixes.
			xmlFactory.setNamespaceAware(true);
			xmlParser = xmlFactory.newPullParser();

			// get data to parse and set it as input stream.
			feedUrl = new URL(urlString);
			feedConnection = feedUrl.openConnection();
			feedConnection.setUseCaches(false);
			// Only a connect timeout is set; reads have none.
			feedConnection.setConnectTimeout(30000);
			// No charset is given, so the platform default is used to decode the feed.
			feedReader = new InputStreamReader(feedConnection.getInputStream());
			xmlParser.setInput(feedReader);

			Log.i("Parsing:", "start parsing");

			// start parsing
			eventType = xmlParser.getEventType();
			// Stops at the end of the document or at the closing root tag, whichever comes first.
			while ((eventType != XmlPullParser.END_DOCUMENT) && !finished) {
				switch (eventType) {
				// A root start tag replaces the shared list with an empty one, dropping entries
				// from any earlier parse.
				case XmlPullParser.START_TAG: {
					// event beginning of xml start tag
					try {
						// get name of current tag
						currentTag = xmlParser.getName();

						// check if current tag is root tag
						if (currentTag.equalsIgnoreCase(rootTag)) {
							// create new instance of arraylist and set it to
							// appList.
							StartActivity.appList = new ArrayList<AppInfo>();
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							// initialize current app object
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							// One network request per app, made inside the parse loop. nextText()
							// leaves the parser on this element's end tag, which next() below
							// skips; only app and root end tags matter.
							currentApp.setImage(downloadBitmap(xmlParser.nextText()));
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(xmlParser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(xmlParser.nextText());
						} 
						
					} catch (Exception xmlEx) {
						// check if current tag is root tag
						if (currentTag.equalsIgnoreCase(rootTag)) {
							// create new instance of arraylist and set it to
							// appList.
							StartActivity.appList = new ArrayList<AppInfo>();
							// This break leaves the switch, so an error on the root tag is not
							// logged.
							break;
						}
						if (currentTag.equalsIgnoreCase(appTag)) {
							// initialize current app object
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							// A failed image download keeps the app entry with a null image
							// instead of dropping it.
							currentApp.setImage(null);
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(xmlParser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(xmlParser.nextText());
						} 
						Log.e("Exception in parsing data", xmlEx.getMessage());
					}
					break;
				}
				case XmlPullParser.END_TAG: {
					// event reaches to end of xml tag

					if (xmlParser.getName() != null)
						currentTag = xmlParser.getName();
					// A closing app tag appends the entry, which needs the list created by the
					// root tag first.
					if (currentTag.equalsIgnoreCase(appTag)) {
						StartActivity.appList.add(currentApp);
						currentApp = null;
						Log.i("Parsing:", StartActivity.appList.size() + "");
					} else if (currentTag.equalsIgnoreCase(rootTag)) {
						// Ends the loop even if content follows the root element.
						finished = true; // break out of while loop
					}
					break;
				}
				default:
					break;
				}

				// VRY IMP : gotta go to next tag after processing current one
				eventType = xmlParser.next();
			}

			Log.i("Parsing:", "end parsing");
			Log.i("List size:", StartActivity.appList.size() + "");
		} catch (Exception xmlEx) {
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse", xmlEx.getMessage());
		} finally {
			try {
				if (feedReader != null)
					feedReader.close();
			} catch (IOException closeEx) {
			}
		}

	}
}
