package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * authInfo has no class of its own, so this QName is the only handle for reading or writing it
	 * as a plain string element.
	 */
	private final static QName _AuthInfo_QNAME = new QName("http://www.gind.belmerix.fr/monitoring/detection/", "authInfo");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema
	 * derived classes for package: fr.belmerix.gind.monitoring.detection
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbDetect }
	 * 
	 */
	public GJaxbDetect createGJaxbDetect() {
		return new GJaxbDetect();
	}

	/**
	 * Create an instance of {@link GJaxbFault }
	 * 
	 */
	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	/**
	 * Create an instance of {@link GJaxbDetect.InputData }
	 * 
	 */
	public GJaxbDetect.InputData createGJaxbDetectInputData() {
		return new GJaxbDetect.InputData();
	}

	/**
	 * Create an instance of {@link GJaxbDetectResponse }
	 * 
	 */
	public GJaxbDetectResponse createGJaxbDetectResponse() {
		return new GJaxbDetectResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.gind.belmerix.fr/monitoring/detection/", name = "authInfo")
	public JAXBElement<String> createAuthInfo(String value) {
		// A null scope declares authInfo as a global element, not tied to any enclosing type.
		return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
	}

}
