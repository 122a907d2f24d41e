// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// Keeps the listeners it is given (getListeners); host changes do nothing, since no meeting runs.
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

public class InMeetingService {
    private final List<InMeetingServiceListener> mListeners = new ArrayList<>();

    public void addListener(InMeetingServiceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(InMeetingServiceListener listener) {
        mListeners.remove(listener);
    }

    public List<InMeetingServiceListener> getListeners() {
        return mListeners;
    }

    public void makeHost(long userId) {
    }

    public void reclaimHost() {
    }
}
