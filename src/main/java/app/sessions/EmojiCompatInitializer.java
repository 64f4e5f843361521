package app.sessions;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiCompatInitializer extends EmojiCompat.Config {
    public EmojiCompatInitializer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Hands the config the application context, never the caller's context.
        super(new AppEmojiConfig(applicationContext));
    }
}
