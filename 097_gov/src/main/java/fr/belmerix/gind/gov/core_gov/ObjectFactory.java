package fr.belmerix.gind.gov.core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.gov.core_gov package.
 * <p>
 * An ObjectFactory allows you to programmatically construct new instances of
 * the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the
 * binding of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    private final static QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/gov/core_gov/", "authInfo");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: fr.belmerix.gind.gov.core_gov
     * 
     */
    public ObjectFactory() {
	// JAXB
    }

    /**
     * Create an instance of {@link GJaxbGetEdgeResponse }
     * 
     * 
     * @return the new instance of {@link GJaxbGetEdgeResponse }
     */
    public GJaxbGetEdgeResponse createGJaxbGetEdgeResponse() {
	// Each factory method returns a new, empty instance; nothing is shared between calls, and
	// required elements stay null until the caller sets them.
	return new GJaxbGetEdgeResponse();
    }

    /**
     * Create an instance of {@link GJaxbQueryResponse }
     * 
     * 
     * @return the new instance of {@link GJaxbQueryResponse }
     */
    public GJaxbQueryResponse createGJaxbQueryResponse() {
	return new GJaxbQueryResponse();
    }

    /**
     * Create an instance of {@link GJaxbFault }
     * 
     * 
     * @return the new instance of {@link GJaxbFault }
     */
    public GJaxbFault createGJaxbFault() {
	return new GJaxbFault();
    }

    /**
     * Create an instance of {@link GJaxbAddNode }
     * 
     * 
     * @return the new instance of {@link GJaxbAddNode }
     */
    public GJaxbAddNode createGJaxbAddNode() {
	return new GJaxbAddNode();
    }

    /**
     * Create an instance of {@link GJaxbAddNodeResponse }
     * 
     * 
     * @return the new instance of {@link GJaxbAddNodeResponse }
     */
    public GJaxbAddNodeResponse createGJaxbAddNodeResponse() {
	return new GJaxbAddNodeResponse();
    }

    /**
     * Create an instance of {@link GJaxbRemoveNode }
     * 
     * 
     * @return the new instance of {@link GJaxbRemoveNode }
     */
    public GJaxbRemoveNode createGJaxbRemoveNode() {
	// The removeNode request: authInfo, id and selectedKnowledgeSpace are marked required by the
	// schema and must be filled by the caller.
	return new GJaxbRemoveNode();
    }

    /**
     * Create an instance of {@link GJaxbRemoveNodeResponse }
     * 
     * 
     * @return the new instance of {@link GJaxbRemoveNodeResponse }
     */
    public GJaxbRemoveNodeResponse createGJaxbRemoveNodeResponse() {
	return new GJaxbRemoveNodeResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetNode }
     * 
     * 
     * @return the new instance of {@link GJaxbGetNode }
     */
    public GJaxbGetNode createGJaxbGetNode() {
	return new GJaxbGetNode();
    }

    /**
     * Create an instance of {@link GJaxbGetNodeResponse }
     * 
     * 
     * @return the new instance of {@link GJaxbGetNodeResponse }
     */
    public GJaxbGetNodeResponse createGJaxbGetNodeResponse() {
	return new GJaxbGetNodeResponse();
    }

    /**
     * Create an instance of {@link GJaxbUpdateNode }
     * 
     * 
     * @return the new instance of {@link GJaxbUpdateNode }
     */
    public GJaxbUpdateNode createGJaxbUpdateNode() {
	return new GJaxbUpdateNode();
    }

    /**
     * Create an instance of {@link GJaxbUpdateNodeResponse }
     * 
     * 
     * @return the new instance of {@link GJaxbUpdateNodeResponse }
     */
    public GJaxbUpdateNodeResponse createGJaxbUpdateNodeResponse() {
	return new GJaxbUpdateNodeResponse();
    }

    /**
     * Create an instance of {@link GJaxbAddEdge }
     * 
     * 
     * @return the new instance of {@link GJaxbAddEdge }
     */
    public GJaxbAddEdge createGJaxbAddEdge() {
	return new GJaxbAddEdge();
    }

    /**
     * Create an instance of {@link GJaxbAddEdgeResponse }
     * 
     * 
     * @return the new instance of {@link GJaxbAddEdgeResponse }
     */
    public GJaxbAddEdgeResponse createGJaxbAddEdgeResponse() {
	return new GJaxbAddEdgeResponse();
    }

    /**
     * Create an instance of {@link GJaxbRemoveEdge }
     * 
     * 
     * @return the new instance of {@link GJaxbRemoveEdge }
     */
    public GJaxbRemoveEdge createGJaxbRemoveEdge() {
	return new GJaxbRemoveEdge();
    }

    /**
     * Create an instance of {@link GJaxbRemoveEdgeResponse }
     * 
     * 
     * @return the new instance of {@link GJaxbRemoveEdgeResponse }
     */
    public GJaxbRemoveEdgeResponse createGJaxbRemoveEdgeResponse() {
	return new GJaxbRemoveEdgeResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetEdge }
     * 
     * 
     * @return the new instance of {@link GJaxbGetEdge }
     */
    public GJaxbGetEdge createGJaxbGetEdge() {
	return new GJaxbGetEdge();
    }

    /**
     * Create an instance of {@link GJaxbGetEdgeResponse.SourceNode }
     * 
     * 
     * @return the new instance of {@link GJaxbGetEdgeResponse.SourceNode }
     */
    public GJaxbGetEdgeResponse.SourceNode createGJaxbGetEdgeResponseSourceNode() {
	// SourceNode and TargetNode are static nested types, built without any enclosing
	// GJaxbGetEdgeResponse; the caller attaches the result to a response.
	return new GJaxbGetEdgeResponse.SourceNode();
    }

    /**
     * Create an instance of {@link GJaxbGetEdgeResponse.TargetNode }
     * 
     * 
     * @return the new instance of {@link GJaxbGetEdgeResponse.TargetNode }
     */
    public GJaxbGetEdgeResponse.TargetNode createGJaxbGetEdgeResponseTargetNode() {
	return new GJaxbGetEdgeResponse.TargetNode();
    }

    /**
     * Create an instance of {@link GJaxbUpdateEdge }
     * 
     * 
     * @return the new instance of {@link GJaxbUpdateEdge }
     */
    public GJaxbUpdateEdge createGJaxbUpdateEdge() {
	return new GJaxbUpdateEdge();
    }

    /**
     * Create an instance of {@link GJaxbUpdateEdgeResponse }
     * 
     * 
     * @return the new instance of {@link GJaxbUpdateEdgeResponse }
     */
    public GJaxbUpdateEdgeResponse createGJaxbUpdateEdgeResponse() {
	return new GJaxbUpdateEdgeResponse();
    }

    /**
     * Create an instance of {@link GJaxbQuery }
     * 
     * 
     * @return the new instance of {@link GJaxbQuery }
     */
    public GJaxbQuery createGJaxbQuery() {
	return new GJaxbQuery();
    }

    /**
     * Create an instance of {@link GJaxbQueryResponse.Single }
     * 
     * 
     * @return the new instance of {@link GJaxbQueryResponse.Single }
     */
    public GJaxbQueryResponse.Single createGJaxbQueryResponseSingle() {
	// Single and Multiple are static nested types of GJaxbQueryResponse and, like the edge nodes,
	// are created detached from any response instance.
	return new GJaxbQueryResponse.Single();
    }

    /**
     * Create an instance of {@link GJaxbQueryResponse.Multiple }
     * 
     * 
     * @return the new instance of {@link GJaxbQueryResponse.Multiple }
     */
    public GJaxbQueryResponse.Multiple createGJaxbQueryResponseMultiple() {
	return new GJaxbQueryResponse.Multiple();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }
     *         {@code >}
     */
    @XmlElementDecl(namespace = "http://www.emac.weltavo.fr/gov/core_gov/", name = "authInfo")
    public JAXBElement<String> createAuthInfo(String value) {
	// A bare String carries no element name. Wrapping it with _AuthInfo_QNAME lets JAXB marshal it
	// as an authInfo element in the core_gov namespace, and the null scope marks a global
	// declaration.
	return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }

}
