/*
 * Runs a fastText model on the text of an incoming XML document's root element, loading the model
 * on the first call and logging the predicted result at debug level.
 */
package fr.belmerix.gind.ml;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.ml.MLHandler;

import java.util.Map;

import javax.xml.namespace.QName;

import org.deeplearning4j.models.fasttext.FastText;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class FastTextML extends MLHandler {

	private static Logger LOG = LoggerFactory.getLogger(FastTextML.class);
	/**
	 * Stays null until the first execute call triggers initModel.
	 */
	private FastText model = null;

	public FastTextML() throws Exception {
		super();
	}

	public void execute(Document elementToAnalyse, Map<QName, String> context) throws Exception {
		LOG.debug("analyze " + XMLPrettyPrinter.print(elementToAnalyse));

		// Text content joins every descendant text node of the root, so nested markup is flattened
		// into one string.
		String textToAnalyze = elementToAnalyse.getDocumentElement().getTextContent();
		LOG.debug("text to analyze " + textToAnalyze);

		if (model == null) {
			initModel();
		}
		String res = model.predict(textToAnalyze);

		LOG.debug("concepts ? " + res);

	}

	/**
	 * The trained model is a fastText binary model file.
	 */
	public void initModel() throws Exception {
		model = new FastText(extractConfigurationFile(trainedModels));
	}

}
