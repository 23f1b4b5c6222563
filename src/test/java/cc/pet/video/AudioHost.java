/*
 * Installs test doubles for audio input and the media store under Robolectric. A ShadowAudioRecord
 * source makes each read wait as long as the requested samples would take at the record's rate and
 * channel count, then fill them with zeros. Media is registered for the MediaStore authority: it
 * counts inserts and answers each with the given URI plus the next number, while its other
 * operations return null or zero. Call install before the app records or saves.
 */
package cc.pet.video;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;

/**
 * The host's audio devices under Robolectric: a microphone that hears silence at the pace of real
 * time, and a media store that takes the files the app adds to it.
 */
public final class AudioHost {

    public static void install() {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                try {
                    // Sleeps for the time the samples cover; size counts shorts over all channels,
                    // e.g. 1600 shorts at 16000 Hz mono sleep 1600 * 1000 / 16000 = 100 ms.
                    Thread.sleep(size * 1000L / (record.getSampleRate() * record.getChannelCount()));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller still sees it; the read still
                    // completes with silence.
                    Thread.currentThread().interrupt();
                }
                Arrays.fill(buffer, offset, offset + size, (short) 0);
                // Reports every requested short as read, so callers never get a short read.
                return size;
            }
        });
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // Creating the provider with MediaStore.AUTHORITY routes the app's media URIs to Media.
        Robolectric.buildContentProvider(Media.class).create(info);
    }

    public static class Media extends ContentProvider {
        /**
         * Count of inserts so far, which is also the id of the latest row.
         */
        private long rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Pre-increment makes ids start at 1, e.g. the third insert into a media URI returns
            // that URI with /3 appended.
            return ContentUris.withAppendedId(uri, ++rows);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
