package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service

import java.util.ArrayList

import com.google.gson.reflect.TypeToken

/* Captures the ArrayList<String> type so it is available at runtime. */
class StringListTypeToken : TypeToken<ArrayList<String>>()
