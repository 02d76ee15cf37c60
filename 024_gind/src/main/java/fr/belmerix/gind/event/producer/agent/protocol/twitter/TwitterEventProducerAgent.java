/*
 * Turns a live Twitter stream, or a stored dataset of tweet JSON, into XML tweet events published
 * on a single topic derived from the agent name. The constructor reads the encrypted credentials
 * in REAL mode and installs a default storage layout when none exists. connectOnRealProducer
 * builds the stream, and its listener converts each status through createJaxbTweetFromStatus, can
 * re-host photos through copyToNexus, then calls sendEvent. The credential fields and
 * twitterStream are shared state that initializeTwitterProperties, connectOnRealProducer and
 * deconnectOnRealProducer read and reset, so connect must precede deconnect.
 */
package fr.belmerix.gind.event.producer.agent.protocol.twitter;

import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.event.producer.agent.EventProducersAgentManagerWebService;
import fr.belmerix.gind.event.producer.agent.protocol.AbstractEventProducerAgent;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.tweet.GJaxbMediaObject;
import fr.belmerix.gind.tweet.GJaxbTweetObject;
import fr.belmerix.gind.tweet.ObjectFactory;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbDBFieldType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbFieldType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbFunctionType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbModeType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbProducerAgentUIConfiguration;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbStorageConfiguration;

import jakarta.jws.WebService;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import jakarta.xml.ws.BindingType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import twitter4j.FilterQuery;
import twitter4j.StallWarning;
import twitter4j.Status;
import twitter4j.StatusDeletionNotice;
import twitter4j.StatusListener;
import twitter4j.TwitterObjectFactory;
import twitter4j.TwitterStream;
import twitter4j.TwitterStreamFactory;
import twitter4j.conf.ConfigurationBuilder;

