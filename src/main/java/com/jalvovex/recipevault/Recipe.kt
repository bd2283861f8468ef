package com.jalvovex.recipevault

// Serializable, so that the recipe list can be saved across configuration changes.
class Recipe(val name: String, val minutes: Int, val category: String) : java.io.Serializable
