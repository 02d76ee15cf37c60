/*
 * Maps the WSDL tTypes type, which adds nothing to what it inherits from its extensible documented
 * base.
 */
package gind.org.xmlsoap.schemas.wsdl;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTypes")
public class GJaxbTTypes extends GJaxbTExtensibleDocumented {

}
