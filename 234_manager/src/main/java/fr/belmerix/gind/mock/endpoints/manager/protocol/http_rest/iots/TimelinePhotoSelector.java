package fr.belmerix.gind.mock.endpoints.manager.protocol.http_rest.iots;

import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbExpectedExchange;

import java.util.List;

import org.json.JSONObject;

/**
 * Selects the exchange to answer with. When at least one predefined exchange id
 * starts with the timeline prefix, the exchange whose id matches the given
 * timestamp ("timeline@" + timestamp + "#") is returned. Otherwise the
 * predefined exchanges are consumed one after the other.
 */
public final class TimelinePhotoSelector {

    public static final String TIMELINE_PREFIX = "timeline@";

    private TimelinePhotoSelector() {
    }

    public static JSONObject select(List<GJaxbExpectedExchange> exchanges, String occurredAtParameter) {
        // A single timeline id switches the whole list to timestamp lookup, and ids without the
        // prefix are then never returned.
        boolean timelineDriven = exchanges.stream().anyMatch(exchange -> exchange.getId() != null && exchange.getId().startsWith(TIMELINE_PREFIX));
        if (timelineDriven) {
            String occurredAt = occurredAt(occurredAtParameter);
            if (occurredAt != null) {
                String key = TIMELINE_PREFIX + occurredAt + "#";
                for (GJaxbExpectedExchange exchange : exchanges) {
                    if (exchange.getId() != null && exchange.getId().startsWith(key)) {
                        // Nothing is removed here, so the same second always gets the first
                        // matching payload.
                        return new JSONObject(exchange.getOutput().getPayload());
                    }
                }
            }
            return new JSONObject().put("error", "no photo planned at " + occurredAt);
        }
        if (!exchanges.isEmpty()) {
            // Removes the exchange from the caller's list, so each call answers with the next one.
            // The list must be modifiable.
            return new JSONObject(exchanges.removeFirst().getOutput().getPayload());
        }
        return new JSONObject().put("error", "no exchange found");
    }

    /**
     * Truncates the timestamp to its first 19 characters (second precision,
     * "yyyy-MM-dd'T'HH:mm:ss"); returns null when the value is missing or shorter.
     */
    static String occurredAt(String value) {
        return value != null && value.length() >= 19 ? value.substring(0, 19) : null;
    }
}
