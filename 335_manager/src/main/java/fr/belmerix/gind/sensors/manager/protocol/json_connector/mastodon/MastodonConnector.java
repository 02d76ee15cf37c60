package fr.belmerix.gind.sensors.manager.protocol.json_connector.mastodon;

import fr.belmerix.gind.commons.utils.date.UseCaseClock;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.eventtype.GJaxbDataSourceConnectionEvent;
import fr.belmerix.gind.json_connector.GJaxbData;
import fr.belmerix.gind.json_connector.GJaxbPoint;
import fr.belmerix.gind.json_connector.GJaxbPosition;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.json_connector.GJaxbSensorNatureSocialType;
import fr.belmerix.gind.json_connector.GJaxbSensorType;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.message.GJaxbMessageObject;
import fr.belmerix.gind.message.GJaxbMsgMediaObject;
import fr.belmerix.gind.message.GJaxbMsgUser;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.sensors.manager.data.GJaxbListen;
import fr.belmerix.gind.sensors.manager.protocol.AbstractSensor;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.provider.ProviderConnector;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.provider.ProviderConnectorManager;

import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Reads the public messages of a Mastodon instance and sends them to the use case as messages
 * (SENSOR / SOCIAL / MESSAGING).
 *
 * One connector for a data source with "connect = yes" and the provider "Mastodon". Its
 * parameters are those of the data source:
 *
 *   mandatory
 *     - "mastodon instance" : address of the instance, "mastodon.social" for example
 *     - "hashtags"          : one hashtag or several, with commas, semicolons or spaces (with or
 *       without "#"): the first one is the timeline which is read, the others are added to it
 *       with "any[]"
 *
 *   optional
 *     - "polling period (minutes)" : minutes between two readings (default 60, at least 30 s)
 *     - "language"          : we only keep this language (fr, en...), a message without a
 *       language indication is kept
 *
 * On the first reading, only the most recent message is sent: the older ones are not replayed.
 */
public class MastodonConnector implements ProviderConnector {
	private static final Logger LOG = LoggerFactory.getLogger(MastodonConnector.class.getName());

	/** The name of the provider, as it is written in the model of the use case. */
	public static final String PROVIDER = "Mastodon";

	public static final String CONNECTED = "CONNECTED";
	public static final String FAILING = "FAILING";
	public static final String SUSPENDED = "SUSPENDED";
	public static final String DISCONNECTED = "DISCONNECTED";

	/** The most recent messages read each time: past that, this will be another reading. */
	private static final int PAGE_SIZE = 40;

	private final AbstractSensor sensor;
	private final String collaborationName;
	private final String knowledgeSpaceName;
	private final String instance;
	private final List<String> hashtags;
	private final String language;
	private final long periodSeconds;
	private final MastodonClient client;

	/** The id of the most recent message read: where we are. */
	private String lastId = null;

	/** The date of the message which we sent: what we report has happened. */
	private Instant lastSent = null;
	/** The reading is returning errors: we inform only once. */
	private boolean failing = false;
	/** The clock of the use case is not at the server time: the reading is paused. */
	private boolean suspended = false;

	/** The state which we have declared, and since when: we report only the changes. */
	private String state = null;
	private Instant stateSince = null;

	/** The date of the most recent message which the reported state has accounted for.
	 * Tracking this one date says the last activity which has happened, without a message of
	 * state at every reading. */
	private Instant lastReported = null;


	MastodonConnector(AbstractSensor sensor, String collaborationName, String knowledgeSpaceName,
			String instance, List<String> hashtags, String language, long periodSeconds,
			MastodonClient client) {
		this.sensor = sensor;
		this.collaborationName = collaborationName;
		this.knowledgeSpaceName = knowledgeSpaceName;
		this.instance = instance;
		this.hashtags = hashtags;
		this.language = language;
		this.periodSeconds = periodSeconds;
		this.client = client;
	}

