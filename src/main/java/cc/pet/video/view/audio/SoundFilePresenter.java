/*
 * Parses a RIFF/WAVE file chunk by chunk, accepts only 16-bit PCM, and keeps the data chunk's
 * bytes in memory trimmed to whole sample frames. After loading it computes one RMS level per
 * 1024-sample waveform frame. writeWAVFile copies a range of waveform frames back out, using
 * PcmToWav's header. Instances come only from create, and the getters rely on its read having
 * finished.
 */
package cc.pet.video.view.audio;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * 读入 16 位 PCM 的 WAV 文件：采样、波形用的每帧音量，以及写出其中一段为新的 WAV
 */
public class SoundFilePresenter {

    public interface ProgressListener {
        /**
         * 返回 false 时停止读取
         */
        boolean reportProgress(double fractionComplete);
    }

    /**
     * 波形上的一帧（每声道的采样数）
     */
    private static final int SAMPLES_PER_FRAME = 1024;

    /**
     * These four are filled by read. sampleRate and channels stay 0 until a fmt chunk has been
     * read.
     */
    private int sampleRate;
    private int channels;
    private byte[] data;
    private int[] frameGains;

    /**
     * 读取被 listener 中止时返回 null
     */
    public static SoundFilePresenter create(String path, ProgressListener listener) throws IOException {
        SoundFilePresenter soundFile = new SoundFilePresenter();
        // Returns the object only if reading ran to the end. A listener abort gives null, and
        // format or length errors throw.
        return soundFile.read(new File(path), listener) ? soundFile : null;
    }

    private boolean read(File file, ProgressListener listener) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] head = new byte[12];
            in.readFully(head);
            // The first 12 bytes must hold "RIFF", a size and "WAVE", and the size field itself is
            // not checked.
            if (!new String(head, 0, 4, "US-ASCII").equals("RIFF") || !new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
                throw new IOException("不是 WAV 文件");
            }
            // left counts the bytes still in the file after the RIFF header, and it caps a data
            // chunk whose declared size runs past the end of the file.
            long left = file.length() - 12;
            while (true) {
                byte[] chunk = new byte[8];
                in.readFully(chunk);
                ByteBuffer h = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
                String id = new String(chunk, 0, 4, "US-ASCII");
                // Chunk sizes are unsigned 32-bit values, hence the mask.
                long size = h.getInt(4) & 0xffffffffL;
                left -= 8;
                if (id.equals("fmt ")) {
                    byte[] fmt = new byte[(int) size];
                    in.readFully(fmt);
                    ByteBuffer f = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    // Format tag 1 means PCM and offset 14 holds the bits per sample, so anything
                    // other than 16-bit PCM is refused.
                    if (f.getShort(0) != 1 || f.getShort(14) != 16) throw new IOException("只支持 16 位 PCM 的 WAV");
                    channels = f.getShort(2);
                    sampleRate = f.getInt(4);
                } else if (id.equals("data")) {
                    // A data chunk before any fmt chunk is refused, because the frame size is
                    // still unknown.
                    if (sampleRate <= 0 || channels <= 0) throw new IOException("WAV 文件缺少格式信息");
                    int frameBytes = 2 * channels;
                    // Trims to whole frames, so stereo data (4-byte frames) of 1003 bytes keeps
                    // 1000.
                    data = new byte[(int) (Math.min(size, left) / frameBytes * frameBytes)];
                    // Chunks after data are never read.
                    return readData(in, listener);
                } else {
                    in.skipBytes((int) size);
                }
                left -= size;
                // Chunks are padded to an even length, so an odd size is followed by one pad byte.
                if (size % 2 == 1) {
                    in.skipBytes(1);
                    left--;
                }
            }
        } catch (EOFException e) {
            throw new IOException("WAV 文件不完整", e);
        }
    }

    private boolean readData(InputStream in, ProgressListener listener) throws IOException {
        for (int off = 0; off < data.length; ) {
            // Reads in 64 KB steps and reports the fraction after each step, for example 0.5 at
            // the halfway point. A false return aborts the read.
            int n = in.read(data, off, Math.min(64 * 1024, data.length - off));
            if (n < 0) throw new EOFException();
            off += n;
            if (!listener.reportProgress((double) off / data.length)) return false;
        }
        ShortBuffer samples = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        int numSamples = getNumSamples();
        // There is one level per 1024 samples per channel, and the last waveform frame may be
        // shorter, so 2500 samples give frames of 1024, 1024 and 452.
        frameGains = new int[getNumFrames()];
        for (int i = 0; i < frameGains.length; i++) {
            // Indices point into the interleaved short buffer, which is why the frame bounds are
            // multiplied by channels.
            int from = i * SAMPLES_PER_FRAME * channels;
            int to = Math.min(numSamples, (i + 1) * SAMPLES_PER_FRAME) * channels;
            double sum = 0;
            for (int j = from; j < to; j++) sum += (double) samples.get(j) * samples.get(j);
            // Takes the RMS over every channel's samples in the frame. Each frame has at least one
            // sample, so to - from is never zero.
            frameGains[i] = (int) Math.sqrt(sum / (to - from));
        }
        return true;
    }

    /**
     * 把帧 [startFrame, startFrame + numFrames) 的采样写成新的 WAV 文件
     */
    public void writeWAVFile(File outFile, int startFrame, int numFrames) throws IOException {
        int frameBytes = 2 * channels;
        // A waveform frame maps to the byte offset frame × 1024 × frameBytes, clamped to the data,
        // so in mono frames 2 and 3 span bytes 4096 to 8192.
        int from = Math.min(data.length, Math.max(0, startFrame) * SAMPLES_PER_FRAME * frameBytes);
        int to = Math.min(data.length, Math.max(0, startFrame + numFrames) * SAMPLES_PER_FRAME * frameBytes);
        // A negative or reversed range gives a file that holds only the header.
        to = Math.max(from, to);
        try (OutputStream out = new FileOutputStream(outFile)) {
            PcmToWav.writeHeader(out, to - from, sampleRate, channels);
            out.write(data, from, to - from);
        }
    }

    /**
     * 小端 16 位 PCM，声道交错
     */
    public byte[] getData() {
        return data;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /**
     * 每声道的采样数
     */
    public int getNumSamples() {
        // The division is exact because read keeps only whole frames.
        return data.length / (2 * channels);
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        // Rounds up, so a partial last frame still counts.
        return (getNumSamples() + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
    }

    public int[] getFrameGains() {
        return frameGains;
    }
}
