/*
 * Chooses how an event payload becomes Siddhi event data. The constructor loads every
 * AbstractDataTransformer provider found by ServiceLoader, and the single-argument method uses the
 * first one, in loader order, whose identifyPayload accepts the payload. The three-argument method
 * skips transformers and reads each stream attribute straight from the XML by its element path.
 */
package fr.belmerix.gind.event.cep.transformer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.definition.StreamDefinition;

public class TransformerManager {

	private static Logger LOG = Logger.getLogger(TransformerManager.class.getName());

	private ServiceLoader<AbstractDataTransformer> dataTransformersLoader = ServiceLoader.load(AbstractDataTransformer.class);
	private List<AbstractDataTransformer> dataTransformers = new ArrayList<>();

	public TransformerManager() throws Exception {
		initDataTransformers();
	}

	/**
	 * reload drops the loader's cached providers and the list is cleared first, so calling this
	 * again yields fresh instances without duplicates.
	 */
	private void initDataTransformers() throws Exception {
		this.dataTransformers.clear();
		this.dataTransformersLoader.reload();
		Iterator<AbstractDataTransformer> dataTransformersIterator = this.dataTransformersLoader.iterator();
		while (dataTransformersIterator.hasNext()) {
			AbstractDataTransformer dataTransformer = dataTransformersIterator.next();
			dataTransformers.add(dataTransformer);
		}
	}

	/**
	 * With no provider accepting the payload, or none loaded, an exception is thrown.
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

	/**
	 * The values of a stream's attributes, in the stream's order, read from the payload: an attribute
	 * names the path of child elements below the root joined by "__" (data__quantitative__value), and
	 * its text is converted to the attribute's type. A value given for the attribute's name in values
	 * is taken first; a path the payload lacks gives null.
	 */
	public Object[] transformPayloadToOrderingValue(Element payload, StreamDefinition definition, Map<String, Object> values) throws Exception {
		List<Attribute> attributes = definition.getAttributeList();
		Object[] res = new Object[attributes.size()];
		for (int i = 0; i < attributes.size(); i++) {
			Attribute attribute = attributes.get(i);
			if (values.containsKey(attribute.getName())) {
				res[i] = values.get(attribute.getName());
				continue;
			}
			// Each "__" step matches only a direct child by local name, taking the first match;
			// once a step finds nothing, current stays null for the remaining steps. For
			// "data__value" and <e><data><value> 12 </value></data></e> with type INT the result
			// is 12.
			Element current = payload;
			for (String name : attribute.getName().split("__")) {
				Element found = null;
				for (Node child = current == null ? null : current.getFirstChild(); child != null; child = child.getNextSibling()) {
					if (child instanceof Element && name.equals(child.getLocalName())) {
						found = (Element) child;
						break;
					}
				}
				current = found;
			}
			// Text is trimmed before conversion; text that does not parse as the numeric type,
			// e.g. "abc" for INT, throws NumberFormatException.
			res[i] = current == null ? null : convert(current.getTextContent().trim(), attribute.getType());
		}
		return res;
	}

	/**
	 * BOOL is true only for "true" in any case; STRING and every other type return the text
	 * unchanged.
	 */
	private static Object convert(String text, Attribute.Type type) {
		switch (type) {
		case INT:
			return Integer.valueOf(text);
		case LONG:
			return Long.valueOf(text);
		case FLOAT:
			return Float.valueOf(text);
		case DOUBLE:
			return Double.valueOf(text);
		case BOOL:
			return Boolean.valueOf(text);
		default:
			return text;
		}
	}

}
