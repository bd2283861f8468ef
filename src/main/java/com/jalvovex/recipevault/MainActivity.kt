/*
 * Shows one Compose screen where the user enters a recipe name, minutes and category, then adds
 * that recipe to a list shown below the form. MainActivity passes the app name, a tagline and two
 * colors to FeatureScreen. FeatureScreen draws Header first, then the form and the list. The three
 * form fields use plain remember state, while the recipe list is saveable. Each add inserts at the
 * head of the list, so the newest recipe is shown first.
 */
package com.jalvovex.recipevault

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The first color is the accent, used for the header gradient's end, the button and
            // the list text; the second is used only for the tagline.
            FeatureScreen(getString(R.string.app_name), "Your recipes, kept in one place", Color(0xFFC2410C), Color(0xFFFED7AA))
        }
    }
}

@Composable
fun FeatureScreen(
    name: String,
    tagline: String,
    accent: Color,
    taglineColor: Color,
) {
    // These three fields use plain remember, so text typed here is lost on a configuration change,
    // while the list below survives it.
    var draft by remember { mutableStateOf("") }
    var minutes by remember { mutableStateOf("20") }
    var category by remember { mutableStateOf("Dinner") }
    // The sample recipes are seeded once; rememberSaveable keeps them, and the added ones, across
    // recompositions and configuration changes.
    val items = rememberSaveable(saver = listSaver({ it.toList() }, { it.toMutableStateList() })) {
        mutableStateListOf(
            Recipe("Lemon garlic pasta", 25, "Dinner"),
            Recipe("Overnight oats", 5, "Breakfast"),
            Recipe("Chickpea salad", 15, "Lunch"),
        )
    }
    // The background fades from the accent at 12% alpha at the top to a fixed light color at the
    // bottom.
    Column(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(accent.copy(alpha = 0.12f), Color(0xFFFFF7ED))))) {
        Header(name, tagline, accent, taglineColor)
        // weight(1f) gives this column the height left under Header, so the list scrolls within
        // that space.
        Column(Modifier.padding(16.dp).weight(1f), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            OutlinedTextField(
                value = draft,
                onValueChange = { draft = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Recipe") },
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = minutes,
                    onValueChange = { minutes = it.filter { c -> c.isDigit() } },
                    modifier = Modifier.width(120.dp),
                    label = { Text("Minutes") },
                )
                OutlinedTextField(
                    value = category,
                    onValueChange = { category = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("Category") },
                )
            }
            Button(
                onClick = {
                    val time = minutes.toIntOrNull() ?: 10
                    if (draft.isNotBlank()) {
                        // Index 0 puts the new recipe at the top. The name is trimmed but the
                        // category is not, and a blank category is stored as "General".
                        items.add(0, Recipe(draft.trim(), time, category.ifBlank { "General" }))
                        draft = ""
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = accent),
            ) { Text("Add recipe") }
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // No key is given, so rows are tracked by position, and each insert at 0 shifts
                // every row's index.
                items(items = items) { recipe ->
                    Text(
                        "${recipe.name} · ${recipe.minutes} min · ${recipe.category}",
                        Modifier.fillMaxWidth().background(Color.White).padding(14.dp),
                        color = accent,
                    )
                }
            }
        }
    }
}

@Composable
fun Header(
    name: String,
    tagline: String,
    accent: Color,
    taglineColor: Color,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.horizontalGradient(listOf(Color(0xFF7C2D12), accent)))
            .statusBarsPadding()
            .padding(20.dp),
    ) {
        Text(name, color = Color.White, style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold))
        Text(tagline, color = taglineColor, style = MaterialTheme.typography.bodyLarge)
    }
}
