package app.sessions;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;

import java.lang.reflect.Method;

/**
 * Loads the emoji metadata from the emoji font that the device's font provider offers, through
 * androidx.emoji2's own provider lookup and loader. Without such a provider the load fails.
 */
final class AppEmojiConfig implements EmojiCompat.MetadataRepoLoader {
    private final Context context;

    AppEmojiConfig(Context context) {
        this.context = context;
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
        final EmojiCompat.Config config = DefaultEmojiCompatConfig.create(this.context);
        if (config == null) {
            callback.onFailed(new IllegalStateException("No emoji font provider on this device"));
            return;
        }
        try {
            // The library's loader is only reachable through Config's protected getter.
            final Method getter = EmojiCompat.Config.class.getDeclaredMethod("getMetadataRepoLoader");
            getter.setAccessible(true);
            ((EmojiCompat.MetadataRepoLoader) getter.invoke(config)).load(callback);
        } catch (ReflectiveOperationException e) {
            callback.onFailed(e);
        }
    }
}