	/**
	 * Starts the connection to the Mastodon instance if the data source asks for it ("connect" is
	 * "yes" AND the provider is "Mastodon"), stops it if an existing connection is not asked for
	 * anymore.
	 *
	 * A wrong configuration is reported as a failure and stops nothing else.
	 */
	public static void apply(AbstractSensor sensor, String collaborationName, String knowledgeSpaceName) {
		var node = sensor.getDataSource();
		var key = key(node.getId(), collaborationName, knowledgeSpaceName);
		if (!"yes".equalsIgnoreCase(value(node, "connect"))
				|| !PROVIDER.equalsIgnoreCase(value(node, "provider"))) {
			disconnect(sensor, collaborationName, knowledgeSpaceName);
			return;
		}
		var name = value(node, "name");
		try {
			// This check sits inside the try, so a wrong type or nature is reported as FAILING
			// like any other wrong parameter.
			if (!"social".equalsIgnoreCase(value(node, "type"))
					|| !"messaging".equalsIgnoreCase(value(node, "nature"))) {
				throw new IllegalArgumentException(
						"only a SOCIAL / MESSAGING sensor can read Mastodon");
			}
			var instance = MastodonClient.baseUrl(
					value(node, "mastodon instance"));
			var hashtags = MastodonClient.hashtags(
					value(node, "hashtags"));
			if (hashtags.isEmpty()) {
				throw new IllegalArgumentException(
						"no \"hashtags\"");
			}
			var language = value(node, "language");
			// The language is lowercased here, and so is the post's language at line 444, so the
			// prefix test ignores case. "fr" keeps "fr" and "FR-ca".
			language = language == null || language.isBlank() ? null : language.trim().toLowerCase();
			var period = 60L * 60;
			var periodValue = value(node, "polling period (minutes)");
			if (periodValue != null && !periodValue.isBlank()) {
				// The value is in minutes and is converted to rounded seconds, with a floor of 30.
				// For example, "1.5" gives 90 and "0.25" gives 30. A non-number throws and is
				// reported as FAILING.
				period = Math.max(30, Math.round(Double.parseDouble(periodValue) * 60));
			}
			var connector = new MastodonConnector(sensor, collaborationName, knowledgeSpaceName,
					instance, hashtags, language, period, new MastodonClient());
			if (ProviderConnectorManager.getInstance().start(key, connector, period, TimeUnit.SECONDS)) {
				LOG.info("Sensor \"{}\" connected to Mastodon {} on #{} (every {} s)",
						name, instance, String.join(" #", hashtags), period);
				// nothing has come yet: the connection itself is new information.
				connector.report(CONNECTED, null);
			}
		} catch (Exception e) {
			// Any connection already running under this key is stopped, so a configuration that
			// became wrong does not keep reading with its old parameters.
			ProviderConnectorManager.getInstance().stop(key);
			LOG.error("Sensor \"{}\" not connected to Mastodon: {}", name, e.getMessage());
			report(node, collaborationName, knowledgeSpaceName, FAILING,
					"not connected: " + e.getMessage(), null, Instant.now());
		}
	}

	/** Stops the connection to the Mastodon instance, if it exists. */
	public static void disconnect(AbstractSensor sensor, String collaborationName, String knowledgeSpaceName) {
		var key = key(sensor.getDataSource().getId(), collaborationName, knowledgeSpaceName);
		if (ProviderConnectorManager.getInstance().isConnected(key)) {
			ProviderConnectorManager.getInstance().stop(key);
			LOG.info("Sensor \"{}\" disconnected from Mastodon", value(sensor.getDataSource(), "name"));
			report(sensor.getDataSource(), collaborationName, knowledgeSpaceName, DISCONNECTED, null, null, Instant.now());
		}
	}

	/** Same instance of the sensor, same Mastodon instance, hashtags, language and period. */
	@Override
	public boolean sameConfiguration(ProviderConnector o) {
		// The sensor is compared by identity: an equal but distinct sensor object counts as a
		// different configuration.
		return o instanceof MastodonConnector other
				&& sensor == other.sensor
				&& instance.equals(other.instance)
				&& hashtags.equals(other.hashtags)
				&& Objects.equals(language, other.language)
				&& periodSeconds == other.periodSeconds;
	}

