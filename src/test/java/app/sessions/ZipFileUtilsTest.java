/*
 * Checks that ZipFileUtils.openZipFile decodes entry names with the charset it is passed: the test
 * writes a zip holding one empty entry whose name is encoded in Shift_JIS, reopens it through
 * openZipFile with that same charset, and expects to find the entry by its original name.
 */
package app.sessions;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipFileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void entryNamesAreReadInTheGivenCharset() throws Exception {
        // Shift_JIS encodes these characters differently from UTF-8, which zip readers assume by
        // default, so the test fails if openZipFile decodes names with any other charset.
        final Charset charset = Charset.forName("Shift_JIS");
        final File file = this.folder.newFile("names.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file), charset)) {
            out.putNextEntry(new ZipEntry("日本語.txt"));
            out.closeEntry();
        }
        try (ZipFile zip = ZipFileUtils.openZipFile(file.getPath(), charset)) {
            // getEntry matches against the decoded name, so it returns null whenever the name was
            // read in another charset.
            assertNotNull(zip.getEntry("日本語.txt"));
        }
    }
}
