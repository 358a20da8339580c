package app.keyboard.listeners;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Captures the generic type ArrayList<String> through the superclass type argument.
public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
