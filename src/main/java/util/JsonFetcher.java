/*
 * Static helpers that read a whole JSON array, either over HTTP or from a raw resource, using one
 * shared stream reader.
 */
package util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

/** Reads JSON arrays from the data server or from raw resources. */
public final class JsonFetcher {

	/** GETs the URL; null when the server answers other than 200, throws when it can't be read. */
	public static JSONArray fetch(String url) throws IOException, JSONException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		// A slow server makes the call throw after 10 s when connecting, or after 20 s without
		// data while reading.
		con.setConnectTimeout(10000);
		con.setReadTimeout(20000);
		try {
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			return new JSONArray(read(con.getInputStream()));
		} finally {
			// Runs on every path, including the null return and any exception from reading or
			// parsing.
			con.disconnect();
		}
	}

	/** The raw resource's JSON array, or null when it can't be read. */
	public static JSONArray readJsonArray(Context context, int rawId) {
		try {
			// Any failure here is caught and logged, such as a missing resource id or text that is
			// not a JSON array. String.valueOf writes "null" when the exception has no message.
			return new JSONArray(read(context.getResources().openRawResource(rawId)));
		} catch (Exception e) {
			Log.e("ERROR", String.valueOf(e.getMessage()));
			return null;
		}
	}

	static String read(InputStream in) throws IOException {
		// try-with-resources closes the stream on both success and failure.
		try (InputStream is = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = is.read(buf)) != -1; )
				out.write(buf, 0, n);
			// The bytes are decoded only after all of them have been read, so a UTF-8 character
			// split across two 8192-byte reads still decodes correctly.
			return out.toString("UTF-8");
		}
	}
}
