/*
 * Shows emoji strings in a RecyclerView and types the tapped one into an InputConnection. Each
 * EmojiHolder is its own click listener. onClick may vibrate and play a sound, depending on flags
 * fixed at construction. It then records the emoji in a JSON array stored under "emoji" in the
 * default shared preferences, and only after that commits the text. The recent list keeps each
 * emoji once, with the newest last.
 */
package app.theme.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class EmojiAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public LayoutInflater inflater;
    public ArrayList<String> items;
    /**
     * Receives every committed emoji, so it must still refer to the active input field when a tap
     * arrives.
     */
    public InputConnection inputConnection;
    public boolean soundOn;
    /**
     * When a flag is true, the matching vibrator or audio manager must be non-null, or
     * Intrinsics.checkNotNull throws NullPointerException in onClick.
     */
    public boolean vibrateOn;
    public Vibrator vibrator;
    public AudioManager audioManager;
    public Context context;

    public EmojiAdapter(
            Context context,
            ArrayList<String> mData,
            InputConnection inputConnection,
            boolean soundOn,
            boolean vibrateOn,
            Vibrator vibrator,
            AudioManager audioManager) {

        this.context = context;
        this.items = mData;
        this.inputConnection = inputConnection;
        this.soundOn = soundOn;
        this.vibrateOn = vibrateOn;
        this.vibrator = vibrator;
        this.audioManager = audioManager;
        // Built once from the constructor's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.inflater;
        Intrinsics.checkNotNull(inflater);
        View view = inflater.inflate(R.layout.emoji_1, parent, false);
        return new EmojiHolder(view);
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        ((EmojiHolder) holder).emojiText.setText(this.items.get(position));
    }

    public final class EmojiHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView emojiText;

        public EmojiHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.emoji);
            this.emojiText = (TextView) findViewById;
            // The listener is set once per holder, not per bind, and onClick looks the emoji up by
            // getBindingAdapterPosition, so a recycled holder still inserts its current item.
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            if (EmojiAdapter.this.vibrateOn) {
                Vibrator vibrator = EmojiAdapter.this.vibrator;
                Intrinsics.checkNotNull(vibrator);
                vibrator.vibrate(80);
            }
            if (EmojiAdapter.this.soundOn) {
                AudioManager audioManager = EmojiAdapter.this.audioManager;
                Intrinsics.checkNotNull(audioManager);
                // The second argument is the volume, here at full scale.
                audioManager.playSoundEffect(5, 1.0f);
            }

            try {
                ArrayList<String> arrayList = EmojiAdapter.this.items;
                Intrinsics.checkNotNull(arrayList);
                String str = arrayList.get(getBindingAdapterPosition());
                saveRecentEmoji(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            InputConnection inputConnection = EmojiAdapter.this.inputConnection;
            Intrinsics.checkNotNull(inputConnection);
            ArrayList<String> arrayList = EmojiAdapter.this.items;
            Intrinsics.checkNotNull(arrayList);
            // The item at getBindingAdapterPosition() is looked up again here. A cursor position of 1 places the cursor
            // after the inserted emoji.
            inputConnection.commitText(arrayList.get(getBindingAdapterPosition()), 1);
        }

        // Moves the emoji to the end of the recent list stored under "emoji"
        public final void saveRecentEmoji(String emoji) throws JSONException {
            Context context = EmojiAdapter.this.context;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            JSONArray existingRecents = null;
            try {
                JSONArray jsonArray;
                SharedPreferences snapshot = PreferenceManager.getDefaultSharedPreferences(context);
                jsonArray = new JSONArray(
                        snapshot.getString("emoji", "[]")
                );
                existingRecents = jsonArray;
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONArray updatedRecents;
            if (existingRecents != null) {
                int count = existingRecents.length();
                // Example: stored ["x","y"] and a tap on "x" removes index 0, giving ["y"], then
                // put gives ["y","x"].
                for (int index = 0; index < count; index++) {
                    if (Intrinsics.areEqual(existingRecents.getString(index), emoji)) {
                        existingRecents.remove(index);
                        // The break is needed because removal shifts later entries down while
                        // count stays unchanged; looping on would reach a missing index, and
                        // getString throws JSONException there.
                        break;
                    }
                }
                updatedRecents = existingRecents;
            } else {
                updatedRecents = new JSONArray();
            }
            // Appending puts the newest emoji last, and nothing here limits the array's length.
            updatedRecents.put(emoji);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("emoji", updatedRecents.toString());
            // commit writes synchronously before onClick goes on to commitText. Its boolean result
            // is ignored.
            editor.commit();
        }
    }
}
