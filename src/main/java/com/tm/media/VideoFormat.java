/*
 * Maps integer itag keys to fixed video format definitions. Each definition gives width, height,
 * container, audio codec, video codec and a VideoResolution quality level. A static table is
 * filled once when the class loads. copyByItag looks a key up and returns a fresh copy, or an
 * instance with UNKNOWN quality when the key is absent. onResult writes the base MediaFormat data
 * into a JsonObject and then adds the quality level under "rc".
 */
package com.tm.media;

import com.tm.resolution.VideoResolution;
import com.tm.callback.JsonObject;

import java.util.HashMap;

/**
 * Represents the definition of a video ressource meaning the resolution and codecs of it
 */
final class VideoFormat extends MediaFormat {

    /**
     * Contains all definitions of the known video formats represented by the itag
     */
    public static final HashMap formats = new HashMap();

    static {
        // Arguments run width, height, container, audio codec, video codec, quality level. Every
        // key appears once, though some keys share identical definitions, such as 13 and 17.
        formats.put(5, new VideoFormat(320, 240, "FLV", "MP3", "H.263", VideoResolution.LD));
        formats.put(13, new VideoFormat(176, 144, "3GPP", "AAC", "MPEG", VideoResolution.LD));
        formats.put(17, new VideoFormat(176, 144, "3GPP", "AAC", "MPEG", VideoResolution.LD));
        formats.put(18, new VideoFormat(480, 320, "MP4", "AAC", "H.264", VideoResolution.LD));
        formats.put(22, new VideoFormat(1280, 720, "MP4", "AAC", "H.264", VideoResolution.HD));
        formats.put(34, new VideoFormat(480, 360, "FLV", "AAC", "H.264", VideoResolution.LD));
        formats.put(35, new VideoFormat(640, 480, "FLV", "AAC", "H.264", VideoResolution.SD));
        formats.put(36, new VideoFormat(320, 240, "3GPP", "AAC", "MPEG-4", VideoResolution.LD));
        formats.put(37, new VideoFormat(1920, 1080, "MP4", "AAC", "H.264", VideoResolution.HD));
        formats.put(38, new VideoFormat(2048, 1080, "MP4", "AAC", "H.264", VideoResolution.HD_2K));
        formats.put(43, new VideoFormat(480, 360, "WebM", "Vorbis", "VP8", VideoResolution.LD));
        formats.put(44, new VideoFormat(640, 480, "WebM", "Vorbis", "VP8", VideoResolution.SD));
        formats.put(45, new VideoFormat(1280, 720, "WebM", "Vorbis", "VP8", VideoResolution.HD));
        formats.put(46, new VideoFormat(1920, 1080, "WebM", "Vorbis", "VP8", VideoResolution.HD));
        formats.put(59, new VideoFormat(640, 480, "MP4", "AAC", "H.264", VideoResolution.SD));
        formats.put(78, new VideoFormat(640, 480, "MP4", "AAC", "H.264", VideoResolution.SD));
        formats.put(82, new VideoFormat(480, 360, "MP4", "AAC", "H.264", VideoResolution.LD));
        formats.put(83, new VideoFormat(640, 480, "MP4", "AAC", "H.264", VideoResolution.SD));
        formats.put(84, new VideoFormat(1280, 720, "MP4", "AAC", "H.264", VideoResolution.HD));
        formats.put(85, new VideoFormat(1920, 1080, "MP4", "AAC", "H.264", VideoResolution.HD));
        formats.put(100, new VideoFormat(480, 360, "WebM", "Vorbis", "VP8", VideoResolution.LD));
        formats.put(101, new VideoFormat(640, 480, "WebM", "Vorbis", "VP8", VideoResolution.SD));
        formats.put(102, new VideoFormat(1280, 720, "WebM", "Vorbis", "VP8", VideoResolution.HD));
        // Entries with audio codec "No" and video codec "-" keep those strings verbatim; nothing
        // in this class treats them specially.
        formats.put(133, new VideoFormat(320, 240, "MP4", "No", "-", VideoResolution.LD));
        formats.put(134, new VideoFormat(480, 360, "MP4", "No", "-", VideoResolution.LD));
        formats.put(135, new VideoFormat(640, 480, "MP4", "No", "-", VideoResolution.SD));
        formats.put(136, new VideoFormat(1280, 720, "MP4", "No", "-", VideoResolution.HD));
        formats.put(137, new VideoFormat(1920, 1080, "MP4", "No", "-", VideoResolution.HD));
        formats.put(160, new VideoFormat(256, 144, "MP4", "No", "-", VideoResolution.LD));
        formats.put(242, new VideoFormat(320, 240, "WebM", "Vorbis", "VP8", VideoResolution.LD));
        formats.put(243, new VideoFormat(480, 360, "WebM", "Vorbis", "VP8", VideoResolution.LD));
        formats.put(244, new VideoFormat(640, 480, "WebM", "Vorbis", "VP8", VideoResolution.SD));
        formats.put(245, new VideoFormat(640, 480, "WebM", "Vorbis", "VP8", VideoResolution.SD));
        formats.put(246, new VideoFormat(640, 480, "WebM", "Vorbis", "VP8", VideoResolution.SD));
        formats.put(247, new VideoFormat(1280, 720, "WebM", "Vorbis", "VP8", VideoResolution.HD));
        formats.put(248, new VideoFormat(1920, 1080, "WebM", "Vorbis", "VP8", VideoResolution.HD));
        formats.put(264, new VideoFormat(2560, 1440, "MP4", "No", "-", VideoResolution.QHD));
        formats.put(266, new VideoFormat(3840, 2160, "MP4", "No", "-", VideoResolution.UHD_4K));
        formats.put(271, new VideoFormat(2560, 1440, "WebM", "Vorbis", "VP8", VideoResolution.QHD));
        formats.put(272, new VideoFormat(3840, 2160, "WebM", "Vorbis", "VP8", VideoResolution.UHD_4K));
        formats.put(278, new VideoFormat(256, 144, "WebM", "Vorbis", "VP8", VideoResolution.LD));
        formats.put(298, new VideoFormat(1280, 720, "MP4", "No", "-", VideoResolution.HD));
        formats.put(299, new VideoFormat(1920, 1080, "MP4", "No", "-", VideoResolution.HD));
        formats.put(302, new VideoFormat(1280, 720, "WebM", "Vorbis", "VP8", VideoResolution.HD));
        formats.put(303, new VideoFormat(1920, 1080, "WebM", "Vorbis", "VP8", VideoResolution.HD));
        formats.put(313, new VideoFormat(3840, 2160, "WebM", "Vorbis", "VP8", VideoResolution.UHD_4K));
    }

