/*
 * Gathers the helpers the screens share; the class keeps no state of its own. Preference reads and
 * writes all go through one private accessor. The theme helpers read appTheme and appColor on each
 * call, so a change stored by one screen shows in the next view painted. The dialog builders read
 * fullScreen to pick a window style, and the network helpers ask the system services at call time.
 * postJson reads the server preference, sends a form body and parses the reply, folding every
 * failure into null, which isSuccess also treats as failure.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Shared helpers: preferences, theme colours, dialogs, messages, Wi-Fi state and the server post.
 * All preferences live in one file named after the package. appTheme is 0 until first set, then 1
 * for the light theme and 2 for the dark one.
 */
public class AppUtils {

    /**
     * The file is looked up on each call; MODE_PRIVATE keeps it to this app.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void savePreference(Context context, String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * The password is stored under the SSID itself, where the scan list reads it back.
     */
    public static void saveWifi(Context context, String ssid, String password) {
        preferences(context).edit().putString(ssid, password).apply();
    }

    public static int getAppTheme(Context context) {
        // 0 means never chosen; the light and dark theme listeners store 1 and 2.
        return getInt(context, "appTheme", 0);
    }

    public static boolean isLightTheme(Context context) {
        // Anything but 2 counts as light, so an unset theme (0) paints light.
        return getAppTheme(context) != 2;
    }

    public static boolean isFullScreen(Context context) {
        return getBoolean(context, "fullScreen", false);
    }

    public static boolean isConfirmExit(Context context) {
        // On by default: the exit confirmation shows until a tap turns it off.
        return getBoolean(context, "confirmExit", true);
    }

