/*
 * Reads a whole HTTP response body through HttpURLConnection and returns it as UTF-8 text, or null
 * for a method other than 1 or on any I/O failure.
 */
package com.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain HTTP requests; the callers read the body as a string. */
public class HttpClient {
	/**
	 * Sends the request and returns the response body, or null when it fails. Only GET (1) is
	 * supported.
	 */
	public String makeRequest(String url, int method) {
		if (method != 1) {
			return null;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// getInputStream throws for error statuses of 400 and above, so those responses also
			// return null.
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int length;
				// read returns -1 at the end of the stream, which ends the loop; the 4096-byte
				// buffer copies the body in chunks.
				while ((length = in.read(buffer)) > 0) {
					body.write(buffer, 0, length);
				}
				return body.toString("UTF-8");
			} finally {
				// Runs after try-with-resources has closed the stream, whether the read succeeded
				// or threw.
				connection.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
