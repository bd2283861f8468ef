package com.jalvovex.recipevault

class Recipe(val name: String, val minutes: Int, val category: String)
