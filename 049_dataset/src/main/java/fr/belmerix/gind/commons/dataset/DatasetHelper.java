/*
 * Resolves a dataset's "topic" attribute, written as prefix:localpart, into a QName by mapping the
 * prefix through the dataset's namespace context, after printing the marshalled dataset.
 */
package fr.belmerix.gind.commons.dataset;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.marshaller.SOAJAXBContext;

import javax.xml.namespace.QName;

public class DatasetHelper {

	public static QName findTopic(GJaxbDataset dataset) throws Exception {

		System.out.println(XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(dataset)));

		String topic = dataset.getOtherAttributes().get(new QName("", "topic"));
		// Splits at the first colon, so "a:b:c" gives prefix "a" and local part "b:c"; a value
		// without a colon makes substring throw.
		String prefix = topic.substring(0, topic.indexOf(":"));
		String localpart = topic.substring(topic.indexOf(":") + 1, topic.length());

		String ns = dataset.getNamespaceContext().getNamespaceURI(prefix);

		QName qname = new QName(ns, localpart);
		return qname;

	}
}