    public static int getColor(Context context, int colorRes) {
        // ContextCompat resolves the colour the right way for the running API level.
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getAppColor(Context context) {
        // With no appColor stored, the colour resource named light is used.
        return getInt(context, "appColor", getColor(context, R.color.light));
    }

    public static int getLightInactiveColor(Context context) {
        return getColor(context, R.color.border);
    }

    public static int getDarkInactiveColor(Context context) {
        return getColor(context, R.color.borderDark);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isEmpty(String text) {
        // Null and "" are empty; unlike the EditText variant, a string of spaces is not.
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(EditText editText) {
        // Spaces alone count as empty, as the text is trimmed first.
        return editText.getText().toString().trim().length() == 0;
    }

    // Theme colours: the page is white in the light theme and takes the app colour in the dark one.

    public static void applyBackgroundColor(Context context, View view) {
        view.setBackgroundColor(isLightTheme(context) ? Color.WHITE : getAppColor(context));
    }

    public static void applyHeaderColor(Context context, View headerView) {
        // The light header uses a drawable, the dark one a flat fill of the app colour.
        if (isLightTheme(context)) {
            headerView.setBackgroundResource(R.drawable.bg_header);
        } else {
            headerView.setBackgroundColor(getAppColor(context));
        }
    }

    public static void applySheetBackground(Context context, View view) {
        view.setBackgroundResource(isLightTheme(context) ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
    }

    public static void applyItemBackground(Context context, View view) {
        view.setBackgroundResource(isLightTheme(context) ? R.drawable.list_selector : R.drawable.list_selector_dark);
    }

    public static void applyLineColor(Context context, View line) {
        line.setBackgroundColor(getColor(context, isLightTheme(context) ? R.color.borderBlur : R.color.borderBlurDark));
    }

    public static void applyTextColor(Context context, TextView textView) {
        textView.setTextColor(getColor(context, isLightTheme(context) ? R.color.text : R.color.white));
    }

    public static void applySecondaryTextColor(Context context, TextView textView) {
        textView.setTextColor(getColor(context, isLightTheme(context) ? R.color.border : R.color.borderDark));
    }

    public static void setupEditText(Context context, EditText editText) {
        applyTextColor(context, editText);
        editText.setHintTextColor(getColor(context, isLightTheme(context) ? R.color.border : R.color.borderDark));
    }

    public static void setupButton(Context context, Button button) {
        applyItemBackground(context, button);
        button.setTextColor(isLightTheme(context) ? getAppColor(context) : Color.WHITE);
    }

    public static void applyIconColor(Context context, ImageView imageView) {
        imageView.setColorFilter(getColor(context, isLightTheme(context) ? R.color.text : R.color.white));
    }

    public static void applySecondaryIconColor(Context context, ImageView imageView) {
        imageView.setColorFilter(getColor(context, isLightTheme(context) ? R.color.border : R.color.borderDark));
    }

    public static void tintImage(Context context, ImageView imageView) {
        imageView.setColorFilter(getAppColor(context));
    }

    public static void applyTint(Context context, ImageView imageView, int colorRes) {
        imageView.setColorFilter(getColor(context, colorRes));
    }

    /**
     * Repaints the activity's header and sidebar (layoutLeft) after a theme change.
     */
    public static void refreshTheme(Activity activity) {
        ToolbarHelper.setupHeader(activity, activity.findViewById(R.id.header));
        View layoutLeft = activity.findViewById(R.id.layoutLeft);
        // Screens without a sidebar return null here and only get their header repainted.
        if (layoutLeft != null) {
            applyBackgroundColor(activity, layoutLeft);
        }
    }

    // Dialogs

    /**
     * A full-screen dialog without title, with the theme's background and status bar.
     */
    public static Dialog createDialog(Activity activity) {
        // The fullScreen preference picks between the full-screen and the normal title-less style,
        // so dialogs match the activity window.
        Dialog dialog = new Dialog(activity, isFullScreen(activity) ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(isLightTheme(activity) ? Color.WHITE : getAppColor(activity)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar takes a colour only from API 21, and this flag lets the window draw
            // its background.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(isLightTheme(activity) ? Color.WHITE : getAppColor(activity));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isLightTheme(activity)) {
                // From API 23 the light flag draws dark status icons, which stay visible on the
                // white light-theme bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        return dialog;
    }

    /**
     * A translucent, title-less dialog over the whole screen that opens and closes with the given
     * window animation style.
     */
    public static Dialog createAnimatedDialog(Activity activity, int animationStyle) {
        // Unlike createDialog, no background is set, so the window stays see-through around the
        // layout.
        Dialog dialog = new Dialog(activity, isFullScreen(activity) ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar);
        dialog.getWindow().setWindowAnimations(animationStyle);
        return dialog;
    }

    public static boolean isTagAbsent(FragmentManager fragmentManager, String tag) {
        // True when nothing holds the tag, letting callers skip showing a second copy.
        return fragmentManager.findFragmentByTag(tag) == null;
    }

    public static void loadAd(Activity activity, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    // Animations

    public static void animateClick(View view) {
        // Fades the view from 40% to full opacity over 200 ms as tap feedback, leaving its state
        // unchanged.
        Animation animation = new AlphaAnimation(0.4f, 1f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    public static void startAnimation(Activity activity, View view, int animationRes) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, animationRes));
    }

    // Messages, clipboard and sharing

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Context context) {
        showToast(context, context.getString(R.string.error));
    }

    public static void showServerError(Context context) {
        showToast(context, context.getString(R.string.serverError));
    }

    public static void showNoNetworkMessage(Context context) {
        showToast(context, context.getString(R.string.noNetwork));
    }

    public static void needPermissionToUseApp(Context context) {
        showToast(context, context.getString(R.string.needPermissionToUseApp));
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the app name and replaces whatever was on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(getAppName(context), text));
    }

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the receiving app each time, titled with the share
        // string.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    // Wi-Fi and network

    public static boolean isWifiEnabled(Context context) {
        // Taken from the application context, so the manager does not hold on to the activity.
        return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // True only for a connected network of the Wi-Fi type; a mobile data connection returns
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void openWifiSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * No decoder: the opaque address is handed on unchanged and used as the request path.
     */
    public static String decode(String text) {
        return text;
    }

    /**
     * POSTs the form "key=value&..." (the callers URL-encode the values) to the server named by the
     * "server" preference, at the given path, and returns the JSON reply. Blocks, so call it off
     * the UI thread. Null when no server is set or on any failure.
     */
    public static JSONObject postJson(Context context, String path, String params) {
        String server = preferences(context).getString("server", null);
        // No server stored means no request is made at all.
        if (server == null) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/" + path).openConnection();
            // Connecting and reading may each take up to 10 seconds before a timeout exception
            // ends in null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            // The body is sent as UTF-8 bytes, matching the charset in the content type.
            out.write(params.getBytes("UTF-8"));
            out.close();
            // The \A delimiter makes the whole reply one token; an empty body makes next() throw,
            // which returns null.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            String reply = scanner.next();
            scanner.close();
            connection.disconnect();
            // A reply that is not a JSON object throws JSONException here and also yields null.
            return new JSONObject(reply);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null for any failure and so must check it, directly or through
            // isSuccess.
            return null;
        }
    }

    public static boolean isSuccess(JSONObject json) {
        // A null reply, or one without a true success field, counts as failure, as optBoolean
        // gives false.
        return json != null && json.optBoolean("success");
    }
}
