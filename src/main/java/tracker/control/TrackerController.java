/*
 * Coordinates the tracker. It builds the shared profile store, payload gate, session tracker,
 * privacy manager, rate limiter and module registry, then moves a fixed chain of jobs along in its
 * job-completion callback. After start() loads the profile, onProfileLoaded merges the host's
 * mutable state into the store and starts JobController. JobController's completion releases the
 * per-feature job queues and init; init's completion runs the session, identity, consent and
 * install jobs, and once all four are done the start, update and profile jobs follow in turn.
 * Public calls such as sendEvent or processDeeplink add jobs to FIFO deques, where only the head
 * is started and each successful completion polls it and starts the next. The public and listener
 * methods, apart from the getters and the uncaught-exception handler, are synchronized on the
 * controller, so they run one at a time.
 */
package tracker.control;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.privacy.internal.ConsentState;

import app.activity.ActivityActiveListener;
import app.activity.monitor.ActivityMonitor;
import app.activity.monitor.ActivityMonitorListener;
import app.activity.monitor.ForegroundActivityMonitor;
import attribution.AttributionResult;
import app.attribution.RetrieveInstallAttributionJob;
import app.config.InitJob;
import app.config.SdkConfigModel;
import app.controller.ProfileJob;
import deeplink.JobProcessDeferredDeeplink;
import deeplink.JobProcessStandardDeeplink;
import app.dispatch.Dispatcher;
import app.dispatch.ExceptionListener;
import app.events.EventJob;
import app.install.InstallJob;
import app.install.referrer.IdentityJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;
import app.logging.Logging;
import app.modules.ModuleRegistry;
import app.modules.ModuleRegistryImpl;
import app.payload.PayloadQueue;
import app.payload.PayloadQueueJob;
import app.payload.PayloadQueueListener;
import app.payload.filter.ConfigurablePayloadGate;
import app.payload.filter.DefaultPayloadGate;
import app.privacy.PrivacyListener;
import app.privacy.PrivacyProfile;
import app.privacy.PrivacyManager;
import app.privacy.PrivacyProfilesImpl;
import app.ratelimit.RateLimiter;
import app.ratelimit.WindowRateLimiter;
import app.session2.Profile;
import app.session2.ProfileImpl;
import app.sessions.SessionJob;
import app.state.ActivityStateTracker;
import app.state.ActivityStateTrackerImpl;
import app.update.StartJob;
import app.update.UpdateIdentityLinkJob;
import app.update.UpdateInstallJob;
import app.util.JsonUtils;
import app.util.TimeUtil;
import attribution.InstallAttributionListener;
import deeplinkapi.DeeplinkListener;
import identity.IdentityChangedListener;
import json.JsonObject;
import json.WrappedJsonObject;
import logging.Logger;
import referrer.ConsentJob;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class manages the overall lifecycle of the library.
 */
