/*
 * Reads install referrer data through an optional ReferrerProvider and hands it on as a
 * GOOGLE_PLAY referral request. fetch creates an instance whose fields EventBus.inject fills, asks
 * the provider for the referrer map, and blocks on a one-count latch that onReferrerReceived
 * releases. Without a provider it returns at once.
 */
package im.getsocial.sdk.invites.util;

import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.bootstrap.Optional;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.core.ReferrerProvider;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.invites.internal.referral.ReferralDataRequester;
import im.getsocial.sdk.invites.channel.InviteChannel2;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class ReferrerFetcher {

    public static final Logger logger = LoggerFactory.getLogger(ReferrerFetcher.class);

    @Optional
    @Inject
    public ReferrerProvider referrerProvider;

    @Inject
    public ReferralDataRequester referrerHandler;

    public ReferrerFetcher() {
        EventBus.inject(this);
    }

    public static void fetch() {
        ReferrerFetcher referrerFetcher = new ReferrerFetcher();
        if (referrerFetcher.referrerProvider != null) {
            logger.info("It's a first app launch, let's check Google referral data");
            final CountDownLatch latch = new CountDownLatch(1);
            referrerFetcher.referrerProvider.fetch(referrerReceiver -> referrerFetcher.onReferrerReceived(latch, referrerReceiver));
            try {
                // block until the referrer callback has run
                latch.await();
            } catch (InterruptedException ignored) {
                logger.info("Interrupted await");
            }
        }
    }

    private void onReferrerReceived(CountDownLatch latch, Map referrerReceiver) {
        logger.debug("Got a response from fetchReferrer: %s", referrerReceiver);
        // A null map skips the request but still releases the latch.
        if (referrerReceiver != null) {
            referrerHandler.requestReferralData(InviteChannel2.GOOGLE_PLAY, referrerReceiver, BaseTask.NO_OP_COMPLETION, BaseTask.NO_OP_FAILURE);
        }
        latch.countDown();
    }
}
