/*
 * Configures EmojiCompat with an AppEmojiConfig built on the application context; a null context
 * throws NullPointerException naming "context".
 */
package app.sessions;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;

import java.util.Objects;

public final class EmojiCompatInitializer extends EmojiCompat.Config {
    public EmojiCompatInitializer(Context context) {
        super(new AppEmojiConfig(Objects.requireNonNull(Objects.requireNonNull(context, "context").getApplicationContext(), "getApplicationContext(...)")));
    }
}
