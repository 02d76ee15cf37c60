package fr.belmerix.gind.event.ml;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbEventAction;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.apache.commons.validator.routines.UrlValidator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Base handler for machine learning algorithms. It builds node events from the
 * concepts found and publishes them to the destinations of the configured
 * actions.
 */
public abstract class MLHandler {
	/****************************************************
	 ****************************************************
	 * 		            public attributes						*
	 ****************************************************
	 ****************************************************/
	public static final String WEBJARS_RESOURCES_FOLDER = "/webjars/resourcesFolder/";

	/**
	 * Static and relative to the working directory, so changing it moves the resources folder for
	 * all handlers.
	 */
	public static String RESOURCES_FOLDER = "../resourcesFolder/";

	/****************************************************
	 ****************************************************
	 * 		            private attributes					   *
	 ****************************************************
	 ****************************************************/
	private static Logger LOG = LoggerFactory.getLogger(MLHandler.class);

	/** the collaboration associated to the event */
	protected String collab;

	/** the knowledge associated to the event */
	protected String knowledge;

	/**
	 * The decision action used : if true : the trained models is loaded else the
	 * model is trained using datasets provided as datasetsToTrain attribute.
	 */
	protected boolean useTrainedModel = false;

	/**
	 * The url of the database located on a resource folder. it is used to train
	 * models.
	 */
	protected String datasetsToTrain = null;

	/**
	 * The url of extrated feaures.
	 */
	protected String features = null;

	/**
	 * The url of extrated features classification.
	 */
	protected String labels = null;

	private boolean usedTraindeModel = false;

	/**
	 * The url fo the associated trained models. this attribute is used if the
	 * useTrainedModel is true.
	 */
	protected String trainedModels = null;

	/**
	 * The index of the meta model used to categorize words.
	 */
	protected static Map<QName, List<String>> metaModelIndex = new HashMap<>();

	protected static Map<String, QName> revMetaModelIndex = new HashMap<>();

	protected int cpt = 0;

