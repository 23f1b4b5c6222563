/*
 * Names the PetAudio folder at the external storage root, where the recordings live, and creates
 * it on request.
 */
package cc.pet.video.view.audio;

import android.os.Environment;

import java.io.File;

/**
 * 录音工作目录（外部存储）
 */
public class SdCardU {

    public static final String DATA_DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/PetAudio";

    public static void createDirectory() {
        new File(DATA_DIRECTORY).mkdirs();
    }
}
