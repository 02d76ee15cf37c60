package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Root element "listProcessesResponse" holding zero or more "result" elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "result" })
@XmlRootElement(name = "listProcessesResponse")
public class GJaxbListProcessesResponse {

    protected List<GJaxbDeployResult> result;

    /**
     * Gets the value of the result property.
     * 
     * <p> This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the result property.
     * 
     * <p> For example, to add a new item, do as follows:
     * 
     * <pre>
     * getResult().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbDeployResult }
     * 
     * 
     */
    public List<GJaxbDeployResult> getResult() {
        // Created lazily so callers always get a list. A response with no results marshals as an
        // empty element.
        if (result == null) {
            result = new ArrayList<GJaxbDeployResult>();
        }
        return this.result;
    }

}
