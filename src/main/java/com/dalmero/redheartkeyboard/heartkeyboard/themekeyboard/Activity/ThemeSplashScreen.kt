/*
 * Shows a splash screen that starts loading an interstitial ad, applies the saved language and
 * updates two settings flags. navigateNext then routes the user onward. A disabled keyboard leads
 * to ApplyKeyboardActivity, an enabled default keyboard to MainActivity, and an enabled but
 * non-default keyboard to ApplyKeyboardActivity again. The splash always finishes after routing.
 * The ad load result goes to SplashAdLoadCallback, which is given this activity.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import java.util.Locale

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

import com.dalmero.redheartkeyboard.heartkeyboard.R

import app.keyboard.listeners.SplashAdLoadCallback

import app.support.PreferencesHelper

class ThemeSplashScreen : AppCompatActivity() {
    lateinit var preferences: PreferencesHelper
    /**
     * Exposed as a plain field with no getter or setter, so it can be read and written directly on
     * the activity instance.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null

    companion object {
        @JvmStatic
        fun navigateNext(activity: ThemeSplashScreen) {
            var enabled = false
            val imeManager = activity.applicationContext
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val imeList: List<InputMethodInfo> = imeManager.enabledInputMethodList
            for (info in imeList) {
                // Unlike ApplyKeyboardActivity, this compares package names exactly, so only an
                // entry from this very package sets enabled.
                if (info.packageName == activity.packageName) {
                    enabled = true
                    break
                }
            }
            if (!enabled) {
                val intent = Intent(activity, ApplyKeyboardActivity::class.java)
                activity.startActivity(intent)
            } else {
                var selected = false
                val defaultInputMethod =
                    Settings.Secure.getString(
                        activity.contentResolver,
                        Settings.Secure.DEFAULT_INPUT_METHOD
                    )

                // The setting holds a component id such as "com.x/.Service", which starts with
                // "com.x". The match is case-sensitive, and a null value means not selected.
                if (defaultInputMethod != null && defaultInputMethod.startsWith(
                        activity.packageName,
                        false
                    )
                ) selected = true
                if (selected) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                } else {
                    val intent = Intent(activity, ApplyKeyboardActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            // This runs on every branch, so the splash never stays in the back stack.
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        preferences = PreferencesHelper(applicationContext)


        val adRequest = AdRequest.Builder().build()

// Load an ad.
        InterstitialAd.load(
            this,
            resources.getString(R.string.admob_interstitial_ad_id),
            adRequest,
            SplashAdLoadCallback(this)
        )

        // With languageCode "fr", the locale becomes Locale("fr"). A missing value keeps the
        // device default.
        val prefs = getSharedPreferences("Languages", MODE_PRIVATE)
        val selectedLanguageSplash = prefs.getString("languageCode", null)
        // "TW" stands for Traditional Chinese, which is a region of Chinese, not a language code.
        // With no language chosen yet, the device's own locale stays.
        val locale = if (selectedLanguageSplash == null) Locale.getDefault() else if (selectedLanguageSplash == "TW") Locale("zh", "TW") else Locale(selectedLanguageSplash)
        Log.d("shdsgdsjkdghs", "onCreate: splash" + locale)
        val config = baseContext.resources.configuration
        // This changes the configuration object of the base resources directly, then pushes it
        // back, so later lookups in this context use the chosen locale.
        config.locale = locale
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )

        var checker: String?

        /*Key Preview*/
        checker = preferences.getPreferenceString("Keypreviewuserfalse")
        // Kotlin's nullable equals gives false for a missing value, so Key Preview is written
        // "true" unless the user flag holds "false" in any letter case.
        if (checker.equals("false", ignoreCase = true)) {
            preferences.putPreferenceString("Key Preview", "false")

        } else {
            preferences.putPreferenceString("Key Preview", "true")
        }

        /*Dictionary*/
        checker = preferences.getPreferenceString("Dictionaryuserfalse")
        // Uses the same rule as Key Preview: only a stored "false" turns Dictionary off, and a
        // missing value turns it on.
        if (checker.equals("false", ignoreCase = true)) {
            preferences.putPreferenceString("Dictionary", "false")
        } else {
            preferences.putPreferenceString("Dictionary", "true")
        }

    }

}
