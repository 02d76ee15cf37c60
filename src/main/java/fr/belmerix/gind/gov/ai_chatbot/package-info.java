/**
 * Places this package's XML elements, local ones included, in the ai_chatbot namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
