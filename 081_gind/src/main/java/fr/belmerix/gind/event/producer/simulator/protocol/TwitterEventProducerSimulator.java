/*
 * Turns tweets into notifications for a WS-Notification producer built on the shared
 * event-producer simulator base. At construction it builds the topic set and topic namespace from
 * classpath templates filled with the producer name. It then rewrites each JSON dataset into a
 * dataset of tweet objects and rebuilds the dataset handlers from those converted datasets. When
 * consumer credentials are given it prepares a Twitter stream; launchListener then subscribes a
 * listener that maps each live status with createJaxbTweetFromStatus, marshals it and sends it on
 * the producer's topic, and stop detaches that listener.
 */
package fr.belmerix.gind.event.producer.simulator.protocol;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.tweet.GJaxbCoordinates;
import fr.belmerix.gind.tweet.GJaxbEntities;
import fr.belmerix.gind.tweet.GJaxbPlace;
import fr.belmerix.gind.tweet.GJaxbTweetObject;
import fr.belmerix.gind.tweet.GJaxbUser;
import fr.belmerix.gind.tweet.ObjectFactory;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDatasetHandler;

import jakarta.jws.WebService;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicNamespaceType;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import twitter4j.FilterQuery;
import twitter4j.HashtagEntity;
import twitter4j.StallWarning;
import twitter4j.Status;
import twitter4j.StatusDeletionNotice;
import twitter4j.StatusListener;
import twitter4j.TwitterObjectFactory;
import twitter4j.TwitterStream;
import twitter4j.TwitterStreamFactory;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;
import twitter4j.auth.AccessToken;

