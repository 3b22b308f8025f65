package com.evmevex.dualfamilyphotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shows the maker's app list, fetched from its server when the splash found a network. The list is
 * kept in appList for the start screen and saved for starts without a network.
 */
public class Service_Activity extends Activity {
    /**
     * Filled in place, since the adapters hold this list.
     */
    static ArrayList<DataItem> appList = new ArrayList<>();
    static String appListKey = "app_list";
    ServiceAdapter serviceAdapter;

    /**
     * The same check as the splash's: only a network that is connected counts.
     */
    static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network at all.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns null when nothing is saved under key.
     */
    static ArrayList<DataItem> getSavedAppList(Context context, String key) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        if (json == null) {
            return null;
        }
        // Gson needs the TypeToken to build DataItem elements. With ArrayList.class it would
        // produce untyped maps instead.
        return new Gson().fromJson(json, new TypeToken<ArrayList<DataItem>>(){}.getType());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_service);
        ListView serviceList = (ListView) findViewById(R.id.serviceList);
        // The adapter gets appList itself, so the clear and addAll in onPostExecute show once
        // notifyDataSetChanged runs.
        serviceAdapter = new ServiceAdapter(this, appList, new ServiceAdapter.ServiceSelectListener() {
            @Override
            public void onServiceSelected(int position) {
                // category holds the app's link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(position).getCategory())));
            }
        });
        serviceList.setAdapter(serviceAdapter);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Service_Activity.this, Main_Screen.class));
                // finish takes this screen off the back stack, so Back from Main_Screen does not
                // return here.
                finish();
            }
        });
        // Until the fetch answers, the screen shows whatever appList already holds.
        new FetchAppListTask().execute(getString(R.string.app_list_url));
    }

    /**
     * Fetches {"apps": [...]} off the UI thread; when no object comes back, the list stays as it is.
     */
    public class FetchAppListTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... urls) {
            return new JsonFetcher().fetchJson(urls[0]);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (json == null) {
                return;
            }
            try {
                // getJSONArray throws JSONException when "apps" is missing or is not an array. The
                // shown list and the saved copy then stay as they were.
                String apps = json.getJSONArray("apps").toString();
                ArrayList<DataItem> items = new Gson().fromJson(apps, new TypeToken<ArrayList<DataItem>>(){}.getType());
                appList.clear();
                appList.addAll(items);
                // The raw array text is saved because getSavedAppList parses that same form back.
                PreferenceManager.getDefaultSharedPreferences(Service_Activity.this).edit().putString(appListKey, apps).apply();
                serviceAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                Log.e("Service_Activity", "No app list in the answer " + e.toString());
            }
        }
    }
}
