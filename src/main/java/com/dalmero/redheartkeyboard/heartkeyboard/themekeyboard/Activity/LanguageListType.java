/*
 * Gson type token for ArrayList<String>, used when LanguageActivity.loadFirstList parses the saved
 * list.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class LanguageListType extends TypeToken<ArrayList<String>> {
    public LanguageListType() {
        super();
    }
}
