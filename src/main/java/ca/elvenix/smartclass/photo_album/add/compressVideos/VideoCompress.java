/*
 * Takes one source video through three stages on a single worker thread: a MediaExtractor feeds
 * compressed samples to a decoder, the decoder renders each frame onto the encoder's input surface
 * so the picture is never copied through app memory, and the encoder's H.264 output goes to a
 * MediaMuxer. The sound track, if any, is copied after the video loop ends. compressVideoLow is
 * the public entry point; it runs transcode, deletes the output on failure and posts each listener
 * call through one main-looper Handler. Every codec, extractor and muxer is local to one transcode
 * call, so separate compressions share no state.
 */
package ca.elvenix.smartclass.photo_album.add.compressVideos;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Re-encodes a video file into a smaller .mp4 with the platform codecs. The picture keeps its size
 * and rotation and is encoded again as H.264 at a low bit rate; the sound track, when there is
 * one, is copied as it is. The work runs on its own thread, and every listener call arrives on
 * the main thread: onStart first, then onProgress (0 to 100) while frames are encoded, and finally
 * either onSuccess (destPath is complete) or onFail (destPath is deleted).
 */
public class VideoCompress {

    /**
     * Used both as the log tag and as the worker thread's name.
     */
    private static final String TAG = "VideoCompress";
    /**
     * One MIME type serves both the output format and createEncoderByType, so the encoder always
     * matches the format it is configured with.
     */
    private static final String OUTPUT_MIME = "video/avc";
    /**
     * Bits per second spent on each pixel of a frame: 640x480 gives about 300 kbit/s and 1280x720
     * about 900 kbit/s. Never above the source's own bit rate, and never below MIN_BIT_RATE.
     */
    private static final int LOW_BITS_PER_PIXEL = 1;
    /**
     * Floor for small frames: a 320x240 picture gets 76,800 bit/s from LOW_BITS_PER_PIXEL and is
     * raised to 256,000 here, before the cap at the source's own bit rate is applied.
     */
    private static final int MIN_BIT_RATE = 256 * 1000;
    private static final int FRAME_RATE = 25;
    /**
     * Seconds between key frames; at FRAME_RATE 25 this asks for one about every 50 frames.
     */
    private static final int I_FRAME_INTERVAL = 2;
    /**
     * Each dequeue waits at most 10 ms. A timeout returns a negative index and the loop moves on
     * to the next stage, so no stage holds up the others for long.
     */
    private static final long TIMEOUT_US = 10000;

