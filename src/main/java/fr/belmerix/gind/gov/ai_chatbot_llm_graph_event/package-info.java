/**
 * Places the elements of this event package, local ones included, in its own
 * ai_chatbot_llm_graph_event namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/gov/ai_chatbot_llm_graph_event/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
