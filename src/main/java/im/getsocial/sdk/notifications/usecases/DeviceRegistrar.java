package im.getsocial.sdk.notifications.usecases;

import com.google.firebase.messaging.FirebaseMessaging;

import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.device.DeviceInfo;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.notifications.OnTokenReceivedListener;
import im.getsocial.sdk.notifications.internal.NotificationChannels;
import im.getsocial.sdk.notifications.internal.repository.NotificationRepository;

/**
 * Registers this device as a push target of the current user and hands its token to the token listener.
 */
public final class DeviceRegistrar extends BaseTask {
    @Inject
    public NotificationRepository repository;

    public final void register() {
        // The SDK's notification channels exist before the first push arrives.
        NotificationChannels.createChannels();
        final String deviceId = new DeviceInfo().getIdentifier();
        // Pushes reach the device through the push service's token; the device id names the target.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token ->
            execute(() -> getStorage().registerPushTarget(deviceId, token, false), () -> {
                OnTokenReceivedListener listener = repository.getTokenListener();
                if (listener != null) {
                    listener.onTokenReceived(token);
                }
            }, NO_OP_FAILURE));
    }
}
