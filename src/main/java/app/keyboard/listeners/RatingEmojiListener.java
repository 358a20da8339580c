/*
 * Maps the rating bar's current value to an emoji drawable and a word, and writes both into the
 * two views it was given.
 */
package app.keyboard.listeners;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

public final class RatingEmojiListener implements RatingBar.OnRatingBarChangeListener {
    public final ImageView emojiView;
    public final TextView label;

    public RatingEmojiListener(ImageView emojiView, TextView label) {
        this.emojiView = emojiView;
        this.label = label;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The default is used only by the last band, from above 4 up to 5.
        String text = "Great";
        // Reads ratingBar.getRating(), not the rating argument. The bands include their upper
        // bound: up to 1 is Terrible, above 1 to 2 is Bad, up to 3 is Ok, up to 4 is Good, and
        // above 4 to 5 is Great. For example, 3.5 gives Good and 4.5 gives Great.
        if (ratingBar.getRating() <= 1.0f) {
            emojiView.setBackgroundResource(R.drawable.terribleemoji);
            text = "Terrible";
        } else if (ratingBar.getRating() <= 2.0f) {
            emojiView.setBackgroundResource(R.drawable.bad);
            text = "Bad";
        } else if (ratingBar.getRating() <= 3.0f) {
            emojiView.setBackgroundResource(R.drawable.oky);
            text = "Ok";
        } else if (ratingBar.getRating() <= 4.0f) {
            emojiView.setBackgroundResource(R.drawable.good);
            text = "Good";
        } else if (!(ratingBar.getRating() <= 5.0f)) {
            // Values above 5 return here and leave both views unchanged.
            return;
        } else {
            emojiView.setBackgroundResource(R.drawable.great5);
        }
        label.setText(text);
    }
}
