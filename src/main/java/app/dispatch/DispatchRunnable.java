/*
 * Packs one of seventeen small jobs into a single Runnable, so callers can hand any of them to an
 * executor, Handler or UI thread. The opcode picks which branch run() takes, and target and
 * argument hold that branch's inputs, cast to the types the branch expects. The branches cover
 * completing pending results and futures, setting thread priority before running a task, and
 * fetching a tenant by code and then showing the result on the UI thread. Others build the role
 * tabs on the approval screen, load the tenant home page, and schedule profile installation or job
 * completion. Cases 9 and 10 chain: the fetch branch posts a new instance with opcode 10 back to
 * the activity's UI thread.
 */
package app.dispatch;

import components.LazyProvider;
import components.ProvisionedValue;
import components.ResultBuffer;
import components.UnknownResultException;

import executors.TaskState;
import executors.ThreadConfig;

import dialogs.AlertBuilder;

import providers.PendingResult;

import messaging.IntentHandler;
import messaging.SessionManager;
import messaging.TokenLoader;

import tasks.ResultCallback;

import callbacks.CompletionSource;

import api.DirectoryClient;
import api.RoleEligibility;
import api.SignOutListener;
import api.TabSelectionListener;
import api.Tenant;
import api.TenantRepository;
import api.TenantResponse;
import api.TenantResult;
import api.TenantStatus;
import api.UnknownTenantStatus;

import app.NativeBridge;

import binding.ActivityViewBinding;

import bindings.WebActivityBinding;

import api.ParseResult;

import startup.HandlerFactory;
import startup.InstallRunnable;

import ui.AlertParams;
import ui.ListenerHolder;
import ui.LockedRunnable;

import tabs.TabItem;
import tabs.TabView;

import util.Checks;

