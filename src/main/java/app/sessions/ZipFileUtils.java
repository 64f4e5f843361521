/*
 * Opens a ZIP archive by path, decoding entry names and comments with the given charset.
 */
package app.sessions;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.ZipFile;

public abstract class ZipFileUtils {
    public static ZipFile openZipFile(String name, Charset charset) throws IOException {
        return new ZipFile(name, charset);
    }
}
