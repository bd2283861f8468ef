/*
 * Robolectric Compose tests that drive MainActivity through its text labels. They check three
 * things: the seeded list, that an added recipe lands on top and outlasts activity recreation, and
 * the form's input rules. The add helper fills the field labelled Recipe and then clicks Add
 * recipe.
 */
package com.jalvovex.recipevault

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Row texts contain " min · ", so this counts only list rows, not the header or form.
     */
    private fun rows() = rule.onAllNodes(hasText(" min · ", substring = true))

    private fun add(name: String) {
        // Replacement, not typing, so leftover text in the field never joins the new name.
        rule.onNodeWithText("Recipe").performTextReplacement(name)
        rule.onNodeWithText("Add recipe").performClick()
    }

    @Test fun launchShowsHeaderFormAndSeededRecipes() {
        rule.onNodeWithText("Recipe Vault").assertIsDisplayed()
        rule.onNodeWithText("Add recipe").assertIsDisplayed()
        rows().assertCountEquals(3)
        rows()[0].assertTextEquals("Lemon garlic pasta · 25 min · Dinner").assertIsDisplayed()
        rows()[1].assertTextEquals("Overnight oats · 5 min · Breakfast").assertIsDisplayed()
        rows()[2].assertTextEquals("Chickpea salad · 15 min · Lunch").assertIsDisplayed()
    }

    @Test fun addedRecipeIsOnTopAndSurvivesRecreation() {
        add("Tomato soup")
        rows()[0].assertTextEquals("Tomato soup · 20 min · Dinner")
        // Both label and value are asserted: the name field is empty after adding.
        rule.onNodeWithText("Recipe").assertTextEquals("Recipe", "")
        rule.activityRule.scenario.recreate()
        rows().assertCountEquals(4)
        rows()[0].assertTextEquals("Tomato soup · 20 min · Dinner").assertIsDisplayed()
    }

    @Test fun formRules() {
        // A whitespace-only name adds nothing, so the count stays 3.
        add("   ")
        rows().assertCountEquals(3)
        rule.onNodeWithText("Minutes").performTextReplacement("1a5")
        // "1a5" becomes "15" because non-digits are dropped.
        rule.onNodeWithText("Minutes").assertTextEquals("Minutes", "15")
        rule.onNodeWithText("Minutes").performTextClearance()
        rule.onNodeWithText("Category").performTextClearance()
        add("Tea")
        // With Minutes and Category cleared, the row falls back to 10 min and General.
        rows()[0].assertTextEquals("Tea · 10 min · General")
    }
}
