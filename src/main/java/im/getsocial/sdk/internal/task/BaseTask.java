/*
 * Runs SDK operations in two stages. First a pre-check runs on the calling thread, then the
 * operation itself runs on the injected scheduler, and its success or failure is handed to
 * callbacks through the injected executor. Each public execute overload funnels into one of two
 * pre-check variants: one for VoidResult suppliers and one for PendingResult suppliers that carry
 * a value. The injected fields are shared by every method and are filled while the object is
 * built, so subclasses can already use them in their own constructors.
 */
package im.getsocial.sdk.internal.task;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.ResultSupplier;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.InitStateHolder;
import im.getsocial.sdk.internal.core.UserStorage;
import im.getsocial.sdk.internal.threading.executor.Executor2;
import im.getsocial.sdk.internal.threading.executor.Task2;
import im.getsocial.sdk.internal.check.PreCheck;
import im.getsocial.sdk.usercache.UserStateService;

import app.validation.Checks;

/**
 * Subclasses get the execute overloads as final methods and supply only the ResultSupplier bodies
 * and, where needed, a PreCheck.
 */
public abstract class BaseTask implements Task {
    /**
     * Keyed to Task rather than to the subclass, so each failure message names the concrete
     * subclass through getClass().getSimpleName() instead.
     */
    public static final Logger log = LoggerFactory.getLogger(Task.class);
    /**
     * Passed by the single-argument execute, so a failure there only reaches the error log.
     */
    public static final FailureCallback NO_OP_FAILURE = new FailureCallback() {
        @Override
        public void onFailure(final GetSocialError error) {
            // No operation
        }
    };
    public static final CompletionCallback NO_OP_COMPLETION = new CompletionCallback() {
        @Override
        public void onSuccess() {
            // No operation
        }
    };
    @Inject
    public InitStateHolder state;
    @Inject
    public Task2 scheduler;
    @Inject
    public Executor2 executor;
    @Inject
    public UserStorage storage;
    @Inject
    public UserStateService userState;

    {
        // Fills the @Inject fields
        EventBus.inject(this);
    }

    public boolean isInitialized() {
        return state.isInitialized();
    }

    public final UserStorage getStorage() {
        return storage;
    }

    /**
     * Runs on the scheduler thread: the supplier is called there and only the callback moves to
     * the executor, so a slow supplier holds up the scheduler, not the executor.
     */
    private void notifyResult(final ResultSupplier op, final CompletionCallback completion,
                              final FailureCallback failure) {
        // The raw supplier is cast to VoidResult; a supplier returning any other type fails here with
        // a ClassCastException on the scheduler thread.
        final VoidResult result = (VoidResult) op.call();
        if (result.isSuccess()) {
            executor.execute(new Runnable() {
                public void run() {
                    completion.onSuccess();
                }
            });
        } else {
            // Logs on the scheduler thread before the failure callback is queued, so the log entry
            // comes first.
            log.error(getClass().getSimpleName() + " execution failed: " + result.getError());
            executor.execute(new Runnable() {
                public void run() {
                    failure.onFailure(result.getError());
                }
            });
        }
    }

    public final void execute(final ResultSupplier<VoidResult> task, final CompletionCallback completion,
                              final FailureCallback failure) {
        // Default pre-check: Checks.validateAll gates every call that gives no PreCheck of its
        // own.
        execute(new PreCheck() {
            @Override
            public VoidResult call() {
                return Checks.validateAll();
            }
        }, task, completion, failure);
    }

    public final void execute(final PreCheck preCheck, final ResultSupplier<VoidResult> task,
                              final CompletionCallback completion, final FailureCallback failure) {
        // The pre-check runs synchronously on the caller's thread. On failure, the failure
        // callback is invoked right here rather than through the executor, and nothing is
        // scheduled, so failures do not always arrive on the executor.
        VoidResult check = preCheck.call();
        if (!check.isSuccess()) {
            failure.onFailure(check.getError());
            return;
        }

        // Only calls whose checks pass reach the scheduler, and the supplier is not called until
        // the scheduler runs this runnable.
        schedule(new Runnable() {
            public void run() {
                notifyResult(task, completion, failure);
            }
        });
    }

    public final <T> void execute(final PreCheck preCheck, final ResultSupplier<PendingResult<T>> task,
                                  final Callback<T> completion, final FailureCallback failure) {
        VoidResult check = preCheck.call();
        if (!check.isSuccess()) {
            failure.onFailure(check.getError());
            return;
        }

        schedule(new Runnable() {
            public void run() {
                notifyResult(task, completion, failure);
            }
        });
    }

    /**
     * Uses the same two-step delivery as the VoidResult variant, but on success hands the value
     * from getValue to the Callback. This log line omits the error text.
     */
    private <T> void notifyResult(final ResultSupplier<PendingResult<T>> task, final Callback<T> completion,
                                  final FailureCallback failure) {
        final PendingResult<T> result = task.call();
        if (result.isSuccess()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    completion.onSuccess(result.getValue());
                }
            });

        } else {
            log.error(getClass().getSimpleName() + " execution failed");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    failure.onFailure(result.getError());
                }
            });
        }
    }

    public final <T> void execute(final ResultSupplier<PendingResult<T>> task,
                                  final Callback<T> completion, final FailureCallback failure) {
        execute(new PreCheck() {
            @Override
            public VoidResult call() {
                return Checks.validateAll();
            }
        }, task, completion, failure);
    }

    /**
     * Captures the CurrentUser the caller holds now; the comparison itself runs later, when
     * execute calls the returned PreCheck.
     */
    public final PreCheck userCheck(final CurrentUser expected) {
        return new PreCheck() {
            @Override
            public VoidResult call() {
                return checkUser(expected);
            }
        };
    }

    private VoidResult checkUser(CurrentUser expected) {
        // Compares references, not contents: a separate CurrentUser object, such as one fetched
        // before the current user was replaced, fails with code 205.
        if (expected == userState.getCurrentUser()) {
            return VoidResult.success();
        }
        return VoidResult.failure(new GetSocialError(205, "Can not update user " +
                "details using old instance, call GetSocial.getCurrentUser()"));
    }

    /**
     * Fire-and-forget form with the default pre-check and no-op callbacks, so the outcome is
     * visible only in the log.
     */
    public final void execute(final ResultSupplier<VoidResult> task) {
        execute(task, NO_OP_COMPLETION, NO_OP_FAILURE);
    }

    public final void runOnExecutor(final Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Runs on a thread of its own, next to the scheduler.
     */
    public final void runAsync(final Runnable runnable) {
        // Each call starts a new thread, bypassing both the scheduler and the executor.
        new Thread(runnable).start();
    }

    /**
     * Queues the runnable on the scheduler from the injected Task2; execute relies on this to move
     * the supplier off the caller's thread.
     */
    public final void schedule(final Runnable runnable) {
        scheduler.getScheduler().schedule(runnable);
    }
}
