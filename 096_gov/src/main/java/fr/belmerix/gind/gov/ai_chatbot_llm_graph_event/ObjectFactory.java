/*
 * JAXB registry for this package. One factory method per bound class returns a fresh instance, and
 * five more methods wrap a graph event payload in a JAXBElement so it can be written as a
 * top-level element in the package namespace. The methods keep no state and can be called in any
 * order.
 */
package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _GraphStructureEvent_QNAME = new QName("http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/","graphStructureEvent");
	private final static QName _GraphProgressEvent_QNAME = new QName("http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/","graphProgressEvent");
	private final static QName _GraphCompletedEvent_QNAME = new QName("http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/","graphCompletedEvent");
	private final static QName _GraphErrorEvent_QNAME = new QName("http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/","graphErrorEvent");
	private final static QName _GraphWarningEvent_QNAME = new QName("http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/","graphWarningEvent");

	/**
	 * Each create method only calls the no-argument constructor, so the object starts with every
	 * field null; a NodeCountsType keeps a null list until getConceptFound is first called.
	 */
	public GJaxbNodeCountsType createGJaxbNodeCountsType() {
		return new GJaxbNodeCountsType();
	}
	public GJaxbGraphStructureEventType createGJaxbGraphStructureEventType() {
		return new GJaxbGraphStructureEventType();
	}
	public GJaxbGraphProgressEventType createGJaxbGraphProgressEventType() {
		return new GJaxbGraphProgressEventType();
	}
	public GJaxbGraphCompletedEventType createGJaxbGraphCompletedEventType() {
		return new GJaxbGraphCompletedEventType();
	}
	public GJaxbGraphErrorEventType createGJaxbGraphErrorEventType() {
		return new GJaxbGraphErrorEventType();
	}
	public GJaxbGraphWarningEventType createGJaxbGraphWarningEventType() {
		return new GJaxbGraphWarningEventType();
	}	
	/**
	 * The publish classes come in request and response pairs, one pair for each event kind:
	 * structure, progress, completed, error and warning.
	 */
	public GJaxbPublishGraphStructureEvent createGJaxbPublishGraphStructureEvent() {
		return new GJaxbPublishGraphStructureEvent();
	}
	public GJaxbPublishGraphStructureEventResponse createGJaxbPublishGraphStructureEventResponse() {
		return new GJaxbPublishGraphStructureEventResponse();
	}
	public GJaxbPublishGraphProgressEvent createGJaxbPublishGraphProgressEvent() {
		return new GJaxbPublishGraphProgressEvent();
	}
	public GJaxbPublishGraphProgressEventResponse createGJaxbPublishGraphProgressEventResponse() {
		return new GJaxbPublishGraphProgressEventResponse();
	}
	public GJaxbPublishGraphCompletedEvent createGJaxbPublishGraphCompletedEvent() {
		return new GJaxbPublishGraphCompletedEvent();
	}
	public GJaxbPublishGraphCompletedEventResponse createGJaxbPublishGraphCompletedEventResponse() {
		return new GJaxbPublishGraphCompletedEventResponse();
	}
	public GJaxbPublishGraphErrorEvent createGJaxbPublishGraphErrorEvent() {
		return new GJaxbPublishGraphErrorEvent();
	}
	public GJaxbPublishGraphErrorEventResponse createGJaxbPublishGraphErrorEventResponse() {
		return new GJaxbPublishGraphErrorEventResponse();
	}
	public GJaxbPublishGraphWarningEvent createGJaxbPublishGraphWarningEvent() {
		return new GJaxbPublishGraphWarningEvent();
	}
	public GJaxbPublishGraphWarningEventResponse createGJaxbPublishGraphWarningEventResponse() {
		return new GJaxbPublishGraphWarningEventResponse();
	}	
	public GJaxbGraphDefinitionType createGJaxbGraphDefinitionType() {
		return new GJaxbGraphDefinitionType();
	}
	public GJaxbGraphNodeType createGJaxbGraphNodeType() {
		return new GJaxbGraphNodeType();
	}
	public GJaxbGraphEdgeType createGJaxbGraphEdgeType() {
		return new GJaxbGraphEdgeType();
	}
	public GJaxbGraphConditionalEdgeType createGJaxbGraphConditionalEdgeType() {
		return new GJaxbGraphConditionalEdgeType();
	}
	/**
	 * The nested ConceptFound class gets its own factory method, named after both the outer and
	 * the inner class.
	 */
	public GJaxbNodeCountsType.ConceptFound createGJaxbNodeCountsTypeConceptFound() {
		return new GJaxbNodeCountsType.ConceptFound();
	}


	/**
	 * Each wrapper pairs a payload with its element name, which lets a payload type be written as
	 * a top-level element rather than only as a field inside one of the root classes.
	 */
	@XmlElementDecl(namespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", name = "graphStructureEvent")
	public JAXBElement<GJaxbGraphStructureEventType> createGraphStructureEvent(GJaxbGraphStructureEventType value) {
		// The null third argument is the scope, marking graphStructureEvent as a global element
		// rather than one local to another class.
		return new JAXBElement<GJaxbGraphStructureEventType>(_GraphStructureEvent_QNAME, GJaxbGraphStructureEventType.class, null,value);
	}
	@XmlElementDecl(namespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", name = "graphProgressEvent")
	public JAXBElement<GJaxbGraphProgressEventType> createGraphProgressEvent(GJaxbGraphProgressEventType value) {
		return new JAXBElement<GJaxbGraphProgressEventType>(_GraphProgressEvent_QNAME, GJaxbGraphProgressEventType.class, null,value);
	}
	@XmlElementDecl(namespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", name = "graphCompletedEvent")
	public JAXBElement<GJaxbGraphCompletedEventType> createGraphCompletedEvent(GJaxbGraphCompletedEventType value) {
		return new JAXBElement<GJaxbGraphCompletedEventType>(_GraphCompletedEvent_QNAME, GJaxbGraphCompletedEventType.class, null,value);
	}
	@XmlElementDecl(namespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", name = "graphErrorEvent")
	public JAXBElement<GJaxbGraphErrorEventType> createGraphErrorEvent(GJaxbGraphErrorEventType value) {
	    // For example, marshalling createGraphErrorEvent(e) writes an element named
	    // graphErrorEvent in the package namespace with e's content inside it.
	    return new JAXBElement<GJaxbGraphErrorEventType>(_GraphErrorEvent_QNAME, GJaxbGraphErrorEventType.class, null,value);
	}
	@XmlElementDecl(namespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", name = "graphWarningEvent")
	public JAXBElement<GJaxbGraphWarningEventType> createGraphWarningEvent(GJaxbGraphWarningEventType value) {
		// Same pattern as the others: a fixed QName, the declared payload class, global scope and
		// the caller's object stored as given.
		return new JAXBElement<GJaxbGraphWarningEventType>(_GraphWarningEvent_QNAME, GJaxbGraphWarningEventType.class, null,value);
	}
}
