package fr.belmerix.gind.gov.deduction;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.gov.deduction package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * The QName must match the package namespace exactly, including the trailing slash, or
	 * authInfo will not resolve against the declaration below.
	 */
	private final static QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/gov/deduction/", "authInfo");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: fr.belmerix.gind.gov.deduction
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbFault }
	 * 
	 */
	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	/**
	 * Create an instance of {@link GJaxbDeduce }
	 * 
	 */
	public GJaxbDeduce createGJaxbDeduce() {
		return new GJaxbDeduce();
	}

	/**
	 * Create an instance of {@link GJaxbDeduceResponse }
	 * 
	 */
	public GJaxbDeduceResponse createGJaxbDeduceResponse() {
		return new GJaxbDeduceResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
	 * >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.emac.weltavo.fr/gov/deduction/", name = "authInfo")
	public JAXBElement<String> createAuthInfo(String value) {
		// authInfo is a bare string with no class of its own, so it must be wrapped in a
		// JAXBElement. The null scope marks it as a global element rather than one local to
		// another type.
		return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
	}

}
