/*
 * JAXB binding for the request root element: an ordered list of parameter elements, read and
 * written through the field.
 */
package fr.weltavo.emac.proriskprocess;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@SuppressWarnings("all")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "parameter"
})
@XmlRootElement(name = "runSync")
public class GJaxbRunSync
    extends AbstractJaxbObject
{

    protected List<GJaxbParameter> parameter;

    
    // The list is created on first access and never returned as null, so callers add parameters
    // straight to it.
    public  List<GJaxbParameter> getParameter() {
        if (parameter == null) {
            parameter = new ArrayList<GJaxbParameter>();
        }
        return parameter;
    }
    // An empty list counts as unset.
    public boolean isSetParameter() {
        return ((this.parameter!= null)&&(!this.parameter.isEmpty()));
    }
    
    // After this the next getParameter call starts a new empty list.
    public  void unsetParameter() {
        this.parameter = null;
    }

}
