/*
 * Empty root element answering addRuleInOntologyFromURL; it has no fields, so unmarshalling it
 * only confirms that the element name matched.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "addRuleInOntologyFromURLResponse")
public class GJaxbAddRuleInOntologyFromURLResponse extends AbstractJaxbObject {



}
