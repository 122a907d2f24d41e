// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// Type only: holds the error type of an in-meeting callback, which is never called here.
package us.zoom.sdk;

public interface InMeetingAudioController {
    enum MobileRTCMicrophoneError {}
}
