/*
 * Empty root element publishGraphCompletedEventResponse with no fields; JAXB writes it as an
 * element without content, so its presence alone is the message.
 */
package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "publishGraphCompletedEventResponse")
public class GJaxbPublishGraphCompletedEventResponse extends AbstractJaxbObject {
}
