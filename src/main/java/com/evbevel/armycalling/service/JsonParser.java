/*
 * Fetches a URL with an HTTP GET through Apache HttpClient and returns the body as a String only
 * when the status is 200. It returns null after a protocol, I/O or parse failure, or for any other
 * status.
 */
package com.evbevel.armycalling.service;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class JsonParser {

	public static String resId = "";

	/**
	 * Each call makes its own DefaultHttpClient and blocks the calling thread until the reply has
	 * been read.
	 */
	private static String execute(final String url) {

		final HttpClient mSendHttpClient = new DefaultHttpClient();
		String jsonResponseInString = null;
		final HttpGet mSendGetMethod = new HttpGet(url);
		HttpResponse httpResponse = null;

		try {

			httpResponse = mSendHttpClient.execute(mSendGetMethod);
		} catch (final ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (final IOException e) {
		}

		if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200) {

			try {

				jsonResponseInString = EntityUtils.toString(httpResponse.getEntity());
			} catch (final ParseException e2) {

			} catch (final IOException e) {
				e.printStackTrace();
			}
		}

		return jsonResponseInString;
	}

	/**
	 * replaces all the space operators
	 */
	public static String getJSONStringFromUrl(final String aUrl, final HttpEntity params) {

		// Runs of whitespace shrink to one space, then each space becomes %20: "a  b\tc" gives
		// "a%20b%20c". Other characters are not encoded.
		String url = aUrl.replaceAll("\\s+", " ");
		url = url.replaceAll(" ", "%20");
		System.out.println("URL -> " + url);
		return execute(url);
	}

}
