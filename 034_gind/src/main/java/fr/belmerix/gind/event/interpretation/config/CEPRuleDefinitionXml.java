/*
 * Marshals a CEP rule definition through JAXB into a new namespace-aware DOM Document with
 * formatted output, returning a tree rather than text.
 */
package fr.belmerix.gind.event.interpretation.config;

import fr.belmerix.gind.model.interpretation.config.GJaxbCepRuleDefinition;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.Marshaller;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/** JAXB/DOM serialization for CEP rule definitions. */
public final class CEPRuleDefinitionXml {

	private CEPRuleDefinitionXml() {
	}

	public static Document marshal(GJaxbCepRuleDefinition definition) throws Exception {
		var factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		var document = factory.newDocumentBuilder().newDocument();
		// A new JAXBContext is built on every call, and any JAXB or parser failure reaches the
		// caller as a checked Exception.
		var marshaller = JAXBContext.newInstance(GJaxbCepRuleDefinition.class).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		marshaller.marshal(definition, document);
		return document;
	}
}
