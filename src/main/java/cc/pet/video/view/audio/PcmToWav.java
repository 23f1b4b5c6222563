/*
 * Converts between the recorder's raw PCM segments and WAV files. mergePCMFilesToWAVFile adds up
 * the segment sizes, writes a header for that total and then copies the segments in list order.
 * mergeWAVFilesToPCMFile reads a WAV through SoundFilePresenter and writes its sample bytes out as
 * a new PCM file. SoundFilePresenter also uses writeHeader for its cut output.
 */
package cc.pet.video.view.audio;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * 录音片段（16kHz 单声道 16 位 PCM）与 WAV 文件互转
 */
public class PcmToWav {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;

    /**
     * 按顺序把各 PCM 片段接成一个 WAV 文件；片段缺失或写入失败返回 false
     */
    public static boolean mergePCMFilesToWAVFile(List<String> pcmPaths, String destWavPath) {
        // An empty list produces a 44-byte WAV with no samples.
        if (destWavPath == null) return false;
        long dataLen = 0;
        for (String path : pcmPaths) {
            File f = new File(path);
            // Any missing segment fails before the output file is opened, so nothing is written in
            // that case.
            if (!f.isFile()) return false;
            dataLen += f.length();
        }
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(destWavPath))) {
            writeHeader(out, dataLen, SAMPLE_RATE, CHANNELS);
            byte[] buf = new byte[8192];
            for (String path : pcmPaths) {
                try (InputStream in = new FileInputStream(path)) {
                    // Copies each segment in 8 KB chunks, in list order.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把（剪切后的）WAV 的采样写成 destDir 下的一个 PCM 片段，返回其路径
     */
    public static String mergeWAVFilesToPCMFile(String wavPath, String destDir) throws IOException {
        // The listener always continues, so create does not return null here.
        SoundFilePresenter soundFile = SoundFilePresenter.create(wavPath, fractionComplete -> true);
        new File(destDir).mkdirs();
        // The file name uses the current time in milliseconds.
        String pcmPath = new File(destDir, "cut_pcm" + System.currentTimeMillis() + ".pcm").getPath();
        try (OutputStream out = new FileOutputStream(pcmPath)) {
            // Writes the interleaved sample bytes without a header, so the PCM keeps the WAV's
            // rate and channel count.
            out.write(soundFile.getData());
        }
        return pcmPath;
    }

    /**
     * 44 字节的 PCM WAV 文件头
     */
    static void writeHeader(OutputStream out, long dataLen, int sampleRate, int channels) throws IOException {
        // For 16000 Hz mono the byte rate is 16000 × 1 × 2 = 32000, the block align is 2 and the
        // RIFF size is 36 plus the data length. The lengths go into 32-bit fields through int
        // casts.
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes("US-ASCII")).putInt((int) (36 + dataLen)).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes("US-ASCII")).putInt((int) dataLen);
        out.write(b.array());
    }
}
