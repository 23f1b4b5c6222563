/*
 * Picks a title for an audio file. It starts with the file name minus its extension and replaces
 * that with the media store's TITLE for the row whose DATA equals the path, if there is one.
 */
package cc.pet.video.view.audio;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

import cc.pet.video.fragment.AudioEditFragment;

/**
 * 录音的标题：媒体库里登记的标题，没有时用文件名
 */
public class SongMetadataReader {

    public String mTitle;

    public SongMetadataReader(AudioEditFragment fragment, String path) {
        String name = new File(path).getName();
        // Only a dot after the first character counts, so "a.b.wav" gives "a.b" while ".wav" stays
        // whole.
        mTitle = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        try (Cursor c = fragment.getActivity().getContentResolver().query(MediaStore.Audio.Media.getContentUriForPath(path),
                new String[]{MediaStore.MediaColumns.TITLE}, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) mTitle = c.getString(0);
        }
    }
}
