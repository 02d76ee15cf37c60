/*
 * Registers the core_gis JAXB classes so that a JAXB context built on this package, or reached
 * through @XmlSeeAlso as on CoreGis and CoreGisCallback, can create them. Each create method
 * returns a new instance with no fields set. That includes the nested Single, Multiple, Statistic
 * and ShpFiles types. createAuthInfo wraps a plain string as the global authInfo element. The only
 * state is one shared constant QName, so the methods can be called in any order.
 */
package fr.belmerix.gind.gis.core_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * Namespace here must stay equal to the one in package-info and on CoreGis, or authInfo
	 * elements would land in a different namespace from the rest of the messages.
	 */
	private final static QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/gis/core_gis/", "authInfo");

	/**
	 * JAXB creates the registry reflectively, so a public no-argument constructor must remain.
	 */
	public ObjectFactory() {

	}

	public GJaxbQueryResponse createGJaxbQueryResponse() {
		return new GJaxbQueryResponse();
	}

	public GJaxbReceiveConceptContainedInArea createGJaxbReceiveConceptContainedInArea() {
		return new GJaxbReceiveConceptContainedInArea();
	}

	public GJaxbGetShpFilesStoredResponse createGJaxbGetShpFilesStoredResponse() {
		return new GJaxbGetShpFilesStoredResponse();
	}

	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	public GJaxbParam createGJaxbParam() {
		return new GJaxbParam();
	}

	public GJaxbPoint createGJaxbPoint() {
		return new GJaxbPoint();
	}

	public GJaxbPolygon createGJaxbPolygon() {
		return new GJaxbPolygon();
	}

	public GJaxbQuery createGJaxbQuery() {
		return new GJaxbQuery();
	}

	/**
	 * Method names join the outer and inner class names, so the nested types of different outer
	 * classes cannot clash even though each is called by a short inner name.
	 */
	public GJaxbQueryResponse.Single createGJaxbQueryResponseSingle() {
		return new GJaxbQueryResponse.Single();
	}

	public GJaxbQueryResponse.Multiple createGJaxbQueryResponseMultiple() {
		return new GJaxbQueryResponse.Multiple();
	}

	public GJaxbLoadShpFile createGJaxbLoadShpFile() {
		return new GJaxbLoadShpFile();
	}

	public GJaxbLoadShpFileResponse createGJaxbLoadShpFileResponse() {
		return new GJaxbLoadShpFileResponse();
	}

	public GJaxbFindConceptsFromLatLng createGJaxbFindConceptsFromLatLng() {
		return new GJaxbFindConceptsFromLatLng();
	}

	public GJaxbFindConceptsFromLatLngResponse createGJaxbFindConceptsFromLatLngResponse() {
		return new GJaxbFindConceptsFromLatLngResponse();
	}

	public GJaxbFindConceptsInsideArea createGJaxbFindConceptsInsideArea() {
		return new GJaxbFindConceptsInsideArea();
	}

	public GJaxbFindConceptsInsideAreaResponse createGJaxbFindConceptsInsideAreaResponse() {
		return new GJaxbFindConceptsInsideAreaResponse();
	}

	public GJaxbDeployShpFile createGJaxbDeployShpFile() {
		return new GJaxbDeployShpFile();
	}

	public GJaxbPackage createGJaxbPackage() {
		return new GJaxbPackage();
	}

	public GJaxbDeployShpFileResponse createGJaxbDeployShpFileResponse() {
		return new GJaxbDeployShpFileResponse();
	}

	public GJaxbUndeployShpFile createGJaxbUndeployShpFile() {
		return new GJaxbUndeployShpFile();
	}

	public GJaxbUndeployShpFileResponse createGJaxbUndeployShpFileResponse() {
		return new GJaxbUndeployShpFileResponse();
	}

	public GJaxbReceiveConceptContainedInArea.Statistic createGJaxbReceiveConceptContainedInAreaStatistic() {
		return new GJaxbReceiveConceptContainedInArea.Statistic();
	}

	public GJaxbReceiveConceptContainedInAreaResponse createGJaxbReceiveConceptContainedInAreaResponse() {
		return new GJaxbReceiveConceptContainedInAreaResponse();
	}

	public GJaxbGetShpFilesStored createGJaxbGetShpFilesStored() {
		return new GJaxbGetShpFilesStored();
	}

	public GJaxbGetShpFilesStoredResponse.ShpFiles createGJaxbGetShpFilesStoredResponseShpFiles() {
		return new GJaxbGetShpFilesStoredResponse.ShpFiles();
	}

	/**
	 * Declares authInfo as a global element of the core_gis namespace whose content is a string.
	 */
	@XmlElementDecl(namespace = "http://www.emac.weltavo.fr/gis/core_gis/", name = "authInfo")
	public JAXBElement<String> createAuthInfo(String value) {
		// Scope null makes the element global rather than local to one enclosing type; every call
		// reuses the same QName, so only the value differs, e.g. createAuthInfo("x") marshals as
		// an authInfo element in the core_gis namespace containing x.
		return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
	}
}
