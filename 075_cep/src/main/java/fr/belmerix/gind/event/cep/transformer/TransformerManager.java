package fr.belmerix.gind.event.cep.transformer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.logging.Logger;

/**
 * Picks the first discovered transformer that identifies a payload.
 */
public class TransformerManager {

	private static Logger LOG = Logger.getLogger(TransformerManager.class.getName());

	private ServiceLoader<AbstractDataTransformer> dataTransformersLoader = ServiceLoader.load(AbstractDataTransformer.class);
	private List<AbstractDataTransformer> dataTransformers = new ArrayList<>();

	public TransformerManager() throws Exception {
		initDataTransformers();
	}

	private void initDataTransformers() throws Exception {
		// reload() drops the loader's cached providers, so the list reflects the current
		// classpath.
		this.dataTransformers.clear();
		this.dataTransformersLoader.reload();
		Iterator<AbstractDataTransformer> dataTransformersIterator = this.dataTransformersLoader.iterator();
		while (dataTransformersIterator.hasNext()) {
			AbstractDataTransformer dataTransformer = (AbstractDataTransformer) dataTransformersIterator.next();
			dataTransformers.add(dataTransformer);
		}
	}

	/**
	 * First match wins in ServiceLoader discovery order. A payload no transformer identifies
	 * raises an exception.
	 */
	public Object[] transformPayloadToOrderingValue(Object payload) throws Exception {
		for (AbstractDataTransformer dt : this.dataTransformers) {
			if (dt.identifyPayload(payload)) {
				LOG.finest("Data transformer find: " + dt.getName());
				return dt.transformPayloadToOrderingValue(payload);
			}
		}
		throw new Exception("Impossible to find a valid transformer");
	}

}
