/*
 * Root element with no fields, returned for addRuleInOntologyFromDOM; marshalling it yields an
 * empty element with no children.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "addRuleInOntologyFromDOMResponse")
public class GJaxbAddRuleInOntologyFromDOMResponse extends AbstractJaxbObject {



}
