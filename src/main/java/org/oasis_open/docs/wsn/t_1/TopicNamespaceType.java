/*
 * Binds schema type TopicNamespaceType with no fields of its own, using the javax binding
 * annotations rather than the jakarta ones.
 */
package org.oasis_open.docs.wsn.t_1;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopicNamespaceType")
public class TopicNamespaceType extends AbstractJaxbObject {

}
