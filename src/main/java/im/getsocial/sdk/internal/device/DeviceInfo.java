package im.getsocial.sdk.internal.device;

import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.storage.LocalStorage;

import java.util.UUID;

/**
 * Identifier of this device (made once and kept in local storage) and its test-device flag.
 */
public final class DeviceInfo {
    public static final String DEVICE_ID = "device_id";
    public static final String TEST_DEVICE = "test_device";

    @Inject
    public LocalStorage localStorage;

    public DeviceInfo() {
        EventBus.inject(this);
    }

    public String getIdentifier() {
        String id = localStorage.getString(DEVICE_ID);
        if (id == null) {
            id = UUID.randomUUID().toString();
            localStorage.putString(DEVICE_ID, id);
        }
        return id;
    }

    public boolean isTestDevice() {
        return "true".equals(localStorage.getString(TEST_DEVICE));
    }
}
