package com.wellelin.whatsweb.Utils;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Cuts the video picked into DataStorage into parts of DataStorage's split length (seconds) without
 * re-encoding: the audio and video samples of each window are copied into one MP4 per part. A cut
 * snaps to the key frame at or before the window start.
 */
public class Splitter {
    private final Context context;
    private final SplitterDelegate delegate;

    public Splitter(Context context, SplitterDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * Writes ceil(duration / split length) parts into outDir (which must end with "/"), reporting
     * each finished part; completed() is reported also when the split fails. flag is unused.
     */
    public void split(String outDir, double totalDurationMs, boolean flag) throws IOException {
        delegate.started();
        MediaExtractor extractor = new MediaExtractor();
        try {
            Uri videoPath = DataStorage.Companion.getInstance().getVideoPath();
            int splitSeconds = DataStorage.Companion.getInstance().getSplitDuration();
            long partUs = splitSeconds * 1000000L;
            int parts = (int) Math.ceil(totalDurationMs / 1000 / splitSeconds);
            String stamp = String.valueOf(System.currentTimeMillis());
            ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            extractor.setDataSource(context, videoPath, null);
            int trackCount = extractor.getTrackCount();

            for (int part = 0; part < parts; part++) {
                long startUs = part * partUs;
                long endUs = startUs + partUs;
                String path = outDir + "split_" + stamp + "_" + (part + 1) + ".mp4";
                MediaMuxer muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int[] muxerTracks = new int[trackCount];
                // Only audio and video tracks are copied; the part starts at the earliest sample
                // found after seeking every track.
                long baseUs = Long.MAX_VALUE;
                for (int t = 0; t < trackCount; t++) {
                    MediaFormat format = extractor.getTrackFormat(t);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    muxerTracks[t] = -1;
                    if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                        continue;
                    }
                    if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                        muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                    }
                    muxerTracks[t] = muxer.addTrack(format);
                    extractor.selectTrack(t);
                    extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    long firstUs = extractor.getSampleTime();
                    if (firstUs >= 0 && firstUs < baseUs) {
                        baseUs = firstUs;
                    }
                    extractor.unselectTrack(t);
                }
                muxer.start();

                for (int t = 0; t < trackCount; t++) {
                    if (muxerTracks[t] < 0) {
                        continue;
                    }
                    extractor.selectTrack(t);
                    extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    while (true) {
                        buffer.clear();
                        int size = extractor.readSampleData(buffer, 0);
                        long timeUs = extractor.getSampleTime();
                        // The last part takes every sample up to the end of the file.
                        if (size < 0 || (part < parts - 1 && timeUs >= endUs)) {
                            break;
                        }
                        info.offset = 0;
                        info.size = size;
                        info.presentationTimeUs = Math.max(0, timeUs - baseUs);
                        info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                        muxer.writeSampleData(muxerTracks[t], buffer, info);
                        extractor.advance();
                    }
                    extractor.unselectTrack(t);
                }
                muxer.stop();
                muxer.release();
                delegate.progress(part + 1, path);
            }
        } finally {
            extractor.release();
            delegate.completed();
        }
    }
}
