/*
 * Each drawer item gets its dialogs and listeners built fresh on selection. The rating dialog
 * joins three listeners: one updates the emoji and label as the bar moves, one acts on the final
 * rating when submit is pressed, and one closes the dialog. The language dialog preselects the
 * activity's checkedItem. The review item asks Play's ReviewManager for a review flow and passes
 * the pending result to ReviewRequestListener.
 */
package app.keyboard.listeners;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import app.support.ReviewRequestListener;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

/**
 * Holds the main activity for navigation menu callbacks: each drawer item opens the rating
 * dialog, the app-language dialog or the review flow, and the drawer closes.
 */
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Main activity that supplies the drawer, the stored dialog, checkedItem and the context for
     * every dialog built here.
     */
    public final MainActivity activity;

    public NavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Ids matching none of the three items fall through; the drawer still closes and true is
        // returned, so the selection is reported handled.
        int id = item.getItemId();
        if (id == R.id.nav_rate) {
            showRatingDialog();
        } else if (id == R.id.nav_language) {
            showLanguageDialog();
        } else if (id == R.id.nav_review) {
            ReviewManager reviewManager = ReviewManagerFactory.create(this.activity);
            // requestReviewFlow completes later, so the completion listener is given the same
            // manager and activity to work with when the result arrives.
            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewRequestListener(reviewManager, this.activity));
        }
        this.activity.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The dialog is kept in activity.dialog, which its close view dismisses.
     */
    private void showRatingDialog() {
        // Inflated with no parent; setView makes the dialog its container.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.rating_dialog, null);
        RatingBar ratingBar = view.findViewById(R.id.ratingbar);
        ImageView emoji = view.findViewById(R.id.ratingemoji);
        TextView label = view.findViewById(R.id.ratinglabel);
        ratingBar.setOnRatingBarChangeListener(new RatingEmojiListener(emoji, label));
        view.findViewById(R.id.submitrating).setOnClickListener(new RatingFeedbackClickListener(this.activity, ratingBar));
        view.findViewById(R.id.closerating).setOnClickListener(new DialogDismissListener(this.activity));
        this.activity.dialog = new AlertDialog.Builder(this.activity).setView(view).create();
        // getDialog returns the dialog stored on the line above, which is then shown.
        this.activity.getDialog().show();
    }

    /**
     * A tap only marks a language; OK saves and applies it, Cancel closes the dialog.
     */
    private void showLanguageDialog() {
        new AlertDialog.Builder(this.activity)
                .setTitle(R.string.app_language)
                .setSingleChoiceItems(R.array.app_languages, this.activity.checkedItem, new LanguageSelectListener(this.activity))
                .setPositiveButton(R.string.ok, new LanguageDialogListener(this.activity))
                .setNegativeButton(R.string.cancel, DismissDialogListener.instance)
                .show();
    }
}
