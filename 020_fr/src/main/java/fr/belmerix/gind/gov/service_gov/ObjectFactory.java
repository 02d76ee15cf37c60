package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registry that JAXB scans for the types and global elements of the service_gov namespace. Every
 * create method returns a new, empty instance, and callers fill in its fields. A JAXB context
 * built from this registry knows the types reachable from these methods.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	private final static QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/gov/service_gov/", "authInfo");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.gov.service_gov
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbGetService }
	 * 
	 */
	public GJaxbGetService createGJaxbGetService() {
		return new GJaxbGetService();
	}

	/**
	 * Create an instance of {@link GJaxbFault }
	 * 
	 */
	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	/**
	 * Create an instance of {@link GJaxbPublish }
	 * 
	 */
	public GJaxbPublish createGJaxbPublish() {
		return new GJaxbPublish();
	}

	/**
	 * Create an instance of {@link GJaxbPublishResponse }
	 * 
	 */
	public GJaxbPublishResponse createGJaxbPublishResponse() {
		return new GJaxbPublishResponse();
	}

	/**
	 * Create an instance of {@link GJaxbUnpublish }
	 * 
	 */
	public GJaxbUnpublish createGJaxbUnpublish() {
		return new GJaxbUnpublish();
	}

	/**
	 * Create an instance of {@link GJaxbUnpublishResponse }
	 * 
	 */
	public GJaxbUnpublishResponse createGJaxbUnpublishResponse() {
		return new GJaxbUnpublishResponse();
	}

	/**
	 * Create an instance of {@link GJaxbFindServiceByImplementation }
	 * 
	 */
	public GJaxbFindServiceByImplementation createGJaxbFindServiceByImplementation() {
		return new GJaxbFindServiceByImplementation();
	}

	/**
	 * Create an instance of {@link GJaxbFindServiceByImplementationResponse }
	 * 
	 */
	public GJaxbFindServiceByImplementationResponse createGJaxbFindServiceByImplementationResponse() {
		return new GJaxbFindServiceByImplementationResponse();
	}

	/**
	 * Create an instance of {@link GJaxbGetService.Filter }
	 * 
	 */
	public GJaxbGetService.Filter createGJaxbGetServiceFilter() {
		// Filter is a nested class of GJaxbGetService, so its factory method name joins both class
		// names.
		return new GJaxbGetService.Filter();
	}

	/**
	 * Create an instance of {@link GJaxbGetServiceResponse }
	 * 
	 */
	public GJaxbGetServiceResponse createGJaxbGetServiceResponse() {
		return new GJaxbGetServiceResponse();
	}

	/**
	 * Create an instance of {@link GJaxbPublishFault }
	 * 
	 */
	public GJaxbPublishFault createGJaxbPublishFault() {
		return new GJaxbPublishFault();
	}

	/**
	 * Create an instance of {@link GJaxbUnpublishFault }
	 * 
	 */
	public GJaxbUnpublishFault createGJaxbUnpublishFault() {
		return new GJaxbUnpublishFault();
	}

	/**
	 * Create an instance of {@link GJaxbFindServiceByImplementationFault }
	 * 
	 */
	public GJaxbFindServiceByImplementationFault createGJaxbFindServiceByImplementationFault() {
		return new GJaxbFindServiceByImplementationFault();
	}

	/**
	 * Create an instance of {@link GJaxbSynchronizedWith }
	 * 
	 */
	public GJaxbSynchronizedWith createGJaxbSynchronizedWith() {
		return new GJaxbSynchronizedWith();
	}

	/**
	 * Create an instance of {@link GJaxbSynchronizedWithResponse }
	 * 
	 */
	public GJaxbSynchronizedWithResponse createGJaxbSynchronizedWithResponse() {
		return new GJaxbSynchronizedWithResponse();
	}

	/**
	 * Create an instance of {@link GJaxbSynchronizedWithFault }
	 * 
	 */
	public GJaxbSynchronizedWithFault createGJaxbSynchronizedWithFault() {
		return new GJaxbSynchronizedWithFault();
	}

	/**
	 * Create an instance of {@link GJaxbFindServiceByQName }
	 * 
	 */
	public GJaxbFindServiceByQName createGJaxbFindServiceByQName() {
		return new GJaxbFindServiceByQName();
	}

	/**
	 * Create an instance of {@link GJaxbFindServiceByQNameResponse }
	 * 
	 */
	public GJaxbFindServiceByQNameResponse createGJaxbFindServiceByQNameResponse() {
		return new GJaxbFindServiceByQNameResponse();
	}

	/**
	 * Create an instance of {@link GJaxbFindServiceByQNameFault }
	 * 
	 */
	public GJaxbFindServiceByQNameFault createGJaxbFindServiceByQNameFault() {
		return new GJaxbFindServiceByQNameFault();
	}

	/**
	 * Create an instance of {@link GJaxbDeploy }
	 * 
	 */
	public GJaxbDeploy createGJaxbDeploy() {
		return new GJaxbDeploy();
	}

	/**
	 * Create an instance of {@link GJaxbPackage }
	 * 
	 */
	public GJaxbPackage createGJaxbPackage() {
		return new GJaxbPackage();
	}

	/**
	 * Create an instance of {@link GJaxbDeployResponse }
	 * 
	 */
	public GJaxbDeployResponse createGJaxbDeployResponse() {
		return new GJaxbDeployResponse();
	}

	/**
	 * Create an instance of {@link GJaxbDeployFault }
	 * 
	 */
	public GJaxbDeployFault createGJaxbDeployFault() {
		return new GJaxbDeployFault();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.emac.weltavo.fr/gov/service_gov/", name = "authInfo")
	public JAXBElement<String> createAuthInfo(String value) {
		// A null scope makes authInfo a global element, usable wherever the schema allows it and
		// not tied to one enclosing type.
		return new JAXBElement<>(_AuthInfo_QNAME, String.class, null, value);
	}

}
