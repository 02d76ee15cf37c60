/*
 * Transformer for DOM Element payloads. When the first child element is a genericModel "node", it
 * is unmarshalled to a GJaxbNode and returned as a single NodeBO value; otherwise the text of
 * every leaf element is collected depth-first in document order, each turned into an Integer,
 * Long, Float or Double when it parses as one and left a String otherwise.
 */
package fr.belmerix.gind.event.cep.transformer;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.event.cep.extensions.model.bo.NodeBO;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class BasicXMLTransformer extends AbstractDataTransformer {

	@Override
	public String getName() {
		return this.getClass().getName();
	}

	@Override
	public boolean identifyPayload(Object payload) throws Exception {
		return payload instanceof Element;
	}

	@Override
	public Object[] transformPayloadToOrderingValue(Object payload) throws Exception {

		List<Object> data = new ArrayList<>();

		Element event = (Element) payload;

		// Only the first child element is checked; a node element placed later falls through to
		// the leaf walk.
		if (DOMUtil.getInstance().getFirstElement(event) != null && DOMUtil.getInstance().getFirstElement(event).getLocalName().equals("node") && DOMUtil.getInstance().getFirstElement(event).getNamespaceURI().equals("http://www.gind.belmerix.fr/modeler/genericModel")) {
			GJaxbNode node = SOAJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().createDocumentFromElement(DOMUtil.getInstance().getFirstElement(event)), GJaxbNode.class);
			data.add(new NodeBO(node));
		}else{
			createObjectFromElement((Element) payload, data);
		}

		return data.toArray(new Object[data.size()]);
	}

	/**
	 * Text of elements that have child elements is dropped; only leaves add values.
	 */
	private void createObjectFromElement(Element parent, List<Object> data) {
		List<Element> childs = DOMUtil.getInstance().getElements(parent);

		if (childs.size() > 0) {
			for (Element child : childs) {
				createObjectFromElement(child, data);
			}
		} else {
			data.add(createData(parent.getTextContent()));
		}
	}

	/**
	 * "3.5" gives Float 3.5 and ".5" gives 0.5; "1.2.3" and "5." stay Strings; "42" gives Integer
	 * and "9999999999" Long; "007" and "0" stay Strings to keep leading zeros; "" fails both
	 * parses and stays "".
	 */
	private Object createData(String textContent) {
		Object data = textContent;
		// manage float/double
		if (textContent.split("\\.").length == 2) {
			try {
				data = Float.parseFloat(textContent);
			} catch (Exception e1) {
				try {
					data = Double.parseDouble(textContent);
				} catch (Exception e4) {
					data = textContent;
				}
			}
		} else {
			if (!textContent.contains(".")) {
				if (textContent.startsWith("0")) {
					data = textContent;
				} else {
					try {
						data = Integer.parseInt(textContent);
					} catch (Exception e3) {
						try {
							data = Long.parseLong(textContent);
						} catch (Exception e4) {
							data = textContent;
						}
					}
				}
			}
		}
		return data;
	}

}