	/**
	 * One reading. Every exception is caught here, so one failed reading never reaches the
	 * scheduler given to start().
	 */
	@Override
	public void run() {
		try {
			// The clock is checked before any network call, so no request is made while suspended.
			if (!UseCaseClock.state(collaborationName, knowledgeSpaceName).isServerTime()) {
				// a "now" which is not today would read the messages of today as future...
				if (!suspended) {
					LOG.info("Mastodon #{} suspended: the clock of the use case is not at the server time", hashtags.get(0));
					suspended = true;
					report(SUSPENDED, "the clock of the use case is not at the server time");
				}
				return;
			}
			if (suspended) {
				LOG.info("Mastodon #{} resumed: the clock of the use case is back at the server time", hashtags.get(0));
				suspended = false;
				// what has happened during the pause is not replayed: we restart from now.
				lastId = null;
			}
			var posts = client.lastPosts(instance, hashtags, lastId, PAGE_SIZE);
			if (failing) {
				LOG.info("Mastodon {} answers again", instance);
				failing = false;
			}
			if (!posts.isEmpty()) {
				// This must be computed before lastId is moved on the next line.
				final boolean first = lastId == null;
				// whatever we keep or not, everything is read this once.
				lastId = posts.get(posts.size() - 1).id();
				if (first) {
					// first reading: only the most recent message is sent, the older ones are
					// not replayed.
					posts = posts.subList(posts.size() - 1, posts.size());
					// after a pause, the most recent message may be the one already sent.
					if (lastSent != null && !posts.get(0).date().isAfter(lastSent)) {
						posts = List.of();
					}
				}
				for (var post : posts) {
					if (language != null && post.language() != null
							&& !post.language().toLowerCase().startsWith(language)) {
						continue;
					}
					send(post);
					// lastSent moves only for a message actually handed to the sensor, so a
					// filtered message changes no activity date.
					lastSent = post.date();
				}
			}
			// the messages of this reading are accounted for, whether any or not: the state tells
			// that everything has happened, up to this moment.
			report(CONNECTED, null);
		} catch (Exception e) {
			// The flag limits the log to one error. report() already drops a repeated FAILING on
			// its own.
			if (!failing) {
				// the instances are fallible, the logs must not be flooded.
				LOG.error("Mastodon {} unreachable or changed, no message sent until it answers again: {}",
						instance, e.getMessage());
				failing = true;
				report(FAILING, e.getMessage());
			} else {
				LOG.debug("Mastodon {} still failing: {}", instance, e.getMessage());
			}
		} catch (Throwable t) {
			// nothing thrown here may stop the thread: the readings would stop forever.
			LOG.error("Mastodon {}: {}", instance, t.getMessage(), t);
		}
	}

	/** Builds the JAXB message and gives it to the sensor. */
	private void send(MastodonClient.Post post) throws Exception {
		var node = sensor.getDataSource();
		var message = new GJaxbMessageObject();
		message.setCreatedAt(post.date().toString());
		message.setIdStr(post.id());
		message.setText(post.text());
		if (post.authorId() != null) {
			var user = new GJaxbMsgUser();
			user.setIdStr(post.authorId());
			user.setName(post.authorName());
			message.setMsgUser(user);
		}
		// each picture as a media of the message.
		for (var picture : post.pictures()) {
			var media = new GJaxbMsgMediaObject();
			media.setType("photo");
			media.setUrl(picture);
			message.getMedia().add(media);
		}
		// the sensor event which carries the message.
		var event = new GJaxbSensorEvent();
		event.setSensorType(GJaxbSensorType.SOCIAL);
		event.setSensorNature(new GJaxbSensorEvent.SensorNature());
		event.getSensorNature().setSocialNature(GJaxbSensorNatureSocialType.MESSAGING);
		// The event date is the message's creation date, not the time of reading.
		event.setDate(XMLGregorianCalendarHelper.getInstance().getNewCalendar(Date.from(post.date())));
		event.setSensorId(node.getId());
		event.setData(new GJaxbData());
		event.getData().setSocial(new GJaxbData.Social());
		event.getData().getSocial().setValue(new GJaxbData.Social.Value());
		event.getData().getSocial().getValue().setMessage(message);
		event.setCollaborationName(collaborationName);
		event.setKnowledgeSpaceName(knowledgeSpaceName);

		if (node.getGeolocation() != null && node.getGeolocation().getItemView() != null
				&& !node.getGeolocation().getItemView().isEmpty()) {
			// Only the first item view's point is used as the message position.
			var itemView = node.getGeolocation().getItemView().get(0);
			if (itemView.getPoint() != null) {
				event.setPosition(new GJaxbPosition());
				event.getPosition().setPoint(new GJaxbPoint());
				event.getPosition().getPoint().setLatitude(itemView.getPoint().getLatitude());
				event.getPosition().getPoint().setLongitude(itemView.getPoint().getLongitude());
				event.getPosition().getPoint().setAltitude((double) itemView.getPoint().getAltitude());
			}
		}

		var request = new GJaxbListen();
		request.setPayload(new GJaxbListen.Payload());
		Document payload = XMLJAXBContext.getInstance().marshallAnyElement(event);
		request.getPayload().setAny(payload.getDocumentElement());
		request.setCollaborationName(collaborationName);
		request.setKnowledgeSpaceName(knowledgeSpaceName);
		request.setDataSourceId(node.getId());
		sensor.listen(request);

		LOG.debug("Mastodon {}: message {} of {} at {}", instance, post.id(), post.authorId(), post.date());
	}