@WebService(serviceName = "producerService", portName = "producerServiceSOAP", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
public class TwitterEventProducerSimulator extends AbstractEventProducerSimulator {

	// twitter4j objects
	private TwitterStream twitterStream = null;
	private StatusListener statusListener = null;
	private QName topic = null;

	static {
		// Register the tweet ObjectFactory in the JSON JAXB context
		try {
			// Runs once at class load, so JSON marshalling in the shared context knows the tweet
			// classes before any instance is built.
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			// Rethrowing unchecked from a static initializer makes class initialization fail, so
			// no instance can be created without the registration.
			throw new RuntimeException(e);
		}
	}

	public TwitterEventProducerSimulator(String twitterEventProducerName, GJaxbNode dataSource,
			AbstractEventProducerSimulator.Type type, Map<String, GJaxbDataset> datasets, String consumerKey,
			String consumerSecret, String token, String tokenSecret,
			Map<String, GJaxbDatasetConfiguration> datasetsConfiguration, String address, String storageAddress,
			String collection) throws Exception {
		// The base class receives the raw JSON datasets; they are replaced just below.
		super(dataSource, type, datasets, datasetsConfiguration, address, storageAddress, collection,
				createTopicset(twitterEventProducerName), createTopicNameSpace(twitterEventProducerName));

		// Datasets are in JSON: convert them
		Map<String, GJaxbDataset> dts = convertJSONArraysToXMLMapleEvents(datasets.values());

		// Overwrite converted datasets
		this.datasets = dts;

		// Handlers are rebuilt from the converted datasets, so they hold tweet objects rather than
		// the raw JSON element; each call to the two template builders reads and parses its
		// template again.
		datasetsHandlerList = createDatasets(dataSource, dts, datasetsConfiguration,
				createTopicset(twitterEventProducerName), createTopicNameSpace(twitterEventProducerName));

		// Twitter stream is only created when consumer credentials are given
		if (consumerKey != null && !consumerKey.trim().equals("") && consumerSecret != null
				&& !consumerSecret.trim().equals("")) {
			// Only the consumer key and secret are checked for blank values; the access token and
			// its secret are passed as given, even if null.
			twitterStream = new TwitterStreamFactory().getInstance();
			twitterStream.setOAuthConsumer(consumerKey, consumerSecret);
			twitterStream.setOAuthAccessToken(new AccessToken(token, tokenSecret));
		}

		// The topic namespace and local name both derive from the producer name, e.g. name "news"
		// gives local part "news_Topic"; launchListener sends on this topic.
		this.topic = new QName("http://www.school.example/tweets/" + twitterEventProducerName + "_Topic",
				twitterEventProducerName + "_Topic");
	}

	/**
	 * This method converts the JSON arrays of the datasets into datasets of
	 * GJaxbTweet entries, keyed by dataset name.
	 */
	private Map<String, GJaxbDataset> convertJSONArraysToXMLMapleEvents(Collection<GJaxbDataset> values)
			throws Exception {
		Map<String, GJaxbDataset> data = new HashMap<String, GJaxbDataset>();

		for (GJaxbDataset value : values) {
			// Entries are keyed by dataset name, so two datasets with the same name leave only the
			// last one converted.
			data.put(value.getName(), convertJSONArrayToXMLTwitterEvents(value));
		}

		return data;
	}

	private GJaxbDataset convertJSONArrayToXMLTwitterEvents(GJaxbDataset value) throws Exception {
		GJaxbDataset res = new GJaxbDataset();
		res.setName(value.getName());
		res.setData(new GJaxbDataset.Data());

		// Expects the dataset's first any element to be a DOM element whose text is a JSON array;
		// an empty list throws an IndexOutOfBoundsException, and further elements are ignored.
		Element raw = (Element) value.getData().getAny().get(0);

		JSONArray array = new JSONArray(raw.getTextContent());
		for (int i = 0; i < array.length(); i++) {
			// Each array item is reparsed into a twitter4j Status so recorded data goes through
			// the same mapping as live statuses; an array of two objects gives two tweet entries
			// in the same order.
			Status status = TwitterObjectFactory.createStatus(array.getJSONObject(i).toString());
			GJaxbTweetObject tweet = createJaxbTweetFromStatus(status);
			res.getData().getAny().add(tweet);
		}
		// The subscription topic is copied over so the converted dataset keeps the source's
		// subscription.
		res.setTopicToSubscribe(value.getTopicToSubscribe());
		return res;
	}

	/**
	 * This method creates the Tweet Topic namespace for added events manipulable
	 * through GJaxbTweet entities.
	 */
	private static GJaxbTopicNamespaceType createTopicNameSpace(String twitterEventProducerName) throws Exception {
		String buffer = FileUtil
				.getContents(Thread.currentThread().getContextClassLoader()
						.getResource("schema/protocol/twitter/TweetTopicNS-template.xml").openStream());

		// The producer name is used as a replaceAll replacement string, so a '$' or '\' in it is
		// read as a group reference or escape rather than copied literally.
		buffer = buffer.replaceAll("\\$\\{twitterEventProducerName\\}", twitterEventProducerName);
		return XMLJAXBContext.getInstance().unmarshallDocument(
				DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes())), GJaxbTopicNamespaceType.class);
	}

	/**
	 * This method creates the Tweet TopicSet for added events manipulable through
	 * GJaxbTweet entities.
	 */
	private static GJaxbTopicSetType createTopicset(String twitterEventProducerName) throws Exception {
		String buffer = FileUtil
				.getContents(Thread.currentThread().getContextClassLoader()
						.getResource("schema/protocol/twitter/TweetTopicSet-template.xml").openStream());
		buffer = buffer.replaceAll("\\$\\{twitterEventProducerName\\}", twitterEventProducerName);
		return XMLJAXBContext.getInstance().unmarshallDocument(
				DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes())), GJaxbTopicSetType.class);
	}

	/**
	 * This method subscribes to the Twitter stream and forwards each received
	 * tweet as a notification on the producer topic.
	 */
	@Override
	protected void launchListener(String datasetName, GJaxbDatasetHandler newDatasetHandler) throws Exception {
		// The listener is kept in a field so stop can remove this same instance from the stream.
		this.statusListener = new StatusListener() {
			@Override
			public void onStatus(Status status) {
				try {
					// map new event to the good class
					GJaxbTweetObject tweet = createJaxbTweetFromStatus(status);
					Document payload = XMLJAXBContext.getInstance().marshallAnyElement(tweet);
					// No subscriber reference is passed, leaving delivery to the notifier's own
					// subscriptions on the topic.
					getNotifier().sendNotificationOnTopic(payload, topic, null);
				} catch (Exception e) {
					// Failures are printed and swallowed so one bad status does not propagate out
					// of the stream callback.
					e.printStackTrace();
				}
			}

			@Override
			public void onDeletionNotice(StatusDeletionNotice sdn) {
				throw new UnsupportedOperationException("Not supported yet.");
			}

			@Override
			public void onTrackLimitationNotice(int numberOfLimitedStatuses) {
				throw new UnsupportedOperationException("Not supported yet.");
			}

			@Override
			public void onScrubGeo(long userId, long upToStatusId) {
				throw new UnsupportedOperationException("Not supported yet.");
			}

			@Override
			public void onStallWarning(StallWarning sw) {
				throw new UnsupportedOperationException("Not supported yet.");
			}

			@Override
			public void onException(Exception ex) {
				throw new UnsupportedOperationException(ex);
			}
		};

		FilterQuery fq = new FilterQuery();

		String keywords[] = { "sport", "politics", "health" };

		// The stream is filtered on these three fixed keywords, e.g. a status containing "health"
		// matches.
		fq.track(keywords);

		if (twitterStream != null) {
			twitterStream.addListener(this.statusListener);
			// The listener is added before filter starts the stream, so the first matching
			// statuses already reach onStatus.
			twitterStream.filter(fq);
		} else {
			// Without credentials at construction there is no stream, so listening fails here
			// instead of silently doing nothing.
			throw new Exception("Twitter account of user no well configured.");
		}
	}

	@Override
	public void stop() {
		super.stop();
		// Only the listener is detached; the stream object stays in place.
		if (twitterStream != null)
			twitterStream.removeListener(this.statusListener);
	}

	/**
	 * This method creates a GJaxbTweet from a Status.
	 */
	public static GJaxbTweetObject createJaxbTweetFromStatus(Status status) throws Exception {
		GJaxbTweetObject tweet = new GJaxbTweetObject();

		// Setting text
		tweet.setText(status.getText());
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(status.getCreatedAt());
		// createdAt becomes an XML date-time string through the calendar helper, built straight
		// from the status date.
		tweet.setCreatedAt(XMLGregorianCalendarHelper.getInstance().getNewCalendar(status.getCreatedAt()).toXMLFormat());

		if (status.getGeoLocation() != null) {
			tweet.setCoordinates(new fr.belmerix.gind.tweet.GJaxbCoordinates());
			// Latitude and longitude are narrowed from double to float, so they keep only about
			// seven significant digits.
			tweet.getCoordinates().setLatitude((float) status.getGeoLocation().getLatitude());
			tweet.getCoordinates().setLongitude((float) status.getGeoLocation().getLongitude());
		}

		if (status.getPlace() != null) {
			tweet.setPlace(new fr.belmerix.gind.tweet.GJaxbPlace());
			tweet.getPlace().setCountry(status.getPlace().getCountry());
			tweet.getPlace().setCountryCode(status.getPlace().getCountryCode());
			tweet.getPlace().setFullName(status.getPlace().getFullName());
			tweet.getPlace().setPlaceType(status.getPlace().getPlaceType());
		}

		// entities
		tweet.setEntities(new fr.belmerix.gind.tweet.GJaxbEntities());

		// The entities object is set before these loops, so it is present even for a status with
		// no entities.
		for (HashtagEntity hte : status.getHashtagEntities()) {
			tweet.getEntities().getHashtags().add(hte.getText());
		}

		for (URLEntity ue : status.getURLEntities()) {
			tweet.getEntities().getHashtags().add(ue.getText());
		}

		for (UserMentionEntity ume : status.getUserMentionEntities()) {
			tweet.getEntities().getHashtags().add(ume.getText());
		}

		// Counts, language and truncation are copied unconditionally, including zero counts.
		tweet.setFavoriteCount(status.getFavoriteCount());
		tweet.setRetweetCount(status.getRetweetCount());
		tweet.setLang(status.getLang());
		tweet.setTruncated(status.isTruncated());

		// Author fields are copied only when the status has a user, so the author stays unset
		// otherwise.
		if (status.getUser() != null) {
			// author (limited to some simple attributes)
			tweet.setAuthor(new GJaxbUser());
			tweet.getAuthor().setName(status.getUser().getName());
			tweet.getAuthor().setScreenName(status.getUser().getScreenName());
			tweet.getAuthor().setDescription(status.getUser().getDescription());
		}

		// copy json
		tweet.setJsonMessage(status.toString());
		// The stored message is the status's toString output, kept alongside the mapped fields.
		return tweet;
	}
}
