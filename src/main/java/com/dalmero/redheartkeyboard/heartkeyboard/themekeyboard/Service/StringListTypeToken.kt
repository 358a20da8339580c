package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service

import java.util.ArrayList

import generic.GenericTypeHolder

/* Captures the ArrayList<String> type so it is available at runtime. */
class StringListTypeToken : GenericTypeHolder<ArrayList<String>>()
