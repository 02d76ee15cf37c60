/*
 * JAXB registry that creates each binding class in this package through its no-argument
 * constructor. It also declares the global authInfo element, so that a bare string can be
 * marshalled as that element.
 */
package fr.belmerix.gind.gov.service_stat;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * The namespace keeps the trailing slash, matching both the package default and the element
	 * declaration below.
	 */
	private final static QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/gov/service-stat/", "authInfo");

	public GJaxbGetBasicWorkflowInformationFault createGJaxbGetBasicWorkflowInformationFault() {
		return new GJaxbGetBasicWorkflowInformationFault();
	}

	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	public GJaxbGetBasicWorkflowInformationResponse createGJaxbGetBasicWorkflowInformationResponse() {
		return new GJaxbGetBasicWorkflowInformationResponse();
	}

	public GJaxbWorkflowInformation createGJaxbWorkflowInformation() {
		return new GJaxbWorkflowInformation();
	}

	public GJaxbActivityInformation createGJaxbActivityInformation() {
		return new GJaxbActivityInformation();
	}

	public GJaxbGetBasicWorkflowInformation createGJaxbGetBasicWorkflowInformation() {
		return new GJaxbGetBasicWorkflowInformation();
	}

	@XmlElementDecl(namespace = "http://www.emac.weltavo.fr/gov/service-stat/", name = "authInfo")
	public JAXBElement<String> createAuthInfo(String value) {
		// A null scope makes the element global, and the declared type String marshals the value
		// as plain text.
		return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
	}

}
