/*
 * Turns Twitter data into XML elements for the sensor controller, either from one twitter4j Status
 * or from a dataset whose first data element holds a JSON array of tweets as text. Each tweet's
 * JSON is wrapped under a "tweet" key, unmarshalled into a GJaxbTweetObject, checked for an
 * id_str, and marshalled to a DOM element through the shared tweetFactory. getDatasetSize counts
 * the entries of that same array.
 */
package fr.belmerix.gind.sensors.controler.protocol.twitter;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.sensors.controler.SensorControlerImpl;
import fr.belmerix.gind.sensors.controler.protocol.AbstractSensorControl;
import fr.belmerix.gind.tweet.GJaxbTweetObject;
import fr.belmerix.gind.tweet.ObjectFactory;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;
import jakarta.xml.ws.soap.SOAPBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

import twitter4j.TwitterObjectFactory;
import twitter4j.Status;

@BindingType(value = SOAPBinding.SOAP11HTTP_BINDING)
@WebService(targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer",
        wsdlLocation = "/wsdl/producer.wsdl",
        portName = "producerServiceSOAP",
        serviceName = "producerService",
        endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
public class TwitterSensorControl extends AbstractSensorControl {
    private static Logger LOG = LoggerFactory.getLogger(TwitterSensorControl.class);

    /**
     * Wraps each tweet in a JAXB element so the generic marshaller can serialize it.
     */
    private ObjectFactory tweetFactory = new ObjectFactory();

    public TwitterSensorControl(SensorControlerImpl sensorControler, String dataSourceId, String dataSourceName, String gameScenarioId, String nature, boolean isSelected, String collaborationName, String knowledgeSpaceName, List<GJaxbProperty> context) throws Exception {
        // Inserts the fixed type string "TWITTER" between gameScenarioId and nature in the
        // superclass call.
        super(sensorControler, dataSourceId, dataSourceName, gameScenarioId, "TWITTER", nature, isSelected, collaborationName, knowledgeSpaceName, context);
    }

    public GJaxbTweetObject createJaxbTweetFromStatus(Status status) throws Exception {
        String jsonTweet = TwitterObjectFactory.getRawJSON(status);

        // Re-parses the raw text only to log it, so malformed JSON throws here before
        // unmarshalling.
        LOG.debug(new JSONObject(jsonTweet).toString());

        // the raw tweet JSON is wrapped under a "tweet" key before unmarshalling
        GJaxbTweetObject tweet = JSONJAXBContext.getInstance().unmarshall("{ \"tweet\" : " + jsonTweet + "}", GJaxbTweetObject.class);

        // A tweet without id_str aborts the call with an exception.
        validTweet(tweet);

        // The marshalled XML is used only for debug output; the caller receives the JAXB object.
        LOG.debug(XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(tweetFactory.createTweet(tweet))));
        return tweet;
    }

    private void validTweet(GJaxbTweetObject tweet) throws Exception {
        if (tweet.getIdStr() == null) {
            throw new Exception("Parsing Error: Tweet has no id_str");
        }
    }

    @Override
    protected List<Element> createXMLElementsFromDataset(GJaxbDataset dataset) throws Exception {
        List<Element> elmts = Collections.synchronizedList(new ArrayList<>());
        if (dataset != null) {
            // Only the first element of the data's any-list is read, and get(0) throws if that
            // list is empty.
            Element tweetsElmt = (Element) dataset.getData().getAny().get(0);
            if (tweetsElmt != null) {
                // The element's text must be a JSON array, for example "[{...},{...}]" yields two
                // tweets and two elements.
                JSONArray tweets = new JSONArray(tweetsElmt.getTextContent());
                for (int i = 0; i < tweets.length(); i++) {
                    GJaxbTweetObject tweet = JSONJAXBContext.getInstance().unmarshall("{ \"tweet\" :  " + tweets.get(i).toString() + "}", GJaxbTweetObject.class);
                    // One tweet without id_str throws and discards every element built so far.
                    validTweet(tweet);
                    elmts.add(XMLJAXBContext.getInstance().marshallAnyElement(tweetFactory.createTweet(tweet)).getDocumentElement());
                }
            }
        }
        return elmts;
    }

    @Override
    protected int getDatasetSize(GJaxbDataset dataset) {
        if (dataset != null) {
            // Uses the same lookup as createXMLElementsFromDataset, so the count matches the
            // number of elements it returns when every tweet is valid.
            Element tweetsElmt = (Element) dataset.getData().getAny().get(0);
            if (tweetsElmt != null) {
                JSONArray tweets = new JSONArray(tweetsElmt.getTextContent());
                return tweets.length();
            }
        }
        // A null dataset or a null first element counts as zero tweets.
        return 0;
    }
}
