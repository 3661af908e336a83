package com.pridefen.fanniapp.worker.presentaion.screens.reviews;

import app.worker.shared.core.presentation.BaseActivity;
import app.worker.shared.core.presentation.Screen;
import app.worker.shared.core.presentation.screens.reviews.ReviewsFragment;

/**
 * Returns a fresh ReviewsFragment from createScreen, passing no arguments from the intent.
 */
public final class ReviewsActivity extends BaseActivity {

    @Override
    public Screen createScreen() {
        return new ReviewsFragment();
    }
}
