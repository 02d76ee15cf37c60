/*
 * Binds the details root element: start and end timestamps, the run's longest path and the model
 * as a single string, marshalled in that order. Every part is optional and set whole. The isSet
 * methods only test for null, so a longest path that is set but holds no tasks still counts as
 * present.
 */
package fr.weltavo.emac.defaultprocess.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Dates and longest path of a simulated process, and the process model (JSON) it ran.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "startDate",
    "endDate",
    "longestPath",
    "model"
})
@XmlRootElement(name = "details")
public class GJaxbDetails extends AbstractJaxbObject {

    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;
    // Both dates marshal as xs:dateTime, and nothing checks that endDate is not before startDate.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDate;
    protected GJaxbLongestPath longestPath;
    // Held as one string and written as the element's text content, with no parsing here.
    protected String model;

    public XMLGregorianCalendar getStartDate() { return startDate; }
    public void setStartDate(XMLGregorianCalendar value) { this.startDate = value; }
    public boolean isSetStartDate() { return (this.startDate!= null); }

    public XMLGregorianCalendar getEndDate() { return endDate; }
    public void setEndDate(XMLGregorianCalendar value) { this.endDate = value; }
    public boolean isSetEndDate() { return (this.endDate!= null); }

    public GJaxbLongestPath getLongestPath() { return longestPath; }
    public void setLongestPath(GJaxbLongestPath value) { this.longestPath = value; }
    public boolean isSetLongestPath() { return (this.longestPath!= null); }

    public String getModel() { return model; }
    public void setModel(String value) { this.model = value; }
    public boolean isSetModel() { return (this.model!= null); }
}
