package com.b5m.sf1api.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Posts request bodies to the search server and parses its replies.
 */
public class Sf1Helper {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * POSTs the JSON to the url and returns the parsed reply; an empty reply gives null. An I/O
	 * failure is thrown as a RuntimeException.
	 */
	public static JSONObject doSearch(String url, String json) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// This must match the UTF-8 encoding of the bytes written below.
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			try {
				out.write(json.getBytes(UTF8));
			} finally {
				// Closing the output ends the request body before the reply is read.
				out.close();
			}
			// HttpURLConnection throws an IOException here for an error status such as 404, so
			// that also becomes a RuntimeException.
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				// The whole body is read first and then decoded in one piece, so a UTF-8 character
				// split across two reads stays intact.
				return JSON.parseObject(new String(body.toByteArray(), UTF8));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("request to " + url + " failed", e);
		}
	}

	/**
	 * The body of a forecast request: {"collection": collection, "forecast": forecast}.
	 */
	public static String buildForecastJson(JSONArray forecast, String collection) {
		JSONObject forecastJson = new JSONObject();
		forecastJson.put("collection", collection);
		forecastJson.put("forecast", forecast);
		return forecastJson.toJSONString();
	}

}
