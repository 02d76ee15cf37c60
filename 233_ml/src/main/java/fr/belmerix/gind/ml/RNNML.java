/*
 * Classifies the text of an incoming XML document with a Keras sequential network imported through
 * DeepLearning4J, and sends a "fact" event when the top-scoring class is in a fixed set. execute
 * takes the text (the tweet text when the root name contains "Tweet"), cleans it and calls
 * initModel on first use. It then turns words into dictionary indexes in a right-aligned vector,
 * runs the model and stores one property per output column. initModel fills the four shared
 * dictionary maps through createDictionary and loads the network; later calls reuse both.
 */
package fr.belmerix.gind.ml;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.ml.MLHandler;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.tweet.GJaxbTweet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.xml.namespace.QName;

import org.apache.commons.io.FileUtils;
import org.deeplearning4j.nn.api.Layer;
import org.deeplearning4j.nn.modelimport.keras.KerasModelImport;
import org.deeplearning4j.nn.multilayer.MultiLayerNetwork;
import org.nd4j.linalg.api.ndarray.INDArray;
import org.nd4j.linalg.factory.Nd4j;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class RNNML extends MLHandler {
	private static Logger LOG = LoggerFactory.getLogger(RNNML.class);
	private static int NB_INPUTS = 100;
	private static int NB_OUTPUTS = 100;
	/**
	 * Word to index and index to word, built together from the same corpus file, so each pair
	 * mirrors the other.
	 */
	protected Map<Integer, String> dic = new HashMap<>();
	protected Map<String, Integer> revDic = new HashMap<>();
	/**
	 * Class index to label name and back; execute uses the index side to name the output columns.
	 */
	protected Map<Integer, String> dicLabels = new HashMap<>();
	protected Map<String, Integer> revDicLabels = new HashMap<>();
	/**
	 * Stays null until initModel or setModel runs; execute checks this to decide whether to
	 * initialise.
	 */
	private MultiLayerNetwork model = null;

	public RNNML() throws Exception {
		super();
	}

	/**
	 * Picks a source from the inherited flags: with useTrainedModel and both features and labels
	 * set, it loads the dictionaries and imports the weights. Without it, and with a training
	 * dataset, it imports the model and fits it on the corpus. If neither case matches, model is
	 * left null.
	 */
	public void initModel() throws Exception {
		File trainedModel = extractConfigurationFile(trainedModels);
		if (!useTrainedModel && datasetsToTrain != null) {
			File corpus = extractConfigurationFile(datasetsToTrain);
			List<File> featuresAndLabels = buildFeaturesAndLabels(corpus);
			createDictionary(featuresAndLabels.get(0), featuresAndLabels.get(1));
			try (FileInputStream in = new FileInputStream(trainedModel)) {
				model = KerasModelImport.importKerasSequentialModelAndWeights(in);
			}
			model.fit(readINDArray(featuresAndLabels.get(0)), readINDArray(featuresAndLabels.get(1)));
		} else if (useTrainedModel && features != null && labels != null) {
			File features = extractConfigurationFile(this.features);
			File labels = extractConfigurationFile(this.labels);
			createDictionary(features, labels);
			try (FileInputStream in = new FileInputStream(trainedModel)) {
				model = KerasModelImport.importKerasSequentialModelAndWeights(in);
			}
		}
	}

	private INDArray readINDArray(File file) throws Exception {
		throw new Exception("Not Yet Implemented");
	}

	private List<File> buildFeaturesAndLabels(File corpus) throws Exception {
		throw new Exception("Not Yet Implemented");
	}

	public void execute(Document elementToAnalyse, Map<QName, String> context) throws Exception {
		LOG.debug("analyze " + XMLPrettyPrinter.print(elementToAnalyse));
		// Default input is the whole text content of the root element; a tweet replaces it with
		// just its text field.
		String textToAnalyze = elementToAnalyse.getDocumentElement().getTextContent();

		if (elementToAnalyse.getDocumentElement().getNodeName().contains("Tweet")) {
			LOG.debug("it's a tweet...");
			try {
				GJaxbTweet tweet = XMLJAXBContext.getInstance().unmarshallDocument(elementToAnalyse, GJaxbTweet.class);
				textToAnalyze = tweet.getText();
			} catch (SOAException e) {
				// The JAXB error is wrapped with the original as cause.
				throw new IOException(e);
			}
		}
		textToAnalyze = cleanLine(textToAnalyze);
		LOG.debug("text to analyze " + textToAnalyze);

		if (model == null) {
			LOG.debug("model is null, initializing it");
			initModel();
		}
		NB_INPUTS = dic.size();
		NB_OUTPUTS = dicLabels.size();
		LOG.debug("dicts size (features/labels) " + NB_INPUTS + "/" + NB_OUTPUTS);
		List<String> words = Arrays.asList(cleanAndSplit(textToAnalyze));
		// Sequence length used when the first layer's configuration has no inputLength field.
		long finalPad = 141;

		Layer layer = model.getLayer(0); // first layer
		org.deeplearning4j.nn.conf.layers.Layer layerConf = layer.conf().getLayer();
		// getDeclaredFields only lists fields declared on the concrete configuration class, not
		// inherited ones.
		Optional<Field> optFieldInputLength = Arrays.asList(layerConf.getClass().getDeclaredFields()).stream()
				.filter(candidate -> candidate.getName().contentEquals("inputLength")).findAny();
		if (optFieldInputLength.isPresent()) {
			Field field = optFieldInputLength.get();
			// Needed because the field may not be public; getInt reads it from this layer's
			// configuration object.
			field.setAccessible(true);
			LOG.debug("set finalPad to " + field.getInt(layerConf));
			finalPad = field.getInt(layerConf);
		}
		long pad = finalPad;
		// The fill loop expects no more words than finalPad, since each word moves the write
		// position one step left.
		INDArray input = Nd4j.zeros(new int[] { (int) pad });
		// Fills the input right to left, so the last word lands at index pad-1 and leading slots
		// stay zero. For example, with finalPad 141 and three words, words 2, 1 and 0 go to indexes
		// 140, 139 and 138. An unknown word leaves its slot at 0 but still takes a position.
		for (int i = words.size() - 1; i >= 0; i--) {
			if (revDic.get(words.get(i)) != null) {
				input.putScalar(pad - 1, (double) revDic.get(words.get(i)));
			}
			pad--;
		}
		// Adds the batch dimension: one row of finalPad values, shape [1, finalPad].
		input = input.reshape(1, finalPad);
		INDArray output = model.output(input);
		outputs = new ArrayList<>();
		// Property name comes from dicLabels, or the column number as text when no label exists,
		// e.g. column 4 unlabelled gives name "4" with its score as value.
		for (int i = 0; i < output.columns(); i++) {
			outputs.add(GenericModelHelper.createProperty(dicLabels.getOrDefault(i, String.valueOf(i)), String.valueOf(output.getDouble(0, i))));
		}
		System.out.println(output.toStringFull());
		System.out.println("agmax " + output.argMax(1));

		// argMax along dimension 1 gives the highest-scoring column of the single row.
		int winner = output.argMax(1).getInt(0);
		List<Integer> classesThatWin = List.of(2, 3, 5, 8, 9);
		// Only these class indexes send an event; any other winner leaves just the outputs list.
		if (classesThatWin.contains(winner)) {
			LOG.debug("class of fact " + dicLabels.get(winner));
			sendEventFromFoundConceptsWithSpecifiedConcept("fact", dicLabels.get(winner), words);
		}
	}

	/**
	 * Both files are JSON objects of strings. In the corpus file the key is a word and the value
	 * its index, e.g. {"hello":"7"} gives revDic hello→7 and dic 7→hello. The labels file is keyed
	 * by index instead. Numbers are read with Integer.parseInt, so a non-numeric value throws. The
	 * maps are never cleared, so repeated calls merge and later keys overwrite.
	 */
	public void createDictionary(File corpusDic, File labelsDic) throws Exception {
		String dicAsString = FileUtils.readFileToString(corpusDic, Charset.defaultCharset());
		ObjectMapper mapper = new ObjectMapper();
		Map<String, String> dicAsTree = mapper.readValue(dicAsString, new TypeReference<Map<String, String>>() {
		});
		for (Map.Entry<String, String> entry : dicAsTree.entrySet()) {
			revDic.put(entry.getKey(), Integer.parseInt(entry.getValue()));
			dic.put(Integer.parseInt(entry.getValue()), entry.getKey());
		}
		String dicLabelsAsString = FileUtils.readFileToString(labelsDic, Charset.defaultCharset());
		Map<String, String> dicLabelsAsTree = mapper.readValue(dicLabelsAsString,
				new TypeReference<Map<String, String>>() {
				});
		for (Map.Entry<String, String> entry : dicLabelsAsTree.entrySet()) {
			dicLabels.put(Integer.parseInt(entry.getKey()), entry.getValue());
			revDicLabels.put(entry.getValue(), Integer.parseInt(entry.getKey()));
		}
	}

	/**
	 * Splits each line on single spaces; the first token is the label and every later token maps
	 * to it. For example "pos good great" gives good→pos and great→pos; a word on a later line
	 * overwrites its earlier label.
	 */
	private static Map<String, String> createLabels(List<String> readLines) {
		Map<String, String> res = new HashMap<>();
		for (String line : readLines) {
			List<String> words = Arrays.asList(line.split(" "));
			String label = words.get(0);
			for (int i = 1; i < words.size(); i++) {
				String word = words.get(i);
				res.put(word, label);
			}
		}
		return res;
	}

	/**
	 * Each getter returns the live map, so caller changes affect execute.
	 */
	public Map<Integer, String> getDic() {
		return dic;
	}

	public Map<String, Integer> getRevDic() {
		return revDic;
	}

	public Map<Integer, String> getDicLabels() {
		return dicLabels;
	}

	public Map<String, Integer> getRevDicLabels() {
		return revDicLabels;
	}

	public MultiLayerNetwork getModel() {
		return model;
	}

	/**
	 * A supplied model makes execute skip initModel, so the dictionaries must be filled
	 * separately; with an empty revDic every input slot stays zero.
	 */
	public void setModel(MultiLayerNetwork m) {
		model = m;
	}
}
