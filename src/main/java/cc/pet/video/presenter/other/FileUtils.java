package cc.pet.video.presenter.other;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Copies the asset at filePath into the external cache under the same relative path and
     * returns that file. A file already there is reused without copying. Any IOException yields
     * null and leaves no partial file behind.
     */
    public static File createFileFromInputStream(Context context, String filePath) {
        File f = new File(context.getExternalCacheDir() + "/" + filePath);
        try {
            if (f.exists()) {
                return f;
            }
            f.getParentFile().mkdirs();
            InputStream inputStream = context.getAssets().open(filePath);
            OutputStream outputStream = new FileOutputStream(f);
            byte buffer[] = new byte[1024];
            int length = 0;
            // read() returns -1 at end of stream, which ends the loop.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.close();
            inputStream.close();
            return f;
        } catch (IOException e) {
            f.delete();
            return null;
        }

    }
}