    /**
     * Each method runs on the main thread through the Handler in compressVideoLow. onProgress gets
     * whole percentages passed as a float.
     */
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * Starts compressing srcPath into destPath at the low bit rate and returns at once.
     */
    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        // Bound to the main looper, whatever thread calls this. Posts run in the order they are
        // made, so onStart comes before any progress, and progress comes before the final result.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Posted from the worker before transcoding starts, so it is queued ahead of every
                // onProgress posted by transcode.
                post(mainHandler, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onStart();
                    }
                });
                boolean ok;
                try {
                    // A thrown exception, such as from an unreadable source or a missing codec,
                    // ends up the same as a false return.
                    ok = transcode(srcPath, destPath, mainHandler, listener);
                } catch (Exception e) {
                    Log.e(TAG, "compression failed", e);
                    ok = false;
                }
                if (!ok) {
                    // Removes a partly written output. When the source has no video track,
                    // whatever file already sits at destPath is removed too, since transcode
                    // returns false before creating the muxer.
                    new File(destPath).delete();
                }
                // A final copy, so the anonymous Runnable below can capture the result.
                final boolean success = ok;
                post(mainHandler, new Runnable() {
                    @Override
                    public void run() {
                        // A null listener is allowed; the result is then simply dropped.
                        if (listener == null) return;
                        if (success) listener.onSuccess();
                        else listener.onFail();
                    }
                });
            }
        }, TAG).start();
    }

    private static void post(Handler handler, Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Decodes the first video track straight onto the encoder's input surface and writes the
     * encoder's output, followed by the copied sound track, into the muxer. Returns false when
     * the source has no video track or a codec stops with an error.
     */
    private static boolean transcode(String srcPath, String destPath, final Handler mainHandler,
                                     final CompressListener listener) throws Exception {
        // Created before the try, so the finally block can always release it. The other resources
        // stay null until created, and only the ones that exist are released.
        MediaExtractor videoExtractor = new MediaExtractor();
        MediaExtractor audioExtractor = null;
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        Surface inputSurface = null;
        boolean muxerStarted = false;
        try {
            videoExtractor.setDataSource(srcPath);
            int videoTrack = findTrack(videoExtractor, "video/");
            if (videoTrack < 0) {
                return false;
            }
            MediaFormat inputFormat = videoExtractor.getTrackFormat(videoTrack);
            int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);

            // Rotation comes from the retriever because the track format is not read for it here;
            // the text is in degrees, for example "90".
            int rotation = 0;
            // The track's duration is in microseconds. The retriever fallback is in milliseconds
            // and is multiplied by 1000, so "12500" becomes 12,500,000. If both are missing it
            // stays 0, and no progress is reported.
            long durationUs = inputFormat.containsKey(MediaFormat.KEY_DURATION) ? inputFormat.getLong(MediaFormat.KEY_DURATION) : 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(srcPath);
                String rotationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (rotationText != null) rotation = Integer.parseInt(rotationText);
                String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (durationUs <= 0 && durationText != null) durationUs = Long.parseLong(durationText) * 1000;
            } finally {
                retriever.release();
            }

            // Worked example: 1280x720 gives 921,600 bit/s. If the source declares 600,000, the
            // min below lowers it to 600,000.
            int bitRate = Math.max(MIN_BIT_RATE, width * height * LOW_BITS_PER_PIXEL);
            if (inputFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                bitRate = Math.min(bitRate, inputFormat.getInteger(MediaFormat.KEY_BIT_RATE));
            }

            MediaFormat outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME, width, height);
            // Surface input requires this color format before createInputSurface can be used.
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);

            encoder = MediaCodec.createEncoderByType(OUTPUT_MIME);
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The platform only allows createInputSurface after configure and before start, which
            // fixes the order of these three calls.
            inputSurface = encoder.createInputSurface();
            encoder.start();

            // The decoder is chosen by the source's own MIME type, so any format the platform can
            // decode can be compressed.
            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            // Frames are drawn unrotated into the width x height surface; the muxer's hint carries the rotation.
            inputFormat.setInteger(MediaFormat.KEY_ROTATION, 0);
            decoder.configure(inputFormat, inputSurface, null, 0);
            decoder.start();

            File parent = new File(destPath).getParentFile();
            // If the directory still cannot be made, the MediaMuxer constructor throws, and
            // compressVideoLow turns that into onFail.
            if (parent != null && !parent.exists()) parent.mkdirs();
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Must be set before muxer.start. It stores the source rotation in the output, so
            // players turn the unrotated frames back upright.
            muxer.setOrientationHint(rotation);

            // A second extractor is used so that reading audio later does not disturb the video
            // extractor's read position.
            audioExtractor = new MediaExtractor();
            audioExtractor.setDataSource(srcPath);
            int audioTrack = findTrack(audioExtractor, "audio/");
            MediaFormat audioFormat = audioTrack >= 0 ? audioExtractor.getTrackFormat(audioTrack) : null;

            // Only the video track is selected, so readSampleData returns that track's samples and
            // nothing else.
            videoExtractor.selectTrack(videoTrack);
            MediaCodec.BufferInfo decodeInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo encodeInfo = new MediaCodec.BufferInfo();
            // inputDone means the extractor is empty, decoderDone means the decoder has emitted
            // end of stream, and encoderDone means the encoder has emitted end of stream. Only the
            // last of these ends the loop.
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean encoderDone = false;
            int muxerVideoTrack = -1;
            int muxerAudioTrack = -1;
            // Starts at -1 so that the first computed percentage, even 0, is always posted.
            int lastPercent = -1;

            // Each pass takes at most one step in feeding, decoding and draining, so all three
            // keep moving together until the encoder finishes.
            while (!encoderDone) {
                if (!inputDone) {
                    int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer inBuffer = decoder.getInputBuffer(inIndex);
                        int size = videoExtractor.readSampleData(inBuffer, 0);
                        // A negative size means the track has no samples left. An empty buffer
                        // flagged end of stream tells the decoder so.
                        if (size < 0) {
                            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(inIndex, 0, size, videoExtractor.getSampleTime(), 0);
                            // Moves the extractor to the next sample only after the current one
                            // has been queued.
                            videoExtractor.advance();
                        }
                    }
                }

                if (!decoderDone) {
                    int outIndex = decoder.dequeueOutputBuffer(decodeInfo, TIMEOUT_US);
                    if (outIndex >= 0) {
                        // Buffers without data, such as a bare end-of-stream buffer, are released
                        // without being drawn to the surface.
                        boolean render = decodeInfo.size > 0;
                        // Rendering hands the frame, with its timestamp, to the encoder's surface.
                        decoder.releaseOutputBuffer(outIndex, render);
                        if (render && durationUs > 0) {
                            // Example: a frame at 6,000,000 µs of a 12,000,000 µs video gives 50.
                            // The min keeps timestamps past the stated duration at 100.
                            final int percent = (int) Math.min(100, decodeInfo.presentationTimeUs * 100 / durationUs);
                            // Posts only when the whole number changes, so the main thread gets at
                            // most 101 progress calls.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                post(mainHandler, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) listener.onProgress(percent);
                                    }
                                });
                            }
                        }
                        if ((decodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // A surface-fed encoder has no input buffers to flag, so this call is
                            // how it learns that the stream has ended.
                            encoder.signalEndOfInputStream();
                            decoderDone = true;
                        }
                    }
                }

                int encIndex = encoder.dequeueOutputBuffer(encodeInfo, TIMEOUT_US);
                if (encIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Every track must be added before the muxer starts, and the encoded
                    // picture's format is known only now.
                    muxerVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                    if (audioFormat != null) {
                        muxerAudioTrack = muxer.addTrack(audioFormat);
                    }
                    // muxerStarted opens the way for writing encoded samples and tells the finally
                    // block that stop is needed.
                    muxer.start();
                    muxerStarted = true;
                } else if (encIndex >= 0) {
                    ByteBuffer encoded = encoder.getOutputBuffer(encIndex);
                    if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        // Codec setup data already travels in the output format.
                        encodeInfo.size = 0;
                    }
                    // Samples that arrive before the muxer has started are dropped, as are empty
                    // buffers.
                    if (encodeInfo.size > 0 && muxerStarted && encoded != null) {
                        // Limits the buffer to the bytes this sample occupies before it is handed
                        // to the muxer.
                        encoded.position(encodeInfo.offset);
                        encoded.limit(encodeInfo.offset + encodeInfo.size);
                        muxer.writeSampleData(muxerVideoTrack, encoded, encodeInfo);
                    }
                    // Returns the buffer to the encoder once its data has been written; without
                    // this the encoder runs out of output buffers.
                    encoder.releaseOutputBuffer(encIndex, false);
                    if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoderDone = true;
                    }
                }
            }

            // If the encoder finished without ever reporting a format, nothing usable was written,
            // so the attempt counts as a failure.
            if (!muxerStarted) {
                return false;
            }
            if (muxerAudioTrack >= 0) {
                // Audio is written only after all video is in, and only when its track was added
                // before the muxer started.
                copyTrack(audioExtractor, audioTrack, audioFormat, muxer, muxerAudioTrack);
            }
            return true;
        } finally {
            // stop throws IllegalStateException when the codec never started or is in an error
            // state. It is ignored here so that release still runs.
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (IllegalStateException ignored) {
                }
                decoder.release();
            }
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (IllegalStateException ignored) {
                }
                encoder.release();
            }
            if (inputSurface != null) {
                inputSurface.release();
            }
            if (muxer != null) {
                try {
                    // A muxer that never started would throw on stop, so stop is called only after
                    // a successful start.
                    if (muxerStarted) muxer.stop();
                } catch (IllegalStateException e) {
                    Log.e(TAG, "muxer stop failed", e);
                }
                muxer.release();
            }
            videoExtractor.release();
            if (audioExtractor != null) {
                audioExtractor.release();
            }
        }
    }

    /**
     * Copies every sample of the track unchanged into the muxer.
     */
    private static void copyTrack(MediaExtractor extractor, int track, MediaFormat format,
                                  MediaMuxer muxer, int muxerTrack) {
        extractor.selectTrack(track);
        // The buffer must hold the largest sample. 256 KiB is used when the format does not state
        // a maximum.
        int bufferSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024;
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // Resets position and limit, so each sample is read in from offset 0, which matches
            // info.offset.
            buffer.clear();
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                break;
            }
            info.offset = 0;
            info.size = size;
            info.presentationTimeUs = extractor.getSampleTime();
            // The extractor's sync flag is translated to the muxer's key-frame flag. No other
            // sample flags are carried over.
            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            muxer.writeSampleData(muxerTrack, buffer, info);
            extractor.advance();
        }
    }

    /**
     * Index of the first track whose MIME type starts with prefix, or -1.
     */
    private static int findTrack(MediaExtractor extractor, String prefix) {
        // Tracks are checked in order and the first match wins. Formats without a MIME type are
        // skipped.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }
}
