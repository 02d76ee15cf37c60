/*
 * Binds getTopicDefinitionResponse as an empty root element. With no fields, it marshals to the
 * bare element and carries no data.
 */
package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "getTopicDefinitionResponse")
public class GJaxbGetTopicDefinitionResponse
    extends AbstractJaxbObject
{

}
