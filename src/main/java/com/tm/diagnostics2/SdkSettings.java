package com.tm.diagnostics2;

/**
 * One message to the measurement server: its kind, text and transmission settings, and the
 * listener told about the upload.
 */
public class SdkSettings {

    public TaskType type = TaskType.DEFAULT;
    public Mode mode = Mode.DEFAULT;
    /**
     * Message text; null asks the upload task only to send the stored queue.
     */
    public String token;
    /**
     * 102 sends even without a usable network; 103 sends unencrypted and uncounted.
     */
    public int queueSize;
    /**
     * Prepend the diagnostics report header to the message.
     */
    public boolean enabled = true;
    /**
     * Prefix prepended to the message when there is no report header.
     */
    public String endpoint;
    /**
     * Keep the message for a later retry when it cannot be sent now.
     */
    public boolean autoUpdate;
    /**
     * Only store the message, do not try to send it.
     */
    public boolean flag;
    /**
     * Connection timeout in ms; -1 or 0 for the default.
     */
    public int timeout = -1;
    public TxFlags schedule = new TxFlags();
    /**
     * Time the message was stored for a retry.
     */
    public long lastRun;
    /**
     * Row id of a stored message.
     */
    public int level = -1;
    public DataListener handler;
    public boolean hasError;

    public SdkSettings() {
    }

    public SdkSettings(DataListener handler) {
        this.handler = handler;
    }

    public enum TaskType {
        DEFAULT,
        DAILY,
        DEBUG,
        APP_UPDATE,
        OPT_IN,
        OPT_OUT,
        ANONYMISATION_ON,
        ANONYMISATION_OFF,
        ANONYMISATION_UPDATE,
        HEART_BEAT_ON,
        HEART_BEAT_OFF,
        HEART_BEAT_ACTIVE,
        SPEEDTEST,
        AUTOSPEEDTEST,
        INCIDENTS
    }

    public enum Mode {
        DEFAULT
    }
}