    /**
     * Final, so every constructor must assign it; table entries take theirs from the constructor
     * argument.
     */
    public final VideoResolution qualityLevel;

    /**
     * Used by copyByItag for unknown itags. Only the quality level is set here, to UNKNOWN; the
     * inherited fields keep whatever MediaFormat's no-argument constructor gives them.
     */
    private VideoFormat() {
        this.qualityLevel = VideoResolution.UNKNOWN;
    }

    public VideoFormat(int width, int height, String container, String audioCodec, String videoCodec, VideoResolution rc) {
        super();
        this.width = width;
        this.height = height;
        this.container = container;
        this.audioCodec = audioCodec;
        this.videoCodec = videoCodec;
        this.qualityLevel = rc;
    }

    /**
     * Returns a new object rather than the table entry, so a caller changing the result's width,
     * height or codec fields leaves the shared table untouched. Example: itag 22 yields a fresh
     * 1280x720 MP4/AAC/H.264 HD format, while itag 999 yields the UNKNOWN instance. Never returns
     * null.
     */
    public static VideoFormat copyByItag(int itag) {

        // Keys were stored by autoboxing int literals, so Integer.valueOf matches them by equals.
        if (formats.containsKey(Integer.valueOf(itag))) {
            // The raw map returns Object, hence the cast; the static block puts only VideoFormat
            // values into it.
            VideoFormat f = (VideoFormat) formats.get(Integer.valueOf(itag));
            return new VideoFormat(f.width, f.height, f.container, f.audioCodec, f.videoCodec, f.qualityLevel);
        }

        return new VideoFormat();
    }


    @Override
    public final void onResult(JsonObject entry) {
        // Base class fields go into the entry first; the quality level is then added under "rc" as
        // its integer value.
        super.onResult(entry);
        entry.putInt("rc",qualityLevel.getValue());
    }
}