import futures.FutureBase;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import id.dorlavik.absensi.KodeActivity;
import id.dorlavik.absensi.PersetujuanActivity;
import id.dorlavik.absensi.WebActivity;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * Immutable holder; any thread may run it once it is built, but each branch must still run on a
 * thread its receiver accepts.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 16 have their own cases, and every other value
     * falls to the default job-finished branch.
     */
    public final int opcode;
    /**
     * Receiver of the branch's work; its expected type depends on opcode, and a mismatch fails
     * with ClassCastException at run time.
     */
    public final Object target;
    /**
     * Second input whose type also depends on opcode, such as a Typeface, Intent, Runnable, result
     * or Context.
     */
    public final Object argument;

    public DispatchRunnable(Object target, int opcode, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Casts target and argument to the types the chosen case expects, then does that case's work
     * and returns; no case falls through to the next.
     */
    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                ((CalligraphyFactory) this.target).applyFontToTextView((Typeface) this.argument);
                return;
            // Stores a pending result into the provider exactly once, clearing its delegate under
            // the provider's lock.
            case 1: {
                LazyProvider lazyProvider;
                ProvisionedValue provisionedValue;
                PendingResult pendingResult;
                lazyProvider = (LazyProvider) this.target;
                pendingResult = (PendingResult) this.argument;
                // A value other than UNSET means provide already ran, so a second call is refused
                // before the lock is taken.
                if (lazyProvider.value != LazyProvider.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                } else {
                    // Reading the delegate, clearing it and setting value happen together under
                    // the lock, so no other thread sees the new value while the old delegate is
                    // still attached.
                    synchronized (lazyProvider) {
                        provisionedValue = lazyProvider.delegate;
                        lazyProvider.delegate = null;
                        lazyProvider.value = pendingResult;
                    }
                    // Throws NullPointerException when the delegate was already null.
                    provisionedValue.getClass();
                    return;
                }
            }
            // Adds the result to the buffer, either kept as pending or resolved at once, under the
            // buffer's lock.
            case 2: {
                ResultBuffer buffer;
                PendingResult pendingResult;
                buffer = (ResultBuffer) this.target;
                pendingResult = (PendingResult) this.argument;
                synchronized (buffer) {
                    // While values is still null the result itself is queued for later; once
                    // values exists, get() is called now and only its outcome is stored.
                    if (buffer.values == null) {
                        buffer.pending.add(pendingResult);
                    } else {
                        buffer.values.add(pendingResult.get());
                    }
                    return;
                }
            }
            // Sets the running thread's priority and, when one is configured, its StrictMode
            // policy, before running the wrapped task.
            case 3: {
                ThreadConfig threadConfig;
                Runnable runnable;
                threadConfig = (ThreadConfig) this.target;
                // Both settings apply to whichever thread executes this runnable, so they must
                // come before the task runs in order to affect it.
                Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable = (Runnable) this.argument;
                runnable.run();
                return;
            }
            // Runs the callable and completes the future-like state with its result, or records
            // the thrown exception.
            case 4: {
                CompletionSource completionSource;
                Callable callable;
                callable = (Callable) this.target;
                completionSource = (CompletionSource) this.argument;
                try {
                    Object call = callable.call();
                    TaskState taskState = (TaskState) completionSource.state;
                    taskState.getClass();
                    // A null result is replaced by NULL_VALUE because the compare-and-set below
                    // treats null as "no value yet"; storing null would leave the state looking
                    // incomplete.
                    if (call == null) {
                        call = FutureBase.NULL_VALUE;
                    }
                    // The value is only set if none was set before, so completion listeners run at
                    // most once; a state already completed elsewhere is left as it was.
                    if (FutureBase.UPDATER.casValue(taskState, null, call)) {
                        FutureBase.complete(taskState);
                    }
                } catch (Exception e) {
                    completionSource.setException(e);
                }
                return;
            }
            case 5:
                ((IntentHandler) this.target).handle((Intent) this.argument);
                return;
            // Calls a on the messaging instance and hands its return value to the callback; a
            // thrown exception goes to the callback's completion instead.
            case 6: {
                ResultCallback resultCallback;
                FirebaseMessaging firebaseMessaging;
                SessionManager sessionManager;
                resultCallback = (ResultCallback) this.argument;
                sessionManager = FirebaseMessaging.k;
                firebaseMessaging = (FirebaseMessaging) this.target;
                try {
                    resultCallback.setResult(firebaseMessaging.a());
                } catch (Exception e) {
                    resultCallback.completion.setException(e);
                }
                return;
            }
            // Loads a token and passes it to the callback, or passes the exception to the
            // callback's completion if load throws.
            case 7: {
                ResultCallback resultCallback;
                TokenLoader tokenLoader;
                resultCallback = (ResultCallback) this.argument;
                tokenLoader = (TokenLoader) this.target;
                try {
                    resultCallback.setResult(tokenLoader.load());
                } catch (Exception e) {
                    resultCallback.completion.setException(e);
                }
                return;
            }
            // Runs the script string in the bridge's WebView; the null callback means any result
            // is discarded.
            case 8:
                ((NativeBridge) this.target).webView.evaluateJavascript((String) this.argument, null);
                return;
            // Fetches the tenant for the code in target on the current thread, then posts opcode
            // 10 to the activity's UI thread with whatever result came back.
            case 9: {
                Activity activity;
                ParseResult parseResult = new DirectoryClient().fetchSchoolFollowingRedirect((String) this.target);
                activity = (KodeActivity) this.argument;
                activity.runOnUiThread(new DispatchRunnable(activity, 10, parseResult));
                return;
            }
            // Shows the outcome of the code lookup: a dialog for a found tenant, or an error
            // message for each known failure status.
            case 10: {
                KodeActivity kodeActivity;
                ParseResult parseResult;
                kodeActivity = (KodeActivity) this.target;
                // The loading state is cleared before any branch, so it ends the same way whether
                // the lookup succeeded or failed.
                kodeActivity.setLoading(false);
                parseResult = (ParseResult) this.argument;
                if (parseResult instanceof TenantResult) {
                    TenantResult tenantResult;
                    Tenant tenant;
                    boolean inactive;
                    tenantResult = (TenantResult) parseResult;
                    tenant = tenantResult.tenant;
                    // The status check uses tenant.status.equals, so a tenant with a null status
                    // throws NullPointerException here.
                    inactive = tenant.status.equals("nonaktif");
                    String str;
                    str = tenant.name;
                    if (inactive) {
                        AlertBuilder inactiveBuilder = new AlertBuilder(kodeActivity);
                        AlertParams alertParams = inactiveBuilder.params;
                        alertParams.title = str;

                        String message = tenant.message;

                        // A tenant without its own message falls back to a string resource;
                        // getString's result is checked as non-null before use.
                        if (message == null) {
                            message = kodeActivity.getString(2131755083);
                            Checks.checkNotNullValue(message, "getString(...)");
                        }

                        alertParams.message = message;
                        inactiveBuilder.setPositiveButton(android.R.string.ok, null);
                        inactiveBuilder.show();
                    } else if (14 < tenant.requiredVersion) {
                        AlertBuilder updateBuilder = new AlertBuilder(kodeActivity);
                        AlertParams alertParams2 = updateBuilder.params;
                        alertParams2.title = "Perbarui aplikasi";
                        alertParams2.message = "Sekolah ini memerlukan versi aplikasi yang lebih baru. Silakan perbarui DORLAVIK dari Play Store.";
                        updateBuilder.setPositiveButton(android.R.string.ok, null);
                        updateBuilder.show();
                    } else {
                        // Active tenant with a supported version: asks for confirmation, showing
                        // the tenant name above a resource string, and a positive-button listener
                        // that receives the activity and the tenant result.
                        AlertBuilder confirmBuilder = new AlertBuilder(kodeActivity);
                        AlertParams alert = confirmBuilder.params;
                        alert.title = alert.context.getText(2131755099);
                        alert.message = str + "\n\n" + kodeActivity.getString(2131755218);
                        confirmBuilder.setPositiveButton(2131755230, new SignOutListener(kodeActivity, tenantResult));
                        alert.negativeButtonText = alert.context.getText(2131755228);
                        confirmBuilder.show();
                    }
                } else if (parseResult.equals(TenantStatus.NOT_FOUND)) {
                    kodeActivity.showError(kodeActivity.getString(2131755085));
                } else if (parseResult.equals(TenantStatus.RATE_LIMITED)) {
                    kodeActivity.showError(kodeActivity.getString(2131755086));
                } else {
                    // Only UnknownTenantStatus gets the generic error; any other result type
                    // reaching this point throws UnknownResultException.
                    if (!(parseResult instanceof UnknownTenantStatus)) {
                        throw new UnknownResultException();
                    }

                    kodeActivity.showError(kodeActivity.getString(2131755083));
                }
                return;
            }
            // Hands the response to the repository's onResponse.
            case 11:
                ((TenantRepository) this.target).onResponse((TenantResponse) this.argument);
                return;
            // Fills the approval screen once role eligibility is known: an empty message, a single
            // hidden-tab layout, or two role tabs with one selected.
            case 12: {
                PersetujuanActivity approvalActivity;
                RoleEligibility roleEligibility;
                ActivityViewBinding b;
                ActivityViewBinding b1;
                ActivityViewBinding b2;
                TabItem studentTab;
                TabItem employeeTab;
                approvalActivity = (PersetujuanActivity) this.target;
                approvalActivity.setLoadingVisible(false);
                roleEligibility = (RoleEligibility) this.argument;
                // A null eligibility and an eligibility with neither role allowed each show their
                // own empty message, and neither calls reload().
                if (roleEligibility == null) {
                    approvalActivity.setEmptyMessage(approvalActivity.getString(2131755210));
                } else {
                    boolean studentEligible = roleEligibility.studentEligible;
                    boolean employeeEligible = roleEligibility.employeeEligible;
                    if (employeeEligible || studentEligible) {
                        String dataExtra = approvalActivity.getIntent().getStringExtra("jenis");
                        // Picks "siswa" when the intent asks for it and the student role is
                        // allowed, or whenever the employee role is not allowed; otherwise
                        // "pegawai". Example: extra "pegawai" with both allowed gives "pegawai";
                        // extra "siswa" with only employee allowed also gives "pegawai".
                        String role = Checks.areEqual(dataExtra, "siswa") && studentEligible
                                || (!Checks.areEqual(dataExtra, "pegawai") || !employeeEligible) && !employeeEligible ? "siswa" : "pegawai";
                        approvalActivity.role = role;
                        // Tabs are built only when both roles are allowed; with one role the tab
                        // layout is hidden and the chosen role alone is used.
                        if (employeeEligible && studentEligible) {
                            TabLayout employeeTabLayout;
                            ArrayList list;
                            TabView tabView;
                            LinearLayout.LayoutParams params;
                            int size;
                            String str2;
                            int employeeTitleRes = 2131755214;
                            // Every read of binding is checked again, and throwUninitialized ends
                            // the method when the view binding was never set.
                            b = approvalActivity.binding;
                            if (b == null) {
                                Checks.throwUninitialized("b");
                                throw null;
                            }
                            b.tabLayout.setVisibility(View.VISIBLE);
                            b1 = approvalActivity.binding;
                            if (b1 == null) {
                                Checks.throwUninitialized("b");
                                throw null;
                            }
                            b1.tabLayout.f();
                            b2 = approvalActivity.binding;
                            if (b2 == null) {
                                Checks.throwUninitialized("b");
                                throw null;
                            }
                            employeeTabLayout = b2.tabLayout;
                            employeeTab = employeeTabLayout.e();
                            str2 = approvalActivity.formatTabTitle(employeeTitleRes, roleEligibility.employeeLabel);
                            // TextUtils.isEmpty(null) is always true, so the content description
                            // is set whenever the formatted title is not empty.
                            if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(str2)) {
                                employeeTab.view.setContentDescription(str2);
                            }
                            employeeTab.text = str2;
                            tabView = employeeTab.view;
                            if (tabView != null) {
                                tabView.update();
                            }
                            // The tag carries the role string, so a tab selection can be mapped
                            // back to "pegawai" or "siswa".
                            employeeTab.tag = "pegawai";
                            list = employeeTabLayout.g;
                            boolean wasEmpty = list.isEmpty();
                            size = list.size();
                            // A tab created by one layout may only be inserted into that same
                            // layout; any other parent is rejected.
                            if (employeeTab.parent == employeeTabLayout) {
                                // The tab is appended at index size, the old count. Because
                                // nothing comes after it, the renumbering loop runs zero times and
                                // f is set to -1.
                                employeeTab.position = size;
                                list.add(size, employeeTab);
                                int count = list.size();
                                int indicatorPosition = -1;
                                // Renumber the tabs after the inserted one and follow the indicator.
                                for (int i = size + 1; i < count; i++) {
                                    if (((TabItem) list.get(i)).position == employeeTabLayout.f) {
                                        indicatorPosition = i;
                                    }

                                    ((TabItem) list.get(i)).position = i;
                                }

                                employeeTabLayout.f = indicatorPosition;
                                tabView = employeeTab.view;
                                tabView.setSelected(false);
                                tabView.setActivated(false);
                                // Starts with wrap-content width and match-parent height; when G
                                // is 1 and D is 0 the width becomes 0 with weight 1, so tabs share
                                // the row, and otherwise each tab keeps its own width.
                                params = new LinearLayout.LayoutParams(-2, -1);
                                if (employeeTabLayout.G == 1 && employeeTabLayout.D == 0) {
                                    params.width = 0;
                                    params.weight = 1f;
                                } else {
                                    params.width = -2;
                                    params.weight = 0f;
                                }

                                employeeTabLayout.i.addView(tabView, employeeTab.position, params);
                                // When the list was empty before this insert, the new first tab is
                                // passed to its parent's g, the same call used later to pick a
                                // tab.
                                if (wasEmpty) {
                                    TabLayout parent;
                                    parent = employeeTab.parent;
                                    if (parent == null) {
                                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                                    }

                                    parent.g(employeeTab);
                                }

                            } else {
                                throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                            }
                            // The student tab is built the same way as the employee tab and added
                            // after it, so with both roles the employee tab sits at index 0 and
                            // the student tab at index 1.
                            int studentTitleRes = 2131755215;
                            b1 = approvalActivity.binding;
                            if (b1 == null) {
                                Checks.throwUninitialized("b");
                                throw null;
                            } else {
                                TabLayout studentTabLayout = b1.tabLayout;
                                studentTab = studentTabLayout.e();
                                String formattedTitle = approvalActivity.formatTabTitle(studentTitleRes, roleEligibility.studentLabel);
                                if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(formattedTitle)) {
                                    studentTab.view.setContentDescription(formattedTitle);
                                }

                                studentTab.text = formattedTitle;
                                TabView tabItemView2 = studentTab.view;
                                if (tabItemView2 != null) {
                                    tabItemView2.update();
                                }

                                studentTab.tag = "siswa";
                                ArrayList tabs2 = studentTabLayout.g;
                                boolean wasEmpty2 = tabs2.isEmpty();
                                int size2 = tabs2.size();
                                if (studentTab.parent == studentTabLayout) {
                                    studentTab.position = size2;
                                    tabs2.add(size2, studentTab);
                                    int count2 = tabs2.size();
                                    int indicatorPosition2 = -1;
                                    for (int i = size2 + 1; i < count2; i++) {
                                        if (((TabItem) tabs2.get(i)).position == studentTabLayout.f) {
                                            indicatorPosition2 = i;
                                        }

                                        ((TabItem) tabs2.get(i)).position = i;
                                    }

                                    studentTabLayout.f = indicatorPosition2;
                                    TabView studentTabView = studentTab.view;
                                    studentTabView.setSelected(false);
                                    studentTabView.setActivated(false);
                                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -1);
                                    if (studentTabLayout.G == 1 && studentTabLayout.D == 0) {
                                        params2.width = 0;
                                        params2.weight = 1f;
                                    } else {
                                        params2.width = -2;
                                        params2.weight = 0f;
                                    }

                                    studentTabLayout.i.addView(studentTabView, studentTab.position, params2);
                                    if (wasEmpty2) {
                                        TabLayout parent2;
                                        parent2 = studentTab.parent;
                                        if (parent2 == null) {
                                            throw new IllegalArgumentException("Tab not attached to a TabLayout");
                                        }

                                        parent2.g(studentTab);
                                    }

                                } else {
                                    throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                                }
                                // For the "siswa" role the tab at index 1, the student tab, is
                                // passed to g; for "pegawai" the first tab stays as it was set
                                // when it was added.
                                if (Checks.areEqual(approvalActivity.role, "siswa")) {
                                    b1 = approvalActivity.binding;
                                    if (b1 == null) {
                                        Checks.throwUninitialized("b");
                                        throw null;
                                    } else {
                                        TabLayout selectedTabLayout = b1.tabLayout;
                                        studentTab = null;
                                        // Index 1 is read only when at least two tabs exist, so a
                                        // short list leaves nothing to select and no exception is
                                        // thrown.
                                        if (1 < selectedTabLayout.getTabCount()) {
                                            studentTab = (TabItem) selectedTabLayout.g.get(1);
                                        }

                                        if (studentTab != null) {
                                            TabLayout parent3;
                                            parent3 = studentTab.parent;
                                            if (parent3 == null) {
                                                throw new IllegalArgumentException("Tab not attached to a TabLayout");
                                            }

                                            parent3.g(studentTab);
                                        }

                                    }

                                }

                            }

                            b2 = approvalActivity.binding;
                            if (b2 == null) {
                                Checks.throwUninitialized("b");
                                throw null;
                            } else {
                                // A new listener is built for each run, so the contains check only
                                // prevents a duplicate if the listener class defines equality.
                                TabLayout listenerTabLayout = b2.tabLayout;
                                TabSelectionListener listener = new TabSelectionListener(approvalActivity);

                                ArrayList listeners;
                                listeners = listenerTabLayout.P;
                                if (!listeners.contains(listener)) {
                                    listeners.add(listener);
                                }
                            }
                        } else {
                            b2 = approvalActivity.binding;
                            if (b2 == null) {
                                Checks.throwUninitialized("b");
                                throw null;
                            } else {
                                b2.tabLayout.setVisibility(View.GONE);
                            }
                        }
                        // reload() runs after the role and tabs are set up, for either the
                        // one-role case or the two-role case.
                        approvalActivity.reload();
                    } else {
                        approvalActivity.setEmptyMessage(approvalActivity.getString(2131755216));
                    }

                }

                return;
            }
            // Stores the looked-up tenant on the web activity and loads its home URL in the
            // WebView.
            case 13: {
                WebActivity webActivity;
                // The argument must be a TenantResult; any other ParseResult fails the cast before
                // the activity is touched.
                Tenant tenantObj = ((TenantResult) ((ParseResult) this.argument)).tenant;
                webActivity = (WebActivity) this.target;
                webActivity.tenant = tenantObj;

                WebActivityBinding binding;
                binding = webActivity.binding;
                // Both the binding and the just-stored tenant are checked before loadUrl, and
                // either being null ends the method via throwUninitialized.
                if (binding == null) {
                    Checks.throwUninitialized("b");
                    throw null;
                } else if (webActivity.tenant == null) {
                    Checks.throwUninitialized("tenant");
                    throw null;
                }

                binding.webView.loadUrl(webActivity.tenant.homeUrl);
                return;
            }
            // Builds an observer from the dispatcher and the holder, and adds it to the holder's
            // observers list.
            case 14: {
                ListenerHolder listenerHolder;
                androidx.activity.A_2 dispatcher;

                listenerHolder = (ListenerHolder) this.target;
                dispatcher = (androidx.activity.A_2) this.argument;
                androidx.activity.h observer = new androidx.activity.h(dispatcher, listenerHolder);
                listenerHolder.observers.add(observer);
                return;
            }
            // Schedules profile installation on the main looper after a randomized delay.
            case 15: {
                ((ProfileInstallerInitializer) this.target).getClass();
                Handler handler;
                // On API 28 and above the handler comes from HandlerFactory; older versions use a
                // plain Handler bound to the main looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerFactory.create(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }

                // Math.max(1000, 1) is 1000, so the random part is 0 to 999 ms and the total delay
                // is 5000 to 5999 ms.
                int delay = (new Random()).nextInt(Math.max(1000, 1));
                Context applicationContext = (Context) this.argument;
                handler.postDelayed(new InstallRunnable(applicationContext, 0), delay + 5000);
                return;
            }
            // Runs the wrapped task, then always asks the locked runnable to schedule the next
            // step.
            case 16: {
                Runnable runnable = (Runnable) this.argument;
                LockedRunnable lockedRunnable = (LockedRunnable) this.target;
                lockedRunnable.getClass();
                try {
                    runnable.run();
                } finally {
                    lockedRunnable.scheduleNext();
                }
                return;
            }
            // Any opcode without its own case ends up here; it reports the job finished, and the
            // false argument asks the scheduler not to reschedule it.
            default: {
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
            }
        }
    }
}
