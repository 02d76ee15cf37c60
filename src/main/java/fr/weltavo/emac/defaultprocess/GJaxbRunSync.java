/*
 * Builds the runSync root element from a required execution type, an optional start date, any
 * number of parameters and an optional inputData block carrying arbitrary XML. Scalars go through
 * setters, and parameters go into the list returned by getParameter, since no list setter exists.
 * Child elements are written in propOrder sequence.
 */
package fr.weltavo.emac.defaultprocess;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The request that runs a process.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "executionType",
    "startDate",
    "parameter",
    "inputData"
})
@XmlRootElement(name = "runSync")
public class GJaxbRunSync extends AbstractJaxbObject {

    // Required only in the schema: a request built without setExecutionType keeps null here.
    @XmlElement(required = true)
    protected GJaxbExecType executionType;
    // Marshalled as an xs:dateTime lexical value. A null calendar means no startDate element.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;
    protected List<GJaxbParameter> parameter;
    protected GJaxbRunSync.InputData inputData;

    public GJaxbExecType getExecutionType() { return executionType; }
    public void setExecutionType(GJaxbExecType value) { this.executionType = value; }
    public boolean isSetExecutionType() { return (this.executionType!= null); }

    public XMLGregorianCalendar getStartDate() { return startDate; }
    public void setStartDate(XMLGregorianCalendar value) { this.startDate = value; }
    public boolean isSetStartDate() { return (this.startDate!= null); }

    // Worked case: on a new object this creates an empty list and isSetParameter is false. After
    // one add it is true. After unsetParameter, the next call creates a fresh list, and a
    // reference kept from before no longer affects this object.
    public List<GJaxbParameter> getParameter() {
        if (parameter == null) {
            parameter = new ArrayList<GJaxbParameter>();
        }
        return this.parameter;
    }
    public boolean isSetParameter() { return ((this.parameter!= null)&&(!this.parameter.isEmpty())); }
    public void unsetParameter() { this.parameter = null; }

    public GJaxbRunSync.InputData getInputData() { return inputData; }
    public void setInputData(GJaxbRunSync.InputData value) { this.inputData = value; }
    public boolean isSetInputData() { return (this.inputData!= null); }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class InputData extends AbstractJaxbObject {

        // With lax, elements whose names the JAXB context knows are unmarshalled into those
        // classes, and the rest are kept as DOM Element objects.
        @XmlAnyElement(lax = true)
        protected List<Object> any;

        public List<Object> getAny() {
            if (any == null) {
                any = new ArrayList<Object>();
            }
            return this.any;
        }
        public boolean isSetAny() { return ((this.any!= null)&&(!this.any.isEmpty())); }
        public void unsetAny() { this.any = null; }
    }
}
