/*
 * Sends a POST with no body to the given URL, reads the whole response as UTF-8 text and parses it
 * as a JSON object. The call is blocking and returns null at whichever of the three stages fails.
 */
package com.evmevex.dualfamilyphotoframe;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetcher {
    /**
     * These fields are static, so every instance and every call shares them. Each call overwrites
     * what the previous call left.
     */
    static InputStream stream = null;
    static JSONObject json = null;
    static String result = "";

    public JSONObject fetchJson(String url) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            // The HTTP status code is never checked, so an error response's body is still read and
            // parsed.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            stream = httpEntity.getContent();
        } catch (IOException e) {
            // Also covers ClientProtocolException, a failed request.
            e.printStackTrace();
            return null;
        }
        // The body is decoded as UTF-8 with an 8-character buffer. Each line gets a "\n"
        // appended. Closing the reader closes the stream.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, "UTF-8"), 8)) {
            StringBuilder builder = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // The trailing newline added here does not affect parsing, because JSON allows
                // whitespace between tokens.
                builder.append(line).append("\n");
            }
            result = builder.toString();
        } catch (Exception e) {
            Log.e("Buffer value Error", "Error converting data result " + e.toString());
            return null;
        }
        // Request, read and parse errors are logged and return null.
        try {
            // JSONObject needs an object at the top level. A body that is a bare JSON array or
            // plain text throws here.
            json = new JSONObject(result);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data result" + e.toString());
            return null;
        }
        return json;
    }
}
