// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// In-meeting callbacks; never called here, since no meeting runs.
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {
    /**
     * These enums have no constants in this stub, unlike the meeting SDK's AudioStatus,
     * VideoStatus and RecordingStatus, so no status value can be named or passed.
     */
    enum AudioStatus {}

    enum VideoStatus {}

    enum RecordingStatus {}

    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);

    void onWebinarNeedRegister(String registerUrl);

    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler);

    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler);

    void onMeetingFail(int errorCode, int internalErrorCode);

    void onMeetingLeaveComplete(long ret);

    void onMeetingUserJoin(List<Long> userList);

    void onMeetingUserLeave(List<Long> userList);

    void onMeetingUserUpdated(long userId);

    void onMeetingHostChanged(long userId);

    void onMeetingCoHostChanged(long userId);

    void onMeetingCoHostChange(long userId, boolean isCoHost);

    void onActiveVideoUserChanged(long userId);

    void onActiveSpeakerVideoUserChanged(long userId);

    void onHostVideoOrderUpdated(List<Long> orderList);

    void onFollowHostVideoOrderChanged(boolean follow);

    void onLocalVideoOrderUpdated(List<Long> orderList);

    void onSpotlightVideoChanged(boolean on);

    void onSpotlightVideoChanged(List<Long> userList);

    void onUserNetworkQualityChanged(long userId);

    void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long userId);

    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error);

    void onUserAudioStatusChanged(long userId, AudioStatus audioStatus);

    void onUserAudioTypeChanged(long userId);

    void onMyAudioSourceTypeChanged(int type);

    void onUserVideoStatusChanged(long userId, VideoStatus videoStatus);

    void onHostAskUnMute(long userId);

    void onHostAskStartVideo(long userId);

    void onMeetingActiveVideo(long userId);

    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);

    void onAllHandsLowered();

    void onUserNameChanged(long userId, String name);

    void onUserNamesChanged(List<Long> userList);

    void onChatMessageReceived(InMeetingChatMessage msg);

    void onChatMsgDeleteNotification(String msgID, ChatMessageDeleteType deleteBy);

    void onShareMeetingChatStatusChanged(boolean isLockedForAttendees);

    void onSilentModeChanged(boolean inSilentMode);

    void onFreeMeetingReminder(boolean isOriginalHost, boolean canUpgrade, boolean isFirstGift);

    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType type, String giftUrl);

    void onFreeMeetingUpgradeToGiftFreeTrialStart();

    void onFreeMeetingUpgradeToGiftFreeTrialStop();

    void onFreeMeetingUpgradeToProMeeting();

    void onClosedCaptionReceived(String message, long senderId);

    void onRecordingStatus(RecordingStatus status);

    void onLocalRecordingStatus(long userId, RecordingStatus status);

    void onInvalidReclaimHostkey();

    void onPermissionRequested(String[] permissions);

    void onSinkAttendeeChatPriviledgeChanged(int privilege);

    void onSinkAllowAttendeeChatNotification(int privilege);

    void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege);
}
