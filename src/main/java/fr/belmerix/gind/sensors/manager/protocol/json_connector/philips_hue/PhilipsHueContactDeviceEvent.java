package fr.belmerix.gind.sensors.manager.protocol.json_connector.philips_hue;

import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.json_connector.GJaxbData;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.json_connector.GJaxbSensorNatureDedicatedType;
import fr.belmerix.gind.json_connector.GJaxbSensorType;

import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A contact report of a Philips Hue bridge's event stream, read from the JSON of one "data:" line: an array
 * of updates, each holding a "data" array of resources ({"id", "type": "contact", "contact_report":
 * {"state": "contact" | "no_contact", "changed"}}). It becomes a DEDICATED / INTRUSION_ALARM sensor event
 * whose value is true when the contact is open ("no_contact").
 */
public class PhilipsHueContactDeviceEvent {

	private GJaxbSensorEvent event = null;

	private PhilipsHueContactDeviceEvent(GJaxbSensorEvent event) {
		this.event = event;
	}

	public GJaxbSensorEvent getEvent() {
		return event;
	}

	/**
	 * The id of the first contact resource of the buffer, or null when it reports none.
	 */
	public static String extractDeviceIdFromBuffer(String jsonBuffer) {
		JSONObject contact = findContact(jsonBuffer);
		return contact == null ? null : contact.getString("id").toLowerCase();
	}

	public static PhilipsHueContactDeviceEvent createEventFromBuffer(String jsonBuffer, PhilipsHueContactDevice device, String collaborationName,
			String knowledgeSpaceName) throws Exception {
		JSONObject contact = findContact(jsonBuffer);
		boolean open = contact != null && contact.has("contact_report")
				&& "no_contact".equals(contact.getJSONObject("contact_report").optString("state"));

		GJaxbSensorEvent event = new GJaxbSensorEvent();
		event.setEventId("event_" + UUID.randomUUID().toString());
		event.setSensorId(device.getSensor().getDataSource().getId());
		event.setSensorType(GJaxbSensorType.DEDICATED);
		event.setSensorNature(new GJaxbSensorEvent.SensorNature());
		event.getSensorNature().setDedicatedNature(GJaxbSensorNatureDedicatedType.INTRUSION_ALARM);
		event.setDate(XMLGregorianCalendarHelper.getInstance().getNewCalendar(new Date()));
		event.setData(new GJaxbData());
		event.getData().setDedicated(new GJaxbData.Dedicated());
		event.getData().getDedicated().setValue(open);
		event.setCollaborationName(collaborationName != null ? collaborationName : device.getSensor().getCollaborationName());
		event.setKnowledgeSpaceName(knowledgeSpaceName != null ? knowledgeSpaceName : device.getSensor().getKnowledgeSpaceName());
		return new PhilipsHueContactDeviceEvent(event);
	}

	private static JSONObject findContact(String jsonBuffer) {
		JSONArray updates = new JSONArray(jsonBuffer.trim());
		for (int i = 0; i < updates.length(); i++) {
			JSONArray data = updates.getJSONObject(i).optJSONArray("data");
			for (int j = 0; data != null && j < data.length(); j++) {
				JSONObject resource = data.getJSONObject(j);
				if ("contact".equals(resource.optString("type")) && resource.has("id")) {
					return resource;
				}
			}
		}
		return null;
	}
}
