// Part of the backend stand-in (see BackendServer): the campaigns that the server holds, as the
// JSON records the app reads (id, title, brand_name, type "paid"/"barter", price, reward,
// campaign_status, beauty_campaign, date, url …). Shared by the routes that list campaigns and
// those that show or act on one.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class CampaignStore {

    private final List<JsonObject> campaigns = new ArrayList<>();
    private int nextId = 1;

    /** Keeps the campaign (an id is given when it has none) and returns the stored record. */
    public synchronized JsonObject add(JsonObject campaign) {
        JsonObject record = campaign.deepCopy();
        if (!record.has("id")) {
            record.addProperty("id", String.valueOf(nextId++));
        }
        campaigns.add(record);
        return record;
    }

    /** The stored record with this id, or null. */
    public synchronized JsonObject byId(String id) {
        for (JsonObject campaign : campaigns) {
            if (campaign.get("id").getAsString().equals(id)) {
                return campaign;
            }
        }
        return null;
    }

    /** The stored records, in the order they were added. */
    public synchronized List<JsonObject> all() {
        return new ArrayList<>(campaigns);
    }
}