public final class TrackerController
        implements TrackerStore, ActivityActiveListener, JobCompletionListener, ExceptionListener, ActivityMonitorListener,
                   PayloadQueueListener, PrivacySleepListener, ConsentStateListener, AppLimitAdTrackingListener,
                   IdentityChangedListener, ProfileLoadListener, PrivacyListener
{
    @NonNull
    private final static Logger LOGGER = Logging.getInstance().buildClassLogger("Tracker", "Controller");

    /* TrackerController
        ========================*/
    //Inputs.
    @NonNull
    private final TrackerInput input;

    /* Core
        ========================*/
    //Storage.
    @NonNull
    final Profile store;

    ////Util.
    @NonNull
    final ActivityMonitor activityMonitor;

    /**
     * Payload gate holding the shared data point instance and every deny and allow list;
     * applyInitResponse and the privacy callbacks keep it current.
     */
    @NonNull
    final ConfigurablePayloadGate dataPoints;

    /**
     * Activity-state tracker built over the store, input, activity monitor and gate; it is started
     * only once the profile has loaded.
     */
    @NonNull
    final ActivityStateTracker session;

    @NonNull
    final ModuleRegistry modules;

    /**
     * Privacy profile manager. Its deny lists are copied into the gate, and its sleep flag into
     * the mutable state, after profiles such as _gdpr, _alat and _dlat are toggled.
     */
    @NonNull
    final PrivacyManager privacyProfiles;

    /**
     * Shared by startJob and the payload queue; its window length comes from the init response's
     * millis-per-request value.
     */
    @NonNull
    final RateLimiter requestWindow;

    /* Jobs
        ========================*/

    @NonNull
    final Job jobController;

    /**
     * Single-run jobs, each fired once in the order fixed by onJobCompleted.
     */
    @NonNull
    final Job startJob;
    @NonNull
    final Job initJob;
    @NonNull
    final Job sessionJob;
    @NonNull
    final Job identityJob;
    @NonNull
    final Job consentJob;
    @NonNull
    final Job installJob;
    @NonNull
    final Job updateJob;
    @NonNull
    final Job profileJob;

    /**
     * Sends stored payloads; it is only started through startQueueIfReady, after the profile has
     * loaded and init has completed.
     */
    @NonNull
    final Job payloadQueue;
    /**
     * Per-feature FIFO queues. startNextJob only ever starts the head, and a successful completion
     * polls the head and starts the next, so jobs of one kind run one after another.
     */
    @NonNull
    final ArrayDeque<Job> attributionJobs = new ArrayDeque<>();
    @NonNull
    final ArrayDeque<Job> deferredDeeplinkJobs = new ArrayDeque<>();
    @NonNull
    final ArrayDeque<Job> deeplinkJobs = new ArrayDeque<>();
    @NonNull
    final ArrayDeque<Job> eventJobs = new ArrayDeque<>();
    @NonNull
    final ArrayDeque<Job> pushJobs = new ArrayDeque<>();
    @NonNull
    final ArrayDeque<Job> updateIdentityLinkJobs = new ArrayDeque<>();
    @NonNull
    final ArrayDeque<Job> updateInstallJobs = new ArrayDeque<>();

    /* Constructors
       ========================*/
    /**
     * @param input The options for the tracker
     */
    private TrackerController(
            @NonNull final TrackerInput input)
    {
        // Only builds and wires objects; nothing is loaded and no job runs until start() is
        // called.
        this.input = input;

        //Setup.
        getTaskManager().addUncaughtExceptionHandler(this);

        requestWindow = WindowRateLimiter.build();
        dataPoints = DefaultPayloadGate.build();
        activityMonitor = ForegroundActivityMonitor.build(getContext(), getTaskManager());
        store = ProfileImpl.build(getContext(), getTaskManager(), input.getStartTimeMillis());
        // Built after the store and activity monitor because it takes both, plus the input and the
        // gate.
        session = ActivityStateTrackerImpl.build(store, input, activityMonitor, dataPoints);
        privacyProfiles = PrivacyProfilesImpl.build(getTaskManager());
        modules = ModuleRegistryImpl.build(getContext());

        //Start related jobs.
        jobController = JobController.build(this, input);

        //Jobs.
        initJob = InitJob.build(this, store, input, dataPoints, session);
        // Every job gets this controller as its completion listener, so each one's finish lands in
        // onJobCompleted.
        sessionJob = SessionJob.build(this, store, input);
        identityJob = IdentityJob.build(this, store, input);
        consentJob = ConsentJob.build(this, store, input);
        installJob = InstallJob.build(this, input, dataPoints, session);
        startJob = StartJob.build(this, store, input, dataPoints, session, requestWindow);
        updateJob = UpdateInstallJob.build(this, store, input, dataPoints, session);
        profileJob = ProfileJob.build(this, store, input, dataPoints, session);

        // Gets the same requestWindow as startJob, so both draw on one rate limiter.
        payloadQueue = PayloadQueueJob.build(this, store, input, dataPoints, session, requestWindow);

        //Operational Setup
        dataPoints.getDataPointInstance().setPartnerName(input.getInputPartnerName());
        dataPoints.getDataPointInstance().setPlatform(input.getPlatform());
        dataPoints.getDataPointInstance().setSdkVersion(input.getSdkVersion());
        // A fixed protocol value set in code, not taken from TrackerInput.
        dataPoints.getDataPointInstance().setSdkProtocol("18");
        dataPoints.getDataPointInstance().setInstanceId(input.getInstanceId());
        // A wrapper module is registered first, and only when the input carries wrapper details.
        if (input.getWrapperModuleDetails() != null){
            modules.registerWrapper(input.getWrapperModuleDetails());
        }
        modules.registerCore();
        modules.registerTracker();
        modules.registerDatapointNetwork();
        modules.registerLegacyReferrer();
        modules.registerEvents(this);
        modules.registerEngagement(this);

        // Set after all registrations so the data point lists every module registered above.
        dataPoints.getDataPointInstance().setModules(modules.getModules());

        LOGGER.trace("Registered Modules");
        LOGGER.trace(modules.getModules());
    }

    /* Public Methods
        ========================*/
    @NonNull
    public Context getContext()
    {
        return input.getContext();
    }

    @Override
    @NonNull
    public synchronized String getDeviceId()
    {
        // The stored override is passed first, so it takes precedence over the stored device id
        // when set.
        return JsonUtils.getFirstNotNull(store.main().getDeviceIdOverride(), store.main().getDeviceId());
    }

    @NonNull
    @Override
    public Dispatcher getTaskManager()
    {
        return input.getTaskManager();
    }

    @Override
    public synchronized void onActivityActiveChanged(boolean activityActive)
    {
        // Becoming active restarts JobController, which leads to the queues and init again. Going
        // inactive makes startQueueIfReady cancel a running payload queue and start it again if it
        // needs to.
        if (activityActive) {
            startJobController();
        }else {
            startQueueIfReady(true);
        }
    }

    @Override
    public synchronized void onActivityResumed(@NonNull Activity activity)
    {

    }

    @Override
    public synchronized void onAppLimitAdTrackingChanged(boolean enabled)
    {
        // Each change queues its own update job carrying the new value. It starts now only if it
        // heads the queue and the store is loaded; otherwise it waits for the jobs ahead of it.
        Job job = UpdateInstallJob.buildWithLat(this, store, input, dataPoints, session, enabled);
        updateInstallJobs.offer(job);
        startNextJob(updateInstallJobs);
    }

    @Override
    public synchronized void onConsentStateChanged(@NonNull ConsentState newState) {
        // The timestamp is taken now, so when GDPR handling is enabled, a GRANTED state reports
        // the time of this change in the consent data point.
        store.privacy().setConsentState(newState);
        store.privacy().setConsentStateTimeMillis(TimeUtil.currentTimeMillis());
        updateConsent();
    }

    @Override
    public synchronized void onJobCompleted(@NonNull final Job job, final boolean success) {
        LOGGER.debug(job.getId() + " "
                     + (success ? "succeeded" : "failed") + " at "
                     + TimeUtil.timeSecondsDecimalSinceTimeMillis(input.getStartTimeMillis()) + " seconds with a duration of "
                     + TimeUtil.millisToSecondsDecimal(job.getDurationMillis()) + " seconds");
        // A failed job ends handling here: it is not polled from its queue and no later stage is
        // started from this callback.
        if (!success) {
            LOGGER.trace("Job failed, aborting");
            return;
        }
        // JobController's completion releases the per-feature queues and then starts init.
        if (job == jobController) {
            startAllQueues();
            startInit();
            return;
        } else if (job == initJob) {
            applyInitResponse();
            startAllQueues();
            runJob(sessionJob);
            runJob(identityJob);
            runJob(consentJob);
            runJob(installJob);
            return;
        } else if (job == sessionJob || job == identityJob || job == consentJob || job == installJob) {
            // Each of the four jobs reports here, but only the one that finds all four completed
            // refreshes the gate and moves on to startJob. Example: if install finishes last, the
            // session, identity and consent completions each return without acting.
            if (sessionJob.isCompleted() && identityJob.isCompleted() && consentJob.isCompleted() && installJob.isCompleted()) {
                applyInitResponse();
                Logging.debugDiagnostic(LOGGER,
                                        "The install " + (store.install().isSent() ? "has already" : "has not yet") + " been sent");
                runJob(startJob);
            }
            return;
        } else if (job == startJob) {
            startNextJob(attributionJobs);
            runJob(updateJob);
            return;
        } else if (job == updateJob) {
            runJob(profileJob);
            return;
        }
        // profileJob ends the fixed chain by trying to start the payload queue.
        if (job == profileJob) {
            startQueueIfReady(false);
        } else if (job instanceof JobProcessStandardDeeplink || job.getId().equals("JobProcessStandardDeeplink")) {
            removeAndStartNext(deeplinkJobs);
        } else if (job instanceof JobProcessDeferredDeeplink || job.getId().equals("JobProcessDeferredDeeplink")) {
            removeAndStartNext(deferredDeeplinkJobs);
        } else if (job instanceof RetrieveInstallAttributionJob || job.getId().equals("JobRetrieveInstallAttribution")) {
            removeAndStartNext(attributionJobs);
        } else if (job instanceof EventJob || job.getId().equals("JobEvent")) {
            removeAndStartNext(eventJobs);
        } else if (job instanceof UpdateInstallJob || job.getId().equals("JobUpdateInstall")) {
            // An install update can change the stored LAT flag, so the gate and the _alat profile
            // are refreshed before the next update starts.
            applyInitResponse();
            removeAndStartNext(updateInstallJobs);
        } else if (job instanceof UpdateIdentityLinkJob || job.getId().equals("JobUpdateIdentityLink")) {
            removeAndStartNext(updateIdentityLinkJobs);
        } else if (job.getId().equals("JobPush")) {
            removeAndStartNext(pushJobs);
        }
    }

    @Override
    public synchronized void onPayloadQueueChanged(@NonNull PayloadQueue sourceQueue, @NonNull StorageQueueChangedAction action)
    {
        // Only additions restart the queue; other changes to a payload queue are ignored.
        if (action == StorageQueueChangedAction.Add) {
            startQueueIfReady(false);
        }
    }

    @Override
    public synchronized void onPrivacyDenyListChanged() {
        // Copies the manager's current deny lists into the gate so later data points and payloads
        // follow them.
        dataPoints.setPrivacyProfileDatapointDenyList(privacyProfiles.getDatapointDenyList());
        dataPoints.setPrivacyProfilePayloadDenyList(privacyProfiles.getPayloadDenyList());
    }

    @Override
    public synchronized void onPrivacySleepChanged()
    {
        // Mirrors the sleep flag into the mutable state; waking restarts JobController so the
        // queues and init run again.
        boolean sleep = privacyProfiles.isSleep();
        input.getMutableState().setPrivacyProfileSleep(sleep);
        if (!sleep) {
            startJobController();
        }
    }

    @Override
    public synchronized void onProfileLoaded() {
        // Order matters. Host state is merged into the store first, so applyInitResponse reads the
        // merged values. Listeners and session tracking start next, and JobController starts last.
        syncMutableState();
        applyInitResponse();
        subscribeToListeners();
        session.start();

        Logging.debugDiagnostic(LOGGER, "This " + ((store.main().isFirstStart()) ? "is" : "is not") + " the first tracker SDK launch");
        Logging.infoDiagnostic(LOGGER, "The kochava device id is " +
                                       JsonUtils.getFirstNotNull(store.main().getDeviceIdOverride(), store.main().getDeviceId()));

        startJobController();
    }

    @Override
    public void onUncaughtException(@NonNull final Thread t, @NonNull final Throwable e)
    {
        LOGGER.error("UncaughtException, " + t.getName());
        LOGGER.error(e);
    }

    @Override
    public synchronized void processDeeplink(@NonNull String deeplink, long timeoutMillis, @NonNull DeeplinkListener listener) {
        // An empty deeplink requests the deferred deeplink; any other string is processed as a
        // standard deeplink, and each kind has its own queue.
        if (deeplink.isEmpty()) {
            Job job = JobProcessDeferredDeeplink.build(this, store, input, dataPoints, this, timeoutMillis, listener);
            deferredDeeplinkJobs.offer(job);
            startNextJob(deferredDeeplinkJobs);
        }else {
            Job job = JobProcessStandardDeeplink.build(this, store, input, dataPoints, deeplink, timeoutMillis, listener);
            deeplinkJobs.offer(job);
            startNextJob(deeplinkJobs);
        }
    }

    @Override
    public synchronized void retrieveInstallAttribution(@NonNull InstallAttributionListener listener)
    {
        // Queued behind any earlier attribution request; it starts now only when it heads the
        // queue and the store is loaded.
        Job job = RetrieveInstallAttributionJob.build(this, store, input, dataPoints, session, listener);
        attributionJobs.offer(job);
        startNextJob(attributionJobs);
    }

    @Override
    public synchronized void sendEvent(@NonNull JsonObject event)
    {
        Job job = EventJob.build(this, store, input, dataPoints, session, event);
        eventJobs.offer(job);
        startNextJob(eventJobs);
    }

    @Override
    public synchronized void setActiveStateOverride(boolean active)
    {
        // The session tracker is told first, then the same path as a real activity change runs.
        session.onActivityActiveChanged(active);
        onActivityActiveChanged(active);
    }

    @Override
    public synchronized void setInstallWatchedValuesOverride(@NonNull JsonObject watchlist) {
        // Merges into a copy of the stored watchlist and saves the result, so the stored list is
        // replaced as a whole.
        JsonObject tempDict = store.install().getUpdateWatchlist().copy();
        tempDict.join(watchlist);
        store.install().setUpdateWatchlist(tempDict);
    }

    @Override
    public synchronized void setPushNotificationsWatchedValuesOverride(@NonNull JsonObject watchlist) {
        // Same copy, merge and save steps as the install watchlist, applied to the push watchlist.
        JsonObject tempDict = store.engagement().getPushWatchlist().copy();
        tempDict.join(watchlist);
        store.engagement().setPushWatchlist(tempDict);
    }

    @Override
    public synchronized void start()
    {
        // Only loads the profile, with this controller as the load listener; onProfileLoaded
        // continues from there.
        store.load(this);
    }

    /* Listener Subscription
       ========================*/
    public synchronized void subscribeToListeners() {
        // An addition to any of these six payload queues leads to startQueueIfReady through
        // onPayloadQueueChanged.
        this.store.eventQueue().addQueueChangedListener(this);
        this.store.updateQueue().addQueueChangedListener(this);
        this.store.identityLinkQueue().addQueueChangedListener(this);
        this.store.tokenQueue().addQueueChangedListener(this);
        this.store.sessionQueue().addQueueChangedListener(this);
        this.store.clickQueue().addQueueChangedListener(this);
        this.privacyProfiles.addDenyListChangedListener(this);
        this.activityMonitor.addActivityMonitorChangeListener(this);
    }

    /* Factory
        ========================*/
    @NonNull
    @CheckResult
    public static TrackerStore build(@NonNull final TrackerInput input)
    {
        return new TrackerController(input);
    }

    /* Private Methods
       ========================*/
    @NonNull
    @CheckResult
    private List<PayloadType> getPayloadDenyList(@NonNull final SdkConfigModel config)
    {
        // Example: sessions and attribution disabled gives SessionBegin, SessionEnd and
        // GetAttribution; everything enabled gives an empty list, so config denies nothing.
        List<PayloadType> output = new ArrayList<>();
        if (!config.getSessions().isEnabled()) {
            output.add(PayloadType.SessionBegin);
            output.add(PayloadType.SessionEnd);
        }
        if (!config.getPushNotifications().isEnabled()) {
            output.add(PayloadType.PushTokenAdd);
            output.add(PayloadType.PushTokenRemove);
        }
        if (!config.getInstall().isUpdatesEnabled()) {
            output.add(PayloadType.Update);
        }
        if (!config.getAttribution().isEnabled()) {
            output.add(PayloadType.GetAttribution);
        }
        return output;
    }

    private void updateConsent()
    {
        ConsentState consentState = store.privacy().getConsentState();
        long consentTimeMillis = store.privacy().getConsentStateTimeMillis();
        boolean isEnabled = store.init().getResponse().getPrivacy().getIntelligentConsent().isGdprEnabled();
        boolean isApplies = store.init().getResponse().getPrivacy().getIntelligentConsent().isGdprApplies();

        //Update the data point.
        if (isEnabled) {
            JsonObject consent = WrappedJsonObject.build();
            consent.setBoolean("required", isApplies);
            if (consentState == ConsentState.GRANTED) {
                consent.setLong("time", TimeUtil.millisToSeconds(consentTimeMillis));
            }
            dataPoints.getDataPointInstance().setConsent(consent);
        }
        else {
            dataPoints.getDataPointInstance().setConsent(null);
        }

        //Update the profile list.
        if (isEnabled && isApplies) {
            if (consentState == ConsentState.DECLINED || consentState == ConsentState.NOT_ANSWERED) {
                privacyProfiles.setProfileEnabled("_gdpr", true);
            }
            else {
                privacyProfiles.setProfileEnabled("_gdpr", false);
            }
        }
        else {
            privacyProfiles.setProfileEnabled("_gdpr", false);
        }
    }

    private void startNextJob(ArrayDeque<Job> jobs){
        Job thisJob = jobs.peek();

        // Only the head is examined. An empty deque or an unloaded store does nothing, and a
        // completed head is skipped but stays for removeAndStartNext to poll.
        if (store.isLoaded() && thisJob != null && !thisJob.isCompleted()) {
            if (thisJob.isNeedsToStart()) {
                thisJob.start();
            }
        }
    }

    private void startQueueIfReady(boolean cancelIfRunning) {
        // Payloads wait until the profile has loaded and init has completed.
        if (!store.isLoaded() || !initJob.isCompleted()) {
            return;
        }

        // cancelIfRunning is true only when the app goes inactive, so a running queue is stopped
        // before the start check below.
        if (cancelIfRunning && payloadQueue.isStarted()) {
            payloadQueue.cancel();
        }

        if (!payloadQueue.isNeedsToStart()) {
            return;
        }

        // An init in progress or due to run again takes priority over sending payloads; the queue
        // is not started on this call.
        if (initJob.isStarted()) {
            return;
        }

        if (initJob.isNeedsToStart()) {
            startInit();
            return;
        }
        payloadQueue.start();
    }

    private void applyInitResponse() {
        SdkConfigModel initConfig = store.init().getResponse();

        // A stored app guid override wins over the input guid, which may itself be the instant-app
        // guid.
        String appGuid = JsonUtils.getFirstNotNull(store.main().getAppGuidOverride(), input.getInputAppGuid());

        /* DataPoint Setup */
        dataPoints.getDataPointInstance().setAppGuid(appGuid);
        // Uses the same override-first device id as getDeviceId.
        dataPoints.getDataPointInstance().setDeviceId(getDeviceId());
        dataPoints.getDataPointInstance().setInitToken(JsonUtils.takeIfNotNullOrBlank(initConfig.getConfig().getInitToken(), null));
        dataPoints.getDataPointInstance().setLastInstall(store.install().getLastInstallInfo());

        /* Init Config Setup */
        dataPoints.setDatapointDenyList(initConfig.getPrivacy().getDenyDatapoints());
        dataPoints.setCustomIdAllowList(initConfig.getPrivacy().getAllowCustomIds());
        dataPoints.setPayloadDenyList(getPayloadDenyList(initConfig));
        dataPoints.setEventNameDenyList(initConfig.getPrivacy().getDenyEventNames());
        dataPoints.setIdentityLinkDenyList(initConfig.getPrivacy().getDenyIdentityLinks());

        /* Retrieve the mutable datapoints again. */
        dataPoints.getDataPointInstance().setStartCount(store.main().getStartCount());
        dataPoints.getDataPointInstance().setPushToken(store.engagement().getPushToken());
        dataPoints.getDataPointInstance().setIdentityLink(store.install().getIdentityLink());
        dataPoints.getDataPointInstance().setInstantAppDeeplinks(store.install().getInstantAppDeeplink());
        dataPoints.getDataPointIdentifiers().setInstallReferrer(store.install().getInstallReferrer());
        dataPoints.getDataPointIdentifiers().setHuaweiReferrer(store.install().getHuaweiReferrer());
        dataPoints.getDataPointIdentifiers().setSamsungReferrer(store.install().getSamsungReferrer());
        dataPoints.getDataPointIdentifiers().setCustomDeviceIdentifiers(store.install().getCustomDeviceIdentifiers());
        dataPoints.getDataPointIdentifiers().setAppLimitAdTracking(store.install().isAppLimitAdTracking());

        /* Request Limiter */
        requestWindow.setWindowLengthMillis(initConfig.getNetworking().getMillisPerRequest());

        /* Url Overrides */
        PayloadType.setInitOverrideUrls(initConfig.getNetworking().getUrls());

        /* Privacy Gates */
        privacyProfiles.setInitProfiles(initConfig.getPrivacy().getProfiles());
        // _alat follows the stored app LAT flag and _dlat the device LAT identifier; deny lists
        // and sleep are copied only after these profiles are set.
        privacyProfiles.setProfileEnabled("_alat", store.install().isAppLimitAdTracking());
        privacyProfiles.setProfileEnabled("_dlat",
                                          dataPoints.getDataPointIdentifiers().isDeviceLimitAdTracking());
        dataPoints.setPrivacyProfileDatapointDenyList(privacyProfiles.getDatapointDenyList());
        dataPoints.setPrivacyProfilePayloadDenyList(privacyProfiles.getPayloadDenyList());
        input.getMutableState().setPrivacyProfileSleep(privacyProfiles.isSleep());
        updateConsent();

        /* Deeplinks */
        if (store.init().isReceivedThisLaunch()) {
            dataPoints.getDataPointInstance().setDeeplinksDeferredPrefetch(store.init().getResponse().getDeeplinks().getDeferredPrefetch());
        }

        /* Gather */
        dataPoints.setGatherAllowed(store.init().isReady());
    }

    private void removeAndStartNext(ArrayDeque<Job> jobs){
        // Drops the head, which is the job that just completed, and tries the next one.
        jobs.poll();
        startNextJob(jobs);
    }

    private void runJob(final Job job){
        // Hands the start to the task manager's primary thread instead of calling start inline.
        getTaskManager().runOnPrimaryThread(new Runnable()
        {
            @Override public void run()
            {
                job.start();
            }
        });
    }

    private void startAllQueues()
    {
        // Tries the head of each queue; each call does nothing when its deque is empty or the
        // store isn't loaded.
        startNextJob(deeplinkJobs);
        startNextJob(deferredDeeplinkJobs);
        startNextJob(attributionJobs);
        startNextJob(updateInstallJobs);
        startNextJob(updateIdentityLinkJobs);
        startNextJob(pushJobs);
        startNextJob(eventJobs);
    }

    private void startInit() {
        // Rotation URL state is loaded from the store and written back only when init has not
        // started yet; init is then run either way.
        if (!initJob.isStarted()) {
            PayloadType.Init.loadRotationUrl(store.init().getRotationUrlDate(), store.init().getRotationUrlIndex(),
                                             store.init().isRotationUrlRotated());

            store.init().setRotationUrlDate(PayloadType.Init.getRotationUrlDate());
            store.init().setRotationUrlIndex(PayloadType.Init.getRotationUrlIndex());
            store.init().setRotationUrlRotated(PayloadType.Init.isRotationUrlRotated());
        }

        runJob(initJob);
    }

    private void startJobController()
    {
        jobController.start();
    }

    private void syncMutableState()
    {
        //Permit overrides during init.
        final MutableState state = input.getMutableState();

        // Held for the whole merge, so code that synchronizes on the mutable state sees it only
        // before or after the merge.
        synchronized (input.getMutableState()) {

            //Custom device identities
            JsonObject storeIdentities = store.install().getCustomDeviceIdentifiers();
            // Host-registered identities are joined into the stored ones and saved; either way the
            // host state is then reset to the store's set.
            if (state.getCustomDeviceIdentifiers().isAnyIdentityRegistered()) {
                storeIdentities.join(state.getCustomDeviceIdentifiers().getIdentities());
                store.install().setCustomDeviceIdentifiers(storeIdentities);
            }

            state.getCustomDeviceIdentifiers().setIdentities(storeIdentities);
            input.getMutableState().getCustomDeviceIdentifiers().addIdentityChangedListener(this);

            boolean storeLat = store.install().isAppLimitAdTracking();

            // A host LAT value that differs from the store queues an update job, which the queues
            // start later; otherwise the host takes the stored value. Example: host set true,
            // store false queues a job carrying true.
            if (state.isAppLimitAdTrackingSet() && state.isAppLimitAdTracking() != storeLat) {
                Job job = UpdateInstallJob.buildWithLat(this, store, input, dataPoints, session, state.isAppLimitAdTracking());
                updateInstallJobs.offer(job);
            } else {
                state.setAppLimitAdTracking(storeLat);
            }

            //Observe changes to LAT.
            input.getMutableState().addAppLimitAdTrackingChangedListener(this);

            //Identity Link
            JsonObject storeLink = store.install().getIdentityLink();
            if (state.getIdentityLink().isAnyIdentityRegistered()) {

                JsonObject stateLink = state.getIdentityLink().getIdentities();

                // Each key in the difference with a string value queues one UpdateIdentityLinkJob;
                // keys without a string value are skipped.
                JsonObject differences = storeLink.getDiff(stateLink);

                storeLink.join(stateLink);

                for (String key : differences.keys()) {
                    String value = differences.getString(key, null);

                    if (value == null) {
                        continue;
                    }

                    Job job = UpdateIdentityLinkJob.build(this, store, input, dataPoints, session, key, value);
                    updateIdentityLinkJobs.offer(job);
                }
            }

            // The host's identity link is reset to the store's merged copy, so both hold the same
            // links.
            state.getIdentityLink().setIdentities(storeLink);
            input.getMutableState().getIdentityLink().addIdentityChangedListener(this);

            //Deeplinks augmentation
            if (state.getDeeplinksAugmentation().isAnyIdentityRegistered()) {
                // Augmentation is only set on the data point when the host registered some.
                dataPoints.getDataPointInstance().setDeeplinksAugmentation(state.getDeeplinksAugmentation().getIdentities());
            }

            //Observe changes to augmentation
            input.getMutableState().getDeeplinksAugmentation().addIdentityChangedListener(this);

            // Host-defined privacy profiles and their enabled flags are copied into the manager
            // before this controller listens for further profile changes.
            for(PrivacyProfile profile : state.getPrivacyProfiles()) {
                privacyProfiles.addUserProfile(profile);
            }
            for (Map.Entry<String, Boolean> item : state.getPrivacyProfileEnabledMap().entrySet()) {
                privacyProfiles.setProfileEnabled(item.getKey(), item.getValue());
            }

            input.getMutableState().addPrivacyProfileListener(this);

            // Read before the save below, so the check compares the last launch with this one.
            boolean oldIsInstantApp = store.main().isLastLaunchInstantApp();

            store.main().setLastLaunchInstantApp(input.isInstantAppsEnabled() && input.isInstantApp());

            // Example: instant apps enabled, last launch instant and this launch not: install sent
            // time is zeroed and attribution reset to not-ready.
            if (input.isInstantAppsEnabled() && oldIsInstantApp && !input.isInstantApp()) {
                store.install().setSentTimeMillis(0);
                store.install().setAttribution(AttributionResult.buildNotReady());
            }

            //Observe the host sleep control.
            input.getMutableState().addHostSleepChangedListener(this);

            // A host answer other than NOT_ANSWERED overrides the stored consent and is stamped
            // now; the host state then takes the store's value either way.
            if (input.getMutableState().getConsentState() !=ConsentState.NOT_ANSWERED) {
                store.privacy().setConsentState(input.getMutableState().getConsentState());
                store.privacy().setConsentStateTimeMillis(TimeUtil.currentTimeMillis());
            }
            input.getMutableState().setConsentState(store.privacy().getConsentState());
            input.getMutableState().addConsentStateChangedListener(this);
        }
    }
}
