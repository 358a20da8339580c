package app.keyboard.listeners;

import java.util.ArrayList;

import typeinfo.TypeHolder;

// Captures the generic type ArrayList<String> through the superclass type argument.
public final class StringListTypeToken extends TypeHolder<ArrayList<String>> {
}
