/*
 * Runs a match screen as a numbered state machine. A network call fetches the list of famous
 * entries, and matching starts once it arrives. A delayed task then picks a random entry, and the
 * user may accept it, which downloads its video and plays it before chat opens. Most moves go
 * through updateState, which allows only the listed moves from the current state and logs the
 * others, so repeated or out-of-order calls do nothing. Two Runnables on the main Handler carry
 * the timed steps: a 3-second pick and an 8-second download timeout, whose timedOut flag the
 * download callbacks also read and clear.
 */
package com.evveren.android.mvp.famous.match;

import android.os.Handler;
import android.text.TextUtils;

import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.MonkeyFamous;
import com.evveren.android.data.request.PlatformBaseRequest;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.IdolModeInfoResponse;
import com.evveren.android.result.ExtendedResultCallback;
import com.evveren.android.mvp.famous.FamousChatActivity;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.FileDownloadUtil;
import com.evveren.android.util.FileUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.RandomUtils;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.ThreadUtils;

import java.io.File;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamousMatchPresenterImpl implements FamousMatchPresenter {
    /**
     * Main-thread handler; both Runnables are posted here, so they run on the UI thread.
     */
    private Handler handler;
    /**
     * Posted 3 seconds after startMatching; selectMatch cancels it so a user choice is not
     * replaced by a random one.
     */
    private Runnable pickMatchTask;
    /**
     * Posted for 8 seconds whenever a download starts; it is removed on success for the current
     * match, on failure and in onNext.
     */
    private Runnable loadTimeoutTask;
    private FamousMatchView view;
    /**
     * The shown or accepted entry; download callbacks compare it by reference with the entry they
     * were started for, and drop results that no longer match.
     */
    private MonkeyFamous currentMatch;
    /**
     * While set, playVideo and startChat return early; onResume clears it and retries playback.
     */
    private boolean paused;
    /**
     * Holds null instead of an empty list, so pickMatchTask returns without picking anything.
     */
    private List<MonkeyFamous> matchList;
    private Logger logger = LoggerFactory.getLogger("FamousMatchPresenter");
    /**
     * Starts at 0, which has no case in updateState, so the first move out of it is the direct
     * assignment in onMatchListLoaded.
     */
    private int state;  //0 加载数据 1loaded 2loading 3 recommended 4 accept 5 video 6 chatting
    /**
     * Set when the timeout fires; a download callback that arrives afterwards clears it and
     * neither plays nor shows a second error.
     */
    private boolean timedOut;

    /**
     * Both Runnables are created once, so the same instances can later be removed from the
     * handler.
     */
    FamousMatchPresenterImpl(FamousMatchView famousMatchView) {
        this.handler = ThreadUtils.getMainHandler();
        pickMatchTask = new Runnable() {
            @Override
            public void run() {
                if (matchList == null) return;
                // The chosen index is also passed to showMatch as its second argument.
                int index = RandomUtils.randomInt(matchList.size() - 1);
                MonkeyFamous match = matchList.get(index);
                if (view == null || match == null) return;
                // The move to 3 is legal only from 2 or 6, so a pick that fires after matching was
                // left is dropped.
                if (!updateState(3)) return;
                currentMatch = match;
                view.showMatch(currentMatch, index, false);
            }
        };
        loadTimeoutTask = new Runnable() {
            @Override
            public void run() {
                // The flag is set before the detach check, so a late download callback sees the
                // timeout even if the screen is gone.
                timedOut = true;
                if (isViewDetached()) {
                    return;
                }
                // reportFailure moves to state 1 and restarts matching, and then the error is
                // shown.
                reportFailure();
                view.showLoadError();
            }
        };
        this.view = famousMatchView;
    }

    @Override
    public void init() {
        // Nothing else happens until this fetch answers; matching starts only from its success
        // path.
        loadIdolModeInfo();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Sends the login token. On success, the share methods go into a static field on
     * FamousChatActivity and the list goes to onMatchListLoaded. Unsuccessful responses and
     * failures are only logged, so the state stays where it was.
     */
    public void loadIdolModeInfo() {
        PlatformBaseRequest request = new PlatformBaseRequest();
        request.setToken(LoginManager.getInstance().getToken());
        BackendApiClient.getApiService().getIdolModeInfo(request).enqueue(new Callback<HttpResponse<IdolModeInfoResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<IdolModeInfoResponse>> call, Response<HttpResponse<IdolModeInfoResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    List<MonkeyFamous> famousList = response.body().getData().getFamousList();
                    FamousChatActivity.shareMethods = response.body().getData().getShareMethods();
                    logger.debug("onMonkeyFamousSuccess: {}", famousList);
                    onMatchListLoaded(famousList);
                } else {
                    logger.error("onMonkeyFamous fail: response = {}", response);
                }
            }
            @Override
            public void onFailure(Call<HttpResponse<IdolModeInfoResponse>> call, Throwable t) {
                logger.error("onMonkeyFamousError:", t);
            }
        });
    }

    public boolean isViewDetached() {
        // The view is taken to be a FamousMatchActivity; a destroyed activity counts as detached.
        return view == null || ((FamousMatchActivity) view).isDestroyed();
    }

    /**
     * Falls back to state 1 and starts matching again with the source "fail". The move is refused
     * when the state is already 1 or still 0, and then nothing happens.
     */
    public void reportFailure() {
        if (!updateState(1)) {
            return;
        }
        if (isViewDetached()) {
            return;
        }
        startMatching("fail");
    }

    /** 列表load完成后会自动开始匹配 */
    private void onMatchListLoaded(List<MonkeyFamous> famousList) {
        this.matchList = famousList;
        // Once null, the list stays null until another load, and every random pick returns early.
        if (this.matchList.isEmpty()) {
            this.matchList = null;
        }
        // Assigned directly rather than through updateState, which would refuse any move from the
        // initial 0; startMatching then moves on to 2.
        state = 1;
        if (isViewDetached()) return;
        view.showMatchList(matchList);
        startMatching("discovery_index");
    }

    /**
     * Moves to 2, which is legal from -1, 1 or 6, and records where matching was started from. For
     * example, onExit(false) while a match is shown asks for 2 from 3, which is refused, so
     * nothing happens.
     */
    public void startMatching(String refer) {
        if (!updateState(2)) {
            return;
        }
        FacebookAnalytics.getInstance().trackEventWithKeyValue("NF_START", "source", refer);
        // Removing before posting keeps at most one pending pick.
        handler.removeCallbacks(pickMatchTask);
        handler.postDelayed(pickMatchTask, 3000);
        view.showMatching();
    }

    @Override
    public void selectMatch(MonkeyFamous match, int repeatCount) {
        // A pick while already in 3 needs no move, so a later pick simply replaces the earlier
        // one; otherwise 3 must be reachable, which means state 2 or 6.
        if (state != 3 && !updateState(3)) return;
        handler.removeCallbacks(pickMatchTask);
        currentMatch = match;
        view.showMatch(currentMatch, repeatCount, true);
    }

    /**
     * Returns false and changes nothing when the target equals the current state or is not listed
     * for it; refused moves are logged. For example, from 3 onAccept asks for 4 and succeeds,
     * while a second onAccept asks for 4 from 4, gets false, and starts no second download.
     */
    private boolean updateState(int newState) {
        if (state == newState) return false;
        boolean legal = false;
        switch (state) {
            case -1:
                legal = (newState == 1 || newState == 2);
                break;
            case 1:
                legal = (newState == 2);
                break;
            case 2:
                legal = (newState == -1 || newState == 1
                            || newState == 3);
                break;
            case 3:
                legal = (newState == 1
                        || newState == 4 || newState == 5);
                break;
            case 4:
                legal = (newState == 1
                        || newState == 5);
                break;
            case 5:
                legal = (newState == 1
                        || newState == 6);
                break;
            case 6:
                legal = (newState == 1
                        || newState == 2 || newState == 3
                        || newState == 5);
                break;
            default:
                break;
        }
        if (legal) {
            state = newState;
        } else {
            logger.error("updateState fail: {} -> {}", state, newState);
        }
        return legal;
    }



    @Override
    public void onNext() {
        // State 1 is reachable from every listed state except 1 itself, so this fails only from 1
        // or the initial 0.
        if (!updateState(1)) {
            return;
        }
        // Cancels a pending download timeout so it cannot report a failure after the user has
        // moved on.
        handler.removeCallbacks(loadTimeoutTask);
        if (currentMatch != null) {
            FacebookAnalytics.getInstance().trackEventWithKeyValue("NF_NEXT", "material",
                    String.valueOf(currentMatch.getId()));
        }
        startMatching("next");
    }

    @Override
    public void onAccept() {
        // Legal only from 3, so accepting twice is refused.
        if (!updateState(4)) {
            return;
        }
        if (currentMatch != null) {
            FacebookAnalytics.getInstance().trackEventWithKeyValue("NF_ACCEPT", "material",
                    String.valueOf(currentMatch.getId()));
        }
        if (currentMatch != null) {
            // The download starts before the view is updated; a cached file plays at once through
            // playVideo.
            downloadVideo(currentMatch);
        }
        // The bitmap file name is the current time in milliseconds with .png, inside the famous
        // directory.
        String bitmapPath = FileUtils.getFamousDirectory((FamousMatchActivity) view).getAbsolutePath()
                + File.separator + System.currentTimeMillis() + ".png";
        currentMatch.setLocalBitmapPath(bitmapPath);
        view.showAcceptedMatch(currentMatch, bitmapPath);
    }

    @Override
    public void startChat() {
        // Chat can only be reached from state 5, so it opens only after the video has reached
        // playback.
        if (paused) return;
        if (!updateState(6)) return;
        if (!isViewDetached()) {
            // The request code 121 is passed to the navigator as it is.
            IntentNavigator.openFamousChat((FamousMatchActivity) view, currentMatch, 121);
        }
    }

    @Override
    public void onPause() {
         this.paused = true;
    }

    @Override
    public void onResume() {
        this.paused = false;
        // States 4 and higher mean a match was accepted, so resuming plays the video if it is
        // stored locally, or downloads it again.
        if (state >= 4) {
            playOrDownload();
        }
    }

    @Override
    public void onExit(boolean fromChat) {
        if (isViewDetached()) {
            return;
        }
        // True moves to 5, which is legal from 3, 4 or 6. False restarts matching, which works
        // only from -1, 1 or 6.
        if (fromChat) {
            updateState(5);//视频连接
        } else {
            startMatching("exit");
        }
    }

    private void playVideo() {
        // Already being in 5 passes; otherwise 5 is reachable only from 3 or 4. The state changes
        // even while paused, so a later onResume finds 5 and plays.
        if (state != 5 && !updateState(5)) {
            return;
        }
        if (paused) return;
        view.playVideo();
    }

    private void playOrDownload() {
        if (currentMatch == null) {
            return;
        }
        // An entry without a local video path has not finished downloading, so the download is run
        // again.
        if (TextUtils.isEmpty(currentMatch.getLocalVideoPath())) {
            downloadVideo(currentMatch);
        } else {
            playVideo();
        }
    }

    /**
     * The finished file is named after the entry id with .dat, so a video already on disk is
     * reused without the network or the timeout. Otherwise it downloads into a .dat.tmp file under
     * the 8-second timeout; on success the last four characters are cut off to rename it. For
     * example, 42.dat.tmp becomes 42.dat.
     */
    public void downloadVideo(MonkeyFamous monkeyFamous) {
        if (monkeyFamous == null || view == null) {
            return;
        }
        String videoUrl = monkeyFamous.getVideoUrl();
        String path = FileUtils.getFamousDirectory((FamousMatchActivity) view).getAbsolutePath()
                + File.separator + monkeyFamous.getId() + ".dat";
        File videoFile = new File(path);
        // This cached branch sets the paths on currentMatch, not on the argument, and it needs an
        // attached view.
        if (videoFile.exists() && !isViewDetached() && currentMatch != null) {
            timedOut = false;
            currentMatch.setLocalVideoPath(path);
            String bitmapPath = FileUtils.getFamousDirectory((FamousMatchActivity) view).getAbsolutePath()
                    + File.separator + System.currentTimeMillis() + ".png";
            currentMatch.setLocalBitmapPath(bitmapPath);
            playVideo();
            return;
        }
        timedOut = false;
        // Reposting replaces any timeout left by an earlier download.
        handler.removeCallbacks(loadTimeoutTask);
        handler.postDelayed(loadTimeoutTask, 8000);

        String curDownloadPath = FileUtils.getFamousDirectory((FamousMatchActivity) view).getAbsolutePath()
                + File.separator + monkeyFamous.getId() + ".dat.tmp"; // 下载过程中的临时文件
        FileDownloadUtil.downloadFile(videoUrl, curDownloadPath, new ExtendedResultCallback<String>() {
            @Override
            public void onSuccess(String fileName) {
                // The length check protects the substring that strips ".tmp".
                if (!TextUtils.isEmpty(fileName) && fileName.length() >= 4) {
                    // The timer is cancelled only when this download still belongs to the current
                    // match, so an old download cannot cancel the timer of a newer one.
                    if (handler != null && currentMatch == monkeyFamous) {
                        handler.removeCallbacks(loadTimeoutTask);
                    }
                    String desFilePath = fileName.substring(0, fileName.length() - 4);
                    File file = new File(fileName);
                    // The rename happens before the check for an old download, so even a result
                    // that is dropped leaves a .dat file for later reuse.
                    file.renameTo(new File(desFilePath));
                    if (currentMatch != monkeyFamous) {
                        return;
                    }
                    // After a timeout the flag is cleared, and control falls through to the
                    // failure log and the "failed" event, as it does when the view is detached.
                    if (timedOut) {
                        timedOut = false;
                    } else if (!isViewDetached()) {
                        timedOut = false;
                        if (currentMatch != null) {
                            currentMatch.setLocalVideoPath(desFilePath);
                            String bitmapPath = FileUtils.getFamousDirectory((FamousMatchActivity) view).getAbsolutePath()
                                    + File.separator + System.currentTimeMillis() + ".png";
                            currentMatch.setLocalBitmapPath(bitmapPath);
                            FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("NF_CONNECTING", "material",
                                    String.valueOf(currentMatch.getId()), "result", "success");
                            // Playback is moved to the UI thread through ThreadUtils, with a
                            // second detach check because the screen may close in between.
                            ThreadUtils.runOnUiThread(() -> {
                                if (isViewDetached()) {
                                    return;
                                }
                                playVideo();
                            });
                            return;
                        }
                    }
                    logger.error("downLoadMonkeyFamousVideo fail:{}", fileName);
                    FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("NF_CONNECTING", "material",
                            String.valueOf(currentMatch.getId()), "result", "failed");
                } else {
                    logger.error("downLoadMonkeyFamousVideo error:{}", fileName);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                logger.error("downLoadMonkeyFamousVideo error", e);
                FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("NF_CONNECTING", "material",
                        String.valueOf(currentMatch.getId()), "result", "failed");

                // If the timeout already fired, it has already shown the error, so only the flag
                // is cleared. Otherwise the error is shown and reportFailure restarts matching,
                // posted to the main handler.
                handler.removeCallbacks(loadTimeoutTask);
                if (timedOut) {
                    timedOut = false;
                    return;
                }
                if (isViewDetached()) {
                    return;
                }
                timedOut = false;
                handler.post(() -> {
                    if (isViewDetached()) {
                        return;
                    }
                    view.showLoadError();
                    reportFailure();
                });
            }
        });
    }
}
