package com.sellalin.tihomirov.vladimir.manosphere.activity;

/**
 * Called by a screen once its own Back handling has opened the next screen and finished itself.
 * The screens do the navigation themselves, so nothing is left to do here.
 */
public final class BackNavigation {

    private BackNavigation() {
    }

    public static void onBack() {
    }
}