@WebService(portName = "producerServiceSOAP", serviceName = "producerService", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", wsdlLocation = "wsdl/producer.wsdl", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class TwitterEventProducerAgent extends AbstractEventProducerAgent {

	/** LOG. */
	private static Logger LOG = LoggerFactory.getLogger(TwitterEventProducerAgent.class);

	/** twitterStream. */
	private TwitterStream twitterStream = null;

	/** statusListener **/
	private StatusListener statusListener = null;

	/** topic. **/
	private QName topic = null;

	/** tweetFactory. */
	private ObjectFactory tweetFactory = new ObjectFactory();

	/**
	 * Namespace of every marshalled tweet element; the storage XPaths below map it to the prefix
	 * "tw".
	 */
	private static final String TWEET_NS = "http://www.gind.belmerix.fr/tweet";

	/** consumer key. */
	private String consumerKey = null;

	/** consumer secret. */
	private String consumerSecret = null;

	/** token. */
	private String token = null;

	/** token secret. */
	private String tokenSecret = null;

	/** tweetContext. */
	private List<GJaxbProperty> tweetContext = null;

	/**
	 * @param eventProducerAgentWebService webservice
	 * @param dataSource                   config
	 * @param collaborationName            modeling project
	 * @param knowledgeSpaceName           knowledge space
	 * @param context                      of the values
	 * @param mode                         mode of the agent
	 * @param providerAgentUiConfiguration UI configuration of the agent
	 * @throws Exception exception
	 */
	public TwitterEventProducerAgent(EventProducersAgentManagerWebService eventProducerAgentWebService, GJaxbNode dataSource, String collaborationName, String knowledgeSpaceName, List<GJaxbProperty> context, GJaxbModeType mode, GJaxbProducerAgentUIConfiguration providerAgentUiConfiguration) throws Exception {
		super(eventProducerAgentWebService, dataSource, collaborationName, knowledgeSpaceName, context, mode, providerAgentUiConfiguration);
		// Kept before initializeTwitterProperties runs, because that method looks up "twitterKey"
		// in this list.
		this.tweetContext = context;
		// if we are in real mode we initalize the twitter data
		if (mode.equals(GJaxbModeType.REAL)) {
			// Credentials are checked only in REAL mode, so a missing or badly formed key fails at
			// construction rather than at connect time; other modes skip this.
			initializeTwitterProperties();
		}
		if (getAgentHandler().getProducerAgentUIConfiguration() == null) {
			getAgentHandler().setProducerAgentUIConfiguration(new GJaxbProducerAgentUIConfiguration());
		}
		// A default storage layout is built only when none was supplied, so an existing
		// configuration is never overwritten.
		if (getAgentHandler().getProducerAgentUIConfiguration().getStorageConfiguration() == null) {
			GJaxbStorageConfiguration storageConf = new GJaxbStorageConfiguration();
			storageConf.setXpathNamespaceContext(new GJaxbStorageConfiguration.XpathNamespaceContext());
			GJaxbStorageConfiguration.XpathNamespaceContext.Namespace nsTweet = new GJaxbStorageConfiguration.XpathNamespaceContext.Namespace();
			nsTweet.setName(TWEET_NS);
			nsTweet.setPrefix("tw");
			storageConf.getXpathNamespaceContext().getNamespace().add(nsTweet);
			storageConf.setTime(new GJaxbStorageConfiguration.Time());
			storageConf.getTime().setTimeXpath("/tw:tweet/tw:created_at");
			storageConf.getTime().setDateFormatter(new GJaxbStorageConfiguration.Time.DateFormatter());
			// Pattern used to parse the created_at text at the time XPath; the English locale is
			// needed for the day and month names to match.
			storageConf.getTime().getDateFormatter().setFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy");
			storageConf.getTime().getDateFormatter().setLocale("ENGLISH");

			GJaxbStorageConfiguration.Tag idTag = new GJaxbStorageConfiguration.Tag();
			// id_str becomes a tag, read-only and hidden in the object table, which gives each
			// stored tweet its identifier.
			idTag.setTagXpath("/tw:tweet/tw:id_str");
			GJaxbMetaProperty idStrMProp = new GJaxbMetaProperty();
			idStrMProp.setName("id_str");
			idStrMProp.setType(GJaxbFormtypeType.TEXT);
			idStrMProp.setReadonly(true);
			idStrMProp.setConditionInObjectModelTable(new GJaxbMetaProperty.ConditionInObjectModelTable());
			idStrMProp.getConditionInObjectModelTable().setVisibleIf("false");
			idTag.setMetaProperty(idStrMProp);
			storageConf.getTag().add(idTag);

			GJaxbFieldType textField = new GJaxbFieldType();
			textField.setFieldXpath("/tw:tweet/tw:text");
			textField.setType(GJaxbDBFieldType.STRING);
			GJaxbMetaProperty textMProp = new GJaxbMetaProperty();
			textMProp.setName("text");
			textMProp.setType(GJaxbFormtypeType.TEXTAREA);
			textField.setMetaProperty(textMProp);
			storageConf.getField().add(textField);

			GJaxbFieldType mediaField = new GJaxbFieldType();
			// The descendant step (//) collects media at any depth under extended_entities; each
			// match is shown as a table row whose type and media_url subfields are evaluated
			// relative to the media element.
			mediaField.setFieldXpath("/tw:tweet/tw:extended_entities//tw:media");
			mediaField.setType(GJaxbDBFieldType.STRING);
			GJaxbMetaProperty mediaMProp = new GJaxbMetaProperty();
			mediaMProp.setName("media");
			mediaMProp.setType(GJaxbFormtypeType.TABLE);
			mediaMProp.setObjectModel(new GJaxbMetaProperty.ObjectModel());
			mediaMProp.getObjectModel().setAdd(true);
			mediaMProp.getObjectModel().setDelete(true);
			mediaMProp.getObjectModel().setEditable(false);
			mediaMProp.getObjectModel().setFiltering(false);
			mediaMProp.getObjectModel().setPagination(false);
			GJaxbFieldType typeField = new GJaxbFieldType();
			typeField.setFieldXpath("/tw:media/tw:type");
			GJaxbMetaProperty typeMM = new GJaxbMetaProperty();
			typeMM.setName("type");
			typeMM.setType(GJaxbFormtypeType.TEXT);
			typeField.setMetaProperty(typeMM);
			mediaField.getSubfields().add(typeField);
			GJaxbFieldType urlField = new GJaxbFieldType();
			urlField.setFieldXpath("/tw:media/tw:media_url");
			GJaxbMetaProperty urlMM = new GJaxbMetaProperty();
			urlMM.setName("media_url");
			urlMM.setType(GJaxbFormtypeType.FILE);
			urlField.setMetaProperty(urlMM);
			mediaField.getSubfields().add(urlField);
			mediaMProp.getObjectModel().getMetaProperty().add(typeMM);
			mediaMProp.getObjectModel().getMetaProperty().add(urlMM);
			mediaField.setMetaProperty(mediaMProp);
			storageConf.getField().add(mediaField);

			GJaxbFieldType rioLabelField = new GJaxbFieldType();
			// Picks only hashtag texts whose indices value equals the marker string, storing them
			// as the Labels field.
			rioLabelField.setFieldXpath("/tw:tweet/tw:entities/tw:hashtags[tw:indices = \"rio_ml_label\"]/tw:text");
			rioLabelField.setType(GJaxbDBFieldType.STRING);
			GJaxbMetaProperty labels = new GJaxbMetaProperty();
			labels.setName("Labels");
			labels.setType(GJaxbFormtypeType.TEXT);
			rioLabelField.setMetaProperty(labels);
			storageConf.getField().add(rioLabelField);
			// Bert segmentation
			GJaxbStorageConfiguration.ApplyFunction af = new GJaxbStorageConfiguration.ApplyFunction();
			// A predefined label function applied to the tweet text; it is enabled by default.
			af.setFunctionName("BERT_SEGMENTATION");
			af.setFunctionType(GJaxbFunctionType.PREDEFINED_LABEL_METHOD);
			GJaxbStorageConfiguration.ApplyFunction.Param sentence = new GJaxbStorageConfiguration.ApplyFunction.Param();
			sentence.setName("text");
			sentence.setXpathValue("/tw:tweet/tw:text");
			af.getParam().add(sentence);
			af.setActivate(true);
			storageConf.getApplyFunction().add(af);
			getAgentHandler().getProducerAgentUIConfiguration().setStorageConfiguration(storageConf);
		}
	}

	/**
	 * initialize twitter properties.
	 * 
	 * @throws Exception exception
	 */
	private void initializeTwitterProperties() throws Exception {
		String twitterKey = null;
		// Runs only while consumerKey is unset, so after one successful call the later calls from
		// connectOnRealProducer reuse the cached credentials.
		if (this.consumerKey == null) {
			// if the key is null for the moment we search it inside the context properties
			GJaxbProperty twitterProp = GenericModelHelper.findProperty("twitterKey", tweetContext);
			// if the twitter Key is set inside the context
			if (twitterProp != null) {
				twitterKey = twitterProp.getValue();
			}
			// if we don't have the twitter key for the moment
			if (twitterKey == null) {
				throw new Exception("twitterKey cannot be null. Add twitter informations in your r-io account or in environment variable");
			}
			// The decrypted value must hold exactly four parts separated by "@@@", in the order
			// consumer key, consumer secret, token, token secret; any other count is rejected.
			String[] keys = new AES().decrypt(twitterKey).split("@@@");
			if (keys.length != 4) {
				throw new Exception("Impossible to decrypt twitter key");
			} else {
				this.consumerKey = keys[0];
				this.consumerSecret = keys[1];
				this.token = keys[2];
				this.tokenSecret = keys[3];
				// Rejects parts that are present but blank, e.g. a decrypted value with an empty
				// third part.
				if (this.consumerKey == null || this.consumerKey.isBlank() || this.consumerSecret == null || this.consumerSecret.isBlank()
						|| this.token == null || this.token.isBlank() || this.tokenSecret == null || this.tokenSecret.isBlank()) {
					throw new Exception("Some twitter informations are empty");
				}
			}
		}
	}

	/**
	 * @return topic of the producer
	 */
	private QName getTweetTopic() {
		// Built lazily and cached, so the same QName object is reused by getMessageTypesByTopics
		// and by every sendEvent call.
		if (topic == null) {
			// Digits are stripped before the name is made regex friendly, so "Agent42" and
			// "Agent7" both reduce to "Agent" and share the topic local part built from it plus
			// "_Topic".
			topic = new QName("http://www.mines-albi.fr/tweets/" + RegExpHelper.toRegexFriendlyName(producerAgentName.replaceAll("[0-9]", "")) + "_Topic", RegExpHelper.toRegexFriendlyName(producerAgentName.replaceAll("[0-9]", "")) + "_Topic");
		}
		return topic;
	}

	/**
	 * @see AbstractEventProducerAgent#getMessageTypesByTopics()
	 */
	@Override
	public Map<QName, List<QName>> getMessageTypesByTopics() {
		// A new map is built on each call, holding one topic that carries a single message type,
		// the tweet element in TWEET_NS.
		Map<QName, List<QName>> messageTypesByTopics = new HashMap<QName, List<QName>>();
		messageTypesByTopics.put(getTweetTopic(), Arrays.asList(new QName[] { new QName(TWEET_NS, "tweet") }));
		return messageTypesByTopics;
	}

	/**
	 * @param status twitter status
	 * @return tweet jaxb objet
	 * @throws Exception
	 */
	public GJaxbTweetObject createJaxbTweetFromStatus(Status status) throws Exception {
		// The raw JSON is available only because the stream configuration enables the JSON store.
		String jsonTweet = TwitterObjectFactory.getRawJSON(status);
		System.out.println(new JSONObject(jsonTweet).toString());
		// The status JSON is wrapped under a "tweet" key so that the JSON-to-JAXB unmarshaller can
		// map it onto GJaxbTweetObject.
		GJaxbTweetObject tweet = JSONJAXBContext.getInstance().unmarshall("{ \"tweet\" : " + jsonTweet + "}", GJaxbTweetObject.class);
		validTweet(tweet);
		System.out.println(XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(tweetFactory.createTweet(tweet))));
		return tweet;
	}

	/**
	 * @param tweet objet
	 * @throws Exception Exception
	 */
	private void validTweet(GJaxbTweetObject tweet) throws Exception {
		// id_str is the only field required; both stream and dataset conversion call this check,
		// and a tweet without it throws.
		if (tweet.getIdStr() == null) {
			throw new Exception("Parsing Error: Tweet has no id_str");
		}
	}

	/**
	 * {@inheritDoc} connect on real producer.
	 */
	@Override
	public void connectOnRealProducer(String collaborationName, String knowledgeSpaceName) throws Exception {
		// For the moment we initialize again the tweet context
		initializeTwitterProperties();

		ConfigurationBuilder cb = new ConfigurationBuilder();
		// Enabling the JSON store is what lets createJaxbTweetFromStatus retrieve the raw JSON of
		// each status.
		cb.setDebugEnabled(true).setOAuthConsumerKey(consumerKey).setOAuthConsumerSecret(consumerSecret).setOAuthAccessToken(token).setOAuthAccessTokenSecret(tokenSecret).setJSONStoreEnabled(true);
		twitterStream = new TwitterStreamFactory(cb.build()).getInstance();

		statusListener = new StatusListener() {

			@Override
			public void onStatus(Status status) {
				LOG.debug("onStatus: tweet received: id = " + status.getId());
				// Every exception is caught and printed here, so one malformed tweet or failed
				// upload drops only that tweet and leaves the stream running.
				try {
					GJaxbTweetObject tweet = createJaxbTweetFromStatus(status);
					LOG.debug("tweet: " + tweet);
					// externalize media
					if (agentHandler.isStorageExternalMedia() && tweet.isSetExtendedEntities()) {
						for (GJaxbMediaObject media : tweet.getExtendedEntities().getMedia()) {
							// Only media with a URL and type "photo", compared case-insensitively,
							// are copied; videos and other types keep their original URL.
							if (media.getMediaUrl() != null && media.getType().toLowerCase().equals("photo")) {
								URL mediaUrl = new URL(media.getMediaUrl());
								// URLs already pointing at the media repository are skipped, so
								// media that has already been copied is not uploaded again.
								if(!mediaUrl.toString().contains("https://media-repo.example/nexus")) {
									String fileName = mediaUrl.toString().substring(mediaUrl.toString().lastIndexOf("/") + "/".length());
									try {
										GJaxbMediaObject trainMediaObject = new GJaxbMediaObject();
										trainMediaObject.setType(media.getType());
										fileName = "tweet_" + tweet.getIdStr() + "_" + fileName;
										String nexusFileUrl = copyToNexus(fileName, mediaUrl, media.getType());
										System.out.println(fileName + " uploaded to nexus !!!");
										// The tweet is rewritten to reference the copied file, and
										// the payload below is marshalled from this modified
										// object.
										media.setMediaUrl(nexusFileUrl);
									} catch (FileNotFoundException e) {
										System.err.println("[FileNotFound] Impossible to download: " + media.getMediaUrl());
									} catch (IOException e) {
										System.err.println("[403: Forbidden] Impossible to download: " + media.getMediaUrl());
									}
								}
							}
						}
					}
					Document payload = XMLJAXBContext.getInstance().marshallAnyElement(tweetFactory.createTweet(tweet));
					sendEvent(payload, Arrays.asList(getTweetTopic()), null, collaborationName, knowledgeSpaceName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onDeletionNotice(StatusDeletionNotice statusDeletionNotice) {
				LOG.debug("onDeletionNotice");
			}

			@Override
			public void onTrackLimitationNotice(int numberOfLimitedStatuses) {
				LOG.debug("onTrackLimitationNotice");
			}

			@Override
			public void onException(Exception ex) {
				LOG.debug("onException");
				ex.printStackTrace();
			}

			@Override
			public void onScrubGeo(long userId, long upToStatusId) {
				LOG.debug("onScrubGeo");
			}

			@Override
			public void onStallWarning(StallWarning warning) {
				LOG.debug("onStallWarning");
			}

		};

		// The datasource must define a "filter" property; a blank value falls through to the
		// sample stream.
		String filter = GenericModelHelper.findProperty("filter", dataSource.getProperty()).getValue();
		FilterQuery fq = null;
		if (!filter.isBlank()) {
			fq = new FilterQuery();
			// Runs of punctuation and whitespace act as separators, e.g. "rain, storm #flood"
			// tracks ["rain", "storm", "flood"].
			String[] keywords = filter.split("[\\p{Punct}\\s]+");
			fq.track(keywords);
		}
		if (twitterStream != null) {
			// The listener is attached before filter or sample starts the stream, so no status
			// arrives without a listener to receive it.
			twitterStream.addListener(statusListener);
			if (fq != null) {
				twitterStream.filter(fq);
			} else {
				twitterStream.sample();
			}
		} else {
			throw new Exception("Twitter account of user no well configured.");
		}
	}

	/**
	 * @param fileName File name
	 * @param mediaUrl url of the file
	 * @param type     type of the file photo video
	 * @return url of the copied file in the external media storage
	 * @throws Exception
	 */
	private String copyToNexus(String fileName, URL mediaUrl, String type) throws Exception {
		// Target base comes from the service context key "external_media_storage", and the upload
		// path is grouped by media type, e.g. base + "/tweets/photo/tweet_123_abc.jpg".
		String externalMediaStorage = eventProducerAgentWebService.getContext().get("external_media_storage").toString();
		String url = externalMediaStorage + "/tweets/" + type + "/" + fileName;
		String login = System.getenv().get("RIO_MEDIA_LOGIN");
		String pwd =  System.getenv().get("RIO_MEDIA_PWD");
		// Credentials come only from environment variables and are checked before any network call
		// is made.
		if(login == null || pwd == null) {
			throw new Exception("RIO_MEDIA_LOGIN and/or RIO_MEDIA_PWD are not correctly set !!!");
		}
		// HTTP Basic authentication value: Base64 of "login:password" encoded as UTF-8.
		String encoding = Base64.getEncoder().encodeToString((login + ":" + pwd).getBytes("UTF-8"));

		Client client = ClientBuilder.newClient();
		try {
			WebTarget webTarget = client.target(url);
			Invocation.Builder invocationBuilder = webTarget.request(MediaType.WILDCARD_TYPE);
			invocationBuilder.header("Authorization", "Basic " + encoding);
			// The source stream is opened here and passed as the PUT body; try-with-resources
			// closes it once the request returns.
			try (InputStream mediaStream = mediaUrl.openStream()) {
				Response responseRest = invocationBuilder.put(Entity.entity(mediaStream, MediaType.WILDCARD_TYPE));
				try {
					System.out.println("resp: " + responseRest);
					System.out.println("resp status: " + responseRest.getStatus());
					System.out.println();
					// Only 200 and 201 count as success, and the returned URL is the upload
					// target, not a URL taken from the response.
					if (responseRest.getStatus() == 200 || responseRest.getStatus() == 201) {
						return url;
					} else {
						throw new Exception("Impossoble to copy file in nexus");
					}
				} finally {
					// The response is closed in every case, and the outer finally closes the
					// client, so neither is left open when an exception is thrown.
					responseRest.close();
				}
			}
		} finally {
			client.close();
		}
	}

	/**
	 * {@inheritDoc} deconnect on real producer.
	 */
	@Override
	public void deconnectOnRealProducer() throws Exception {
		if (twitterStream != null) {
			// The listener is removed before shutdown so that no further statuses reach it.
			twitterStream.removeListener(statusListener);
			twitterStream.shutdown();
		}
	}

	/**
	 * {@inheritDoc} destroy.
	 */
	@Override
	public void destroy() throws Exception {
		// Only an agent that has connected has a stream to close; otherwise nothing happens.
		if (twitterStream != null) {
			deconnectOnRealProducer();
		}
	}

	/**
	 * @see AbstractEventProducerAgent#createXMLElementsFromDataset(GJaxbDataset)
	 */
	@Override
	protected List<Element> createXMLElementsFromDataset(GJaxbDataset dataset) throws Exception {
		// Returns an empty list when the dataset is null or its first element is null.
		List<Element> elmts = Collections.synchronizedList(new ArrayList<>());
		if (dataset != null) {
			// The first any-element of the dataset must hold a JSON array of tweet objects as its
			// text content.
			Element tweetsElmt = (Element) dataset.getData().getAny().get(0);
			if (tweetsElmt != null) {
				JSONArray tweets = new JSONArray(tweetsElmt.getTextContent());
				for (int i = 0; i < tweets.length(); i++) {
					// Each entry gets the same "tweet" wrapping as the stream path, and one entry
					// without id_str aborts the whole conversion.
					GJaxbTweetObject tweet = JSONJAXBContext.getInstance().unmarshall("{ \"tweet\" :  " + tweets.get(i).toString() + "}", GJaxbTweetObject.class);
					validTweet(tweet);
					elmts.add(XMLJAXBContext.getInstance().marshallAnyElement(tweetFactory.createTweet(tweet)).getDocumentElement());
				}
			}
		}
		return elmts;
	}

	/**
	 * @see AbstractEventProducerAgent#getDatasetSize(GJaxbDataset)
	 */
	@Override
	protected int getDatasetSize(GJaxbDataset dataset) {
		if (dataset != null) {
			Element tweetsElmt = (Element) dataset.getData().getAny().get(0);
			if (tweetsElmt != null) {
				// Parses the same JSON array as createXMLElementsFromDataset and counts its
				// entries without validating them.
				JSONArray tweets = new JSONArray(tweetsElmt.getTextContent());
				return tweets.length();
			}
		}
		return 0;
	}

}