	/**
	 * Accounts for the state of the connection and for the date of the last activity, and
	 * informs the use case. The state is reported when it changes, and the activity while it
	 * lasts, but not at every reading as long as nothing has happened.
	 *
	 * @param state   one of {@link #CONNECTED}, {@link #FAILING}, {@link #SUSPENDED}
	 * @param message the reported cause, or null where there is nothing more than the state
	 */
	void report(String state, String message) {
		// For example, CONNECTED then FAILING is reported, and a second FAILING is dropped.
		// CONNECTED after SUSPENDED is reported even with no new message. CONNECTED twice with the
		// same lastSent is dropped.
		if (!state.equals(this.state)) {
			this.state = state;
			this.stateSince = Instant.now();
		} else if (!CONNECTED.equals(state)) {
			// a state for which we have already informed: one note per error is enough,
			// whatever the readings during it.
			return;
		} else if (Objects.equals(lastReported, lastSent)) {
			// the same activity as last time: nothing to say.
			return;
		}
		// This is updated on a state change too, so the next CONNECTED with the same activity
		// stays quiet.
		lastReported = lastSent;
		report(sensor.getDataSource(), collaborationName, knowledgeSpaceName,
				state, message, lastSent, stateSince);
	}

	/**
	 * Informs the use case, in the JAXB form: a failed delivery must not be able to stop the
	 * following readings.
	 */
	private static void report(GJaxbNode node, String collaborationName, String knowledgeSpaceName,
			String state, String message, Instant lastValue, Instant since) {
		try {
			var event = new GJaxbDataSourceConnectionEvent();
			event.setDataSourceId(node.getId());
			event.setDataSourceName(value(node, "name"));
			event.setProvider(PROVIDER);
			event.setState(state);
			event.setMessage(message);
			if (lastValue != null) {
				event.setLastValueDate(XMLGregorianCalendarHelper.getInstance().getNewCalendar(Date.from(lastValue)));
			}
			// "since" must not be null: every caller passes Instant.now(), or stateSince, which is
			// set on the first change.
			event.setSince(XMLGregorianCalendarHelper.getInstance().getNewCalendar(Date.from(since)));
			event.setCollaborationName(collaborationName);
			event.setKnowledgeSpaceName(knowledgeSpaceName);
			ProviderConnectorManager.getInstance().report(event);
		} catch (Throwable e) {
			// the reporting is a luxury: whatever happens here must not stop the reading.
			LOG.debug("State of the connection of the sensor {} not reported: {}", node.getId(), e.getMessage());
		}
	}

	// ---- helpers ----------------------------------------------------------------

	/** What identifies a connection: a sensor, in a use case. */
	private static String key(String sensorId, String collaborationName, String knowledgeSpaceName) {
		// apply() and disconnect() build the same key, so disconnect() finds the connection that
		// apply() started.
		return ProviderConnectorManager.key(PROVIDER, sensorId, collaborationName, knowledgeSpaceName);
	}

	private static String value(GJaxbNode node, String name) {
		GJaxbProperty p = GenericModelHelper.findProperty(name, node.getProperty());
		// A missing property gives null, which every caller treats as "not set".
		return p == null ? null : p.getValue();
	}
}
