/*
 * Starts a fixed meeting through the Zoom SDK without a login, or returns to it if the SDK already
 * has that meeting running. onCreate wires the start button to onClickBtnStartMeeting. That method
 * checks that the SDK is initialized, registers this activity as the in-meeting listener and makes
 * its host requests. It then either hands control back to the running meeting or builds start
 * parameters from ZoomMeetingUISettingHelper options. onResume creates and saves an APIUserInfo on
 * a worker thread whenever the helper has none, onDestroy unregisters the listener, and every
 * listener callback body is empty.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.apiuser.APIUserConstants;
import com.jalsalio.apps.rpmliveclass.apiuser.APIUserInfo;
import com.jalsalio.apps.rpmliveclass.apiuser.APIUserInfoHelper;
import com.jalsalio.apps.rpmliveclass.zoommeetingui.ZoomMeetingUISettingHelper;

import java.util.List;

import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.VideoQuality;
import us.zoom.sdk.ZoomSDK;

/**
 * Implementing InMeetingServiceListener lets this activity be passed to addListener and
 * removeListener. That ties event delivery to the span between the first successful click and
 * onDestroy.
 */
public class StartMeeting extends BaseActivity implements APIUserConstants,InMeetingServiceListener {
    private static final int STYPE = 0;

    /**
     * Stays null until a click finds the SDK initialized, and is then reassigned on every such
     * click.
     */
    private InMeetingService mInMeetingService;
    private static final String tag = "StartMeeting";
    private boolean mbPendingStartMeeting = false;
    private String UserId="YOUR_USER_ID";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start_meeting);
        Button startButton = (Button) this.findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClickBtnStartMeeting();
            }
        });
    }

    /**
     * Returns early with a toast if the SDK is not ready. If any meeting is already active, it at
     * most returns to it; only from the idle status does it call startMeetingWithParams and report
     * a non-zero return code.
     */
    public void onClickBtnStartMeeting() {
        final ZoomSDK zoomSDK = ZoomSDK.getInstance();
        // The service lookups and calls below are reached only after the SDK reports it is
        // initialized.
        if (!zoomSDK.isInitialized()) {
            Toast.makeText(this, "ZoomSDK has not been initialized successfully", Toast.LENGTH_LONG).show();
            return;
        }
        // This runs on every click once the SDK is ready; onDestroy removes the listener again.
        ZoomSDK.getInstance().getInMeetingService().addListener(this);
        mInMeetingService = ZoomSDK.getInstance().getInMeetingService();
        // The host reclaim and makeHost requests come before the status check, so they run on
        // every click whether or not a meeting is in progress.
        mInMeetingService.reclaimHost();
        mInMeetingService.makeHost(569600);

        MeetingService meetingService = zoomSDK.getMeetingService();
        // Any status other than idle takes this branch and never starts a second meeting.
        if (meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
            long meetingNo = 0;
            try {
                // This is the same number string later set as params.meetingNo, so the comparison
                // below matches the meeting this screen starts.
                meetingNo = Long.parseLong("2850441458");
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Invalid meeting number: " + "2850441458", Toast.LENGTH_LONG).show();
                return;
            }

            // For example, if the SDK is in a meeting whose number is 2850441458, returnToMeeting
            // brings its UI back. If a different meeting is running, the click ends here with
            // nothing more than the listener and host calls above.
            if (meetingService.getCurrentRtcMeetingNumber() == meetingNo) {
                meetingService.returnToMeeting(this);
            }
            return;
        }

        // Display and behaviour options come from the shared helper, while identity, token and
        // meeting number are set on the params object.
        StartMeetingOptions opts = ZoomMeetingUISettingHelper.getStartMeetingOptions();
        StartMeetingParamsWithoutLogin params = new StartMeetingParamsWithoutLogin();
        params.userType =0;
        params.displayName = "_display_name";
        params.zoomAccessToken = "YOUR_ZOOM_ACCESS_TOKEN";
        params.meetingNo = "2850441458";
        // A return code other than 0 (success) is shown to the user. Failures reported later
        // would arrive through onMeetingFail, which is empty.
        int ret = meetingService.startMeetingWithParams(this, params, opts);
        Log.i(tag, "startMeetingWithNumber, ret=" + ret);
        Log.i("sdsd", "onClickBtnStartMeeting, ret=" + ret);
        if (ret != 0) {
            Toast.makeText(this, "Failed to start the meeting, error " + ret, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs whether or not a click ever registered the listener, and before super.onDestroy
        // finishes tearing the activity down.
        ZoomSDK.getInstance().getInMeetingService().removeListener(this);
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, so the task below runs only while no APIUserInfo is
        // saved. Once one is saved, later resumes skip it.
        APIUserInfo userInfo = APIUserInfoHelper.getAPIUserInfo();

        if(null == userInfo) {
            // The string passed here arrives as params[0] in doInBackground.
            new RetrieveUserInfoTask().execute("YOUR_API_KEY");
        }
    }

    /**
     * The background step builds and saves the info off the main thread. Because there is no
     * onPostExecute, saving through the helper is the task's only lasting effect.
     */
    private class RetrieveUserInfoTask extends AsyncTask<String , Void , APIUserInfo> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected APIUserInfo doInBackground(String... params) {

            // The key comes from execute, while the token and secret are fixed strings in this
            // call.
            APIUserInfo userInfo = new APIUserInfo(params[0],"token","YOUR_API_SECRET");
            APIUserInfoHelper.saveAPIUserInfo(userInfo);
            return userInfo;
        }

    }

    @Override
    public void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege) {

    }

    @Override
    public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error) {

    }

    @Override
    public void onWebinarNeedRegister(String s) {

    }

    @Override
    public void onSpotlightVideoChanged(List<Long> list) {

    }

    @Override
    public void onHostAskStartVideo(long l) {

    }

    @Override
    public void onFreeMeetingReminder(boolean b, boolean b1, boolean b2) {

    }

    @Override
    public void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String s) {

    }

    @Override
    public void onFreeMeetingUpgradeToGiftFreeTrialStart() {

    }

    @Override
    public void onFreeMeetingUpgradeToGiftFreeTrialStop() {

    }

    @Override
    public void onFreeMeetingUpgradeToProMeeting() {

    }

    @Override
    public void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long l) {

    }

    @Override
    public void onSinkAllowAttendeeChatNotification(int i) {

    }

    @Override
    public void onSinkAttendeeChatPriviledgeChanged(int i) {

    }

    @Override
    public void onPermissionRequested(String[] strings) {

    }

    @Override
    public void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {

    }

    @Override
    public void onSpotlightVideoChanged(boolean b) {

    }

    @Override
    public void onChatMsgDeleteNotification(String s, ChatMessageDeleteType chatMessageDeleteType) {

    }

    @Override
    public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {

    }

    @Override
    public void onSilentModeChanged(final boolean inSilentMode) {

    }

    @Override
    public void onLowOrRaiseHandStatusChanged(final long userId, final boolean isRaiseHand) {

    }

    /**
     * Left empty, so this screen takes no action if a host-key reclaim is reported invalid.
     */
    @Override
    public void onInvalidReclaimHostkey() {

    }

    @Override
    public void onShareMeetingChatStatusChanged(final boolean isMeetingChatLockedForAttendees) {

    }

    @Override
    public void onPointerCaptureChanged(boolean b) {

    }

    /**
     * Both co-host callbacks are empty; no co-host state is tracked here.
     */
    @Override
    public void onMeetingCoHostChanged(final long userId) {

    }

    @Override
    public void onMeetingCoHostChange(long l, boolean b) {

    }

    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler) {

    }

    @Override
    public void onMeetingFail(final int errorType, final int internalErrorCode) {

    }

    /**
     * Leaving the meeting triggers no cleanup here; the listener added in onClickBtnStartMeeting
     * stays registered until this screen is destroyed.
     */
    @Override
    public void onMeetingLeaveComplete(final long meetingId) {


    }

    /**
     * User join, leave and update events are received once the listener is added, but no
     * participant list is kept.
     */
    @Override
    public void onMeetingUserJoin(final List<Long> userList) {

    }

    @Override
    public void onMeetingUserLeave(final List<Long> userList) {

    }

    @Override
    public void onMeetingUserUpdated(final long userId) {

    }

    @Override
    public void onMeetingHostChanged(final long userId) {

    }

    @Override
    public void onHostAskUnMute(long l) {

    }

    /**
     * AudioStatus resolves to the nested type declared in InMeetingServiceListener, which this
     * class inherits by implementing the interface. VideoStatus below works the same way.
     */
    @Override
    public void onUserAudioStatusChanged(final long userId, final AudioStatus audioStatus) {

    }

    @Override
    public void onUserVideoStatusChanged(long l, VideoStatus videoStatus) {

    }

    @Override
    public void onUserAudioTypeChanged(long l) {

    }

    @Override
    public void onUserNetworkQualityChanged(long l) {

    }

    @Override
    public void onMyAudioSourceTypeChanged(int i) {

    }

    @Override
    public void onLocalRecordingStatus(long l, InMeetingServiceListener.RecordingStatus status) {

    }

    @Override
    public void onActiveVideoUserChanged(long l) {

    }

    @Override
    public void onActiveSpeakerVideoUserChanged(long l) {

    }

    @Override
    public void onMeetingActiveVideo(long l) {

    }


    /**
     * The host, follow-host and local video-order callbacks are empty, so this screen keeps no
     * video ordering.
     */
    @Override
    public void onHostVideoOrderUpdated(List<Long> list) {

    }

    @Override
    public void onFollowHostVideoOrderChanged(boolean b) {

    }

    @Override
    public void onLocalVideoOrderUpdated(List<Long> list) {

    }

    public void onLocalRecordingStatus(RecordingStatus recordingStatus) {

    }

    /**
     * Recording state is not shown or stored here, and RecordingStatus resolves through the
     * inherited interface just as in the local variant above.
     */
    @Override
    public void onRecordingStatus(RecordingStatus recordingStatus) {

    }

    @Override
    public void onUserNamesChanged(List<Long> list) {

    }

    @Override
    public void onAllHandsLowered() {

    }

    @Override
    public void onUserNameChanged(final long userId, final String name) {

    }

    public void onClosedCaptionReceived(final String closedCaption) {

    }

    @Override
    public void onClosedCaptionReceived(final String closedCaption, final long userId) {

    }

    /**
     * Like the other webinar callbacks, this one takes no action, so no name or email is supplied
     * from this screen.
     */
    @Override
    public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {

    }
}