	private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);

	private List<GJaxbEventAction> actions = null;

	/**
	 * The figures of the last prediction, one property each, that predict answers.
	 */
	protected List<GJaxbProperty> outputs = new ArrayList<>();

	/**
	 * Every notification names this same producer address as its source.
	 */
	private String source = "http://producerAddress:1234";

	/****************************************************
	 ****************************************************
	 * 		            constructor							   *
	 ****************************************************
	 ****************************************************/
	public MLHandler() throws Exception {
		// The indexes are static and filled only by the first handler built; later instances reuse
		// them.
		if (metaModelIndex.isEmpty()) {
			for (QName key : EffectiveMetaModelPluginManager.getInstance().getConcepts()) {
				LOG.debug("indexing Core Concept " + key);
				// Underscores count as word breaks, like case changes.
				String localPart = key.getLocalPart().replace("_", " ");
				localPart = splitWords(localPart);
				LOG.debug("linking concept to " + localPart);
				metaModelIndex.put(key, Arrays.asList(localPart.split(" ")));
			}
			// Reverse index from each word to its concept; when several concepts share a word, the
			// last one put wins, in HashMap iteration order.
			metaModelIndex.entrySet().forEach(entry -> entry.getValue().forEach(revKey -> revMetaModelIndex.put(revKey, entry.getKey())));
		}
	}

	public List<GJaxbProperty> getOutputs() {
		return outputs;
	}

	public boolean isUsedTraindeModel() {
		return usedTraindeModel;
	}

	public void setUsedTraindeModel(boolean usedTraindeModel) {
		this.usedTraindeModel = usedTraindeModel;
	}

	private static String splitWords(String localPart) {
		// Splits camel case before an upper case letter that follows a lower case one, or that
		// starts a capitalized word after an acronym, e.g. "ProcessActivity" gives "process
		// activity" and "XMLParser" gives "xml parser".
		return Arrays.asList(localPart.split("(?<!(^|[A-Z]))(?=[A-Z])|(?<!^)(?=[A-Z][a-z])")).stream().collect(Collectors.joining(" ")).toLowerCase();
	}

	/**
	 * Sends a single node event of the given concept, named after the description, with the tweet
	 * words as its description.
	 */
	protected void sendEventFromFoundConceptsWithSpecifiedConcept(String concept, String description, List<String> tweet) throws SOAException, Exception {
		GJaxbAddNodeEvent addNodeEvent = new GJaxbAddNodeEvent();
		// Find the concept of the node
		QName conceptQName = revMetaModelIndex.get(concept);
		if (EffectiveMetaModelPluginManager.getInstance().getEffectiveMetaModelManager().getNodesByType(conceptQName) != null) {
			System.out.println(conceptQName);

			GJaxbNode newNode = EffectiveMetaModelPluginManager.getInstance().createNodeConcept(conceptQName);
			// The counter is shared by both send methods, so names stay distinct within one
			// handler, e.g. "risk_0" then "risk_1".
			GenericModelHelper.findProperty("name", newNode.getProperty(), true).setValue(description + "_" + (cpt++));
			GenericModelHelper.findProperty("description", newNode.getProperty(), true).setValue(tweet.stream().collect(Collectors.joining(" ")));

			addNodeEvent.setNode(newNode);
			addNodeEvent.setCollaborationName(collab);
			addNodeEvent.setKnowledgeSpaceName(knowledge);
			Document doc = XMLJAXBContext.getInstance().marshallAnyElement(addNodeEvent);
			Map<QName, String> context = Map.of();
			// Actions must be set through setEvenActions before any event is sent; every
			// destination of every action receives the event.
			for (GJaxbEventAction action : actions) {
				List<String> destinations = action.getPublishDestination();
				for (String destination : destinations) {
					LOG.debug("send ml notif to " + destination + " from " + source + " " + action.getTopic());
					// A notification is built per destination because the destination is part of
					// it.
					GJaxbNotify notify = WSNHelper.getInstance().createNotification(destination, source, action.getTopic(), doc, context);
					// Send the request
					Document requestResultEvent = XMLJAXBContext.getInstance().marshallAnyElement(notify);
					sender.sendSoapRequest(requestResultEvent, destination, null);
				}
			}
		} else {
			throw new Exception("not a node concept");
		}
	}

	/**
	 * Sends one node event per found word; a word whose concept is not a node type throws, and
	 * events already sent for earlier words stay sent.
	 */
	protected void sendEventFromFoundConcepts(Set<String> res, List<String> words) throws Exception {
		LOG.debug("send event " + res + " for words " + words);
		for (String word : res) {
			System.out.println(word);
			GJaxbAddNodeEvent addNodeEvent = new GJaxbAddNodeEvent();
			// Find the concept of the node
			QName conceptQName = revMetaModelIndex.get(word);
			if (EffectiveMetaModelPluginManager.getInstance().getEffectiveMetaModelManager().getNodesByType(conceptQName) != null) {
				System.out.println(conceptQName);

				GJaxbNode newNode = EffectiveMetaModelPluginManager.getInstance().createNodeConcept(conceptQName);
				GenericModelHelper.findProperty("name", newNode.getProperty(), true).setValue(word + "_" + (cpt++));
				GenericModelHelper.findProperty("description", newNode.getProperty(), true).setValue(words.stream().collect(Collectors.joining(" ")));

				addNodeEvent.setNode(newNode);
				addNodeEvent.setCollaborationName(collab);
				addNodeEvent.setKnowledgeSpaceName(knowledge);
				Document doc = XMLJAXBContext.getInstance().marshallAnyElement(addNodeEvent);
				Map<QName, String> context = Map.of();
				for (GJaxbEventAction action : actions) {
					List<String> destinations = action.getPublishDestination();
					for (String destination : destinations) {
						LOG.debug("send ml notif to " + destination + " from " + source + " " + action.getTopic());
						GJaxbNotify notify = WSNHelper.getInstance().createNotification(destination, source, action.getTopic(), doc, context);
						// Send the request
						Document requestResultEvent = XMLJAXBContext.getInstance().marshallAnyElement(notify);
						sender.sendSoapRequest(requestResultEvent, destination, null);
					}
				}
			} else {
				throw new Exception("not a node concept");
			}
		}
	}

	/****************************************************
	 ****************************************************
	 * 		            abstract methods						   *
	 ****************************************************
	 ****************************************************/
	public abstract void execute(Document doc, Map<QName, String> context) throws Exception;

	/****************************************************
	 ****************************************************
	 * 		          other methods						   *
	 ****************************************************
	 ****************************************************/
	/**
	 * Set the actions whose publish destinations receive the events.
	 * 
	 * @param eventActions the event actions.
	 */
	public void setEvenActions(List<GJaxbEventAction> eventActions) {
		this.actions = eventActions;
	}

	/**
	 * Set the context of the events.
	 * 
	 * @param collab the collaboration name.
	 * @param knowl  the knowledge name.
	 */

	public void setCollabKnowledge(String collab, String knowl) {
		this.collab = collab;
		this.knowledge = knowl;
	}

	/**
	 * This method reads a resource of the resources folder, located from the part
	 * of its url after the webjars resources folder, and returns its content.
	 * 
	 * @param resourceUrl the url of the resource.
	 * @return the resource content, or null if the file does not exist.
	 */
	protected String download(String resourceUrl) throws Exception {
		String validUrl = resourceUrl.substring(resourceUrl.indexOf(WEBJARS_RESOURCES_FOLDER) + WEBJARS_RESOURCES_FOLDER.length(), resourceUrl.length());
		// The collaboration folder is added only when the path does not already start with it,
		// so it is never doubled.
		if (validUrl.startsWith(RegExpHelper.toRegexFriendlyName(collab) + "/")) {
			validUrl = RESOURCES_FOLDER + "/" + validUrl;
		} else {
			validUrl = RESOURCES_FOLDER + "/" + RegExpHelper.toRegexFriendlyName(collab) + "/" + validUrl;
		}
		File rsc = new File(validUrl);
		// Canonical paths resolve ".." and links, so a path leading out of the resources folder is
		// rejected even when the file does not exist.
		if (!isInsideResourcesFolder(rsc)) {
			throw new Exception("resource outside of the resources folder: " + resourceUrl);
		}
		String buffer = null;
		// A missing file inside the folder gives null, not an exception.
		if (rsc.exists()) {
			buffer = FileUtil.getContents(rsc);
		}
		return buffer;
	}

	private static boolean isInsideResourcesFolder(File file) throws IOException {
		File base = new File(RESOURCES_FOLDER + "/").getCanonicalFile();
		// Path.startsWith compares whole name elements, so a sibling folder whose name only begins
		// with the same text does not match.
		return file.getCanonicalFile().toPath().startsWith(base.toPath());
	}

	/**
	 * This method download a ressource and stored it locally to be used later.
	 * 
	 * @param url the url of the ressource to download.
	 * @return the File resulting to the downloading of the resource.
	 * @throws IOException
	 */
	protected static File downloadURL(URL url) throws IOException {
		try (ReadableByteChannel readableByteChannel = Channels.newChannel(url.openStream())) {
			File tmp = File.createTempFile("download", ".txt");
			try (FileOutputStream fileOutputStream = new FileOutputStream(tmp);
					FileChannel fileChannel = fileOutputStream.getChannel()) {
				// Long.MAX_VALUE places no size limit on the copy.
				fileChannel.transferFrom(readableByteChannel, 0, Long.MAX_VALUE);
			}
			return tmp;
		}
	}

	/**
	 * This method cleans a line: removes new lines, hashtag and mention marks,
	 * urls, retweet marks, punctuation and digits, and puts it in lower case.
	 * 
	 * @param line the actual line to clean.
	 * @return the cleaned line.
	 */
	public String cleanLine(String line) {
		line = line.replace("\n", ""); // new line
		// Only the mark is dropped and the text after it is kept, e.g. "#ai rocks" gives "ai
		// rocks".
		line = line.replaceAll("#((\\w)*|(\\w.*))", "$1");
		line = line.replaceAll("@((\\w)*|(\\w.*))", "$1");
		line = line.replaceAll("(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", "");
		// Removes every "RT " in the line, not only a leading one.
		line = line.replace("RT ", "");
		line = line.replaceAll("[.,?;:!]", ""); // punctuations
		line = line.toLowerCase(); // low cap
		line = line.replaceAll("[\\d]", ""); // digits
		return line;
	}

	/**
	 * This method puts a sentence in lower case, replaces new lines by spaces and
	 * splits it on spaces.
	 * 
	 * @param textToAnalyze the sentence to clean.
	 * @return the cleaned sentence as a tabular of string.
	 */
	public String[] cleanAndSplit(String textToAnalyze) {
		// Consecutive spaces give empty tokens, e.g. "a  b" gives "a", "" and "b".
		return textToAnalyze.toLowerCase().replace("\n", " ").split(" ");
	}

	/**
	 * Process to extract a data set from an url or a file.
	 * 
	 * @param path the url or file to open.
	 * @return the File to process.
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	protected File extractConfigurationFile(String path) throws MalformedURLException, IOException {
		File res = null;
		// UrlValidator accepts only http, https and ftp by default, so a "file:" address falls
		// through to the last branch.
		if (new UrlValidator().isValid(path)) {
			res = downloadURL(new URL(path));
		} else if (path.startsWith("jar")) {
			res = FileUtil.extractFileFromZip(path);
		} else {
			// File(URI) needs an absolute "file:" URI; a plain path throws
			// IllegalArgumentException.
			res = new File(URI.create(path));
		}
		return res;
	}

	/***********************************************************
	 ***********************************************************
	 *                     getters and setters	
	 ***********************************************************
	 ***********************************************************/
	public String getDatasetsToTrain() {
		return datasetsToTrain;
	}

	public String getFeatures() {
		return features;
	}

	public String getLabels() {
		return labels;
	}

	public String getTrainedModels() {
		return trainedModels;
	}

	public void setDatasetsToTrain(String datasetsToTrain) {
		this.datasetsToTrain = datasetsToTrain;
	}

	public void setFeatures(String features) {
		this.features = features;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

	public void setTrainedModels(String trainedModels) {
		this.trainedModels = trainedModels;
	}

	public abstract void initModel() throws Exception;

	public void setUsingTrainedModel(boolean useTrainedModel) {
		this.useTrainedModel = useTrainedModel;
	}
}
