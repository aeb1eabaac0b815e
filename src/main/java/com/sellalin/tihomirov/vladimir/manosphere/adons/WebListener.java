package com.sellalin.tihomirov.vladimir.manosphere.adons;

/**
 * Told by the web clients how far a page has loaded and what its title is.
 */
public interface WebListener {

    void onProgress(int newProgress);

    void onPageTitle(String title);
}
