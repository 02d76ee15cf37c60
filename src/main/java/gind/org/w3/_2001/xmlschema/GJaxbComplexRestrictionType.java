/*
 * Binds complex-content restrictions, reusing every field of GJaxbRestrictionType under its own
 * schema type name.
 */
package gind.org.w3._2001.xmlschema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "complexRestrictionType")
public class GJaxbComplexRestrictionType
    extends GJaxbRestrictionType
{

}
