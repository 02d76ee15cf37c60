/*
 * Maps schema type tParameter to a JAXB class that declares no fields, so none of its content is
 * bound here.
 */
package org.oasis_open.docs.ns.bpel4people.ws_humantask._200803;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tParameter")
public class GJaxbTParameter extends AbstractJaxbObject {

}
