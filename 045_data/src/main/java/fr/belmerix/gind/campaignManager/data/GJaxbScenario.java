/*
 * Holds one scenario record as a JAXB-bound object that marshals to and from a root element named
 * scenario. It carries identifiers, a name, message texts, a nested request and response, outcome
 * flags, error details, timing values, a list of impedance entries and several activation strings.
 * Each property has a getter, a setter and an isSet test: a null check for object fields, an
 * emptiness check for the list, and a constant true for primitive fields. toString, equals,
 * hashCode and copyTo walk the same fields in the same order, handing each value and its isSet
 * flag to a pluggable jaxb2-basics strategy. The nested Request and Response classes repeat this
 * pattern around a single wrapped element each.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.Equals2;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy2;
import org.jvnet.jaxb2_commons.lang.HashCode2;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * FIELD access makes JAXB read and write the fields directly, so unmarshalling fills them without
 * calling the setters, and any logic later added to a setter is skipped for parsed XML. propOrder
 * fixes the order of child elements in marshalled output. It must list every bound field, so a
 * field added to the class also has to be added here, or JAXB reports an error when it builds the
 * context. The empty type name makes the XML type anonymous, and XmlRootElement lets a scenario be
 * marshalled and unmarshalled as a top-level document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "id",
        "campaignId",
        "projectId",
        "name",
        "granularity",
        "sampleName",
        "impedanceStrategySelected",
        "processToDeploy",
        "inputMessage",
        "outputMessage",
        "request",
        "response",
        "success",
        "errorMessage",
        "errorStackTrace",
        "time",
        "startAt",
        "endAt",
        "impedance",
        "risksActivated",
        "opportunitiesActivated",
        "opportunityThreatsActivated",
        "preventivesStrategiesActivated",
        "correctivesStrategiesActivated",
        "specificAnalysis",
        "retry",
        "lastExecutionResultSuccess"
})
@XmlRootElement(name = "scenario")
public class GJaxbScenario
        extends AbstractJaxbObject
        implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // The id is marked as the XML ID of this element, so other elements in the same document can
    // point at it through IDREF references. CollapsedStringAdapter trims the value and reduces
    // inner whitespace runs to single spaces on unmarshal. For example, "  a   b " is read back as
    // "a b". Since the ID has to be unique within a document, two scenarios marshalled together
    // must not share an id.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Fields without required=true are optional elements in the schema. When such a field is null,
    // JAXB leaves its element out of the marshalled XML, and an absent element unmarshals back to
    // null.
    protected String campaignId;
    protected String projectId;
    // required=true only marks the element as mandatory in the schema. The Java field still starts
    // as null and stays null until it is set or read from XML, so callers must not assume getName
    // returns a value.
    @XmlElement(required = true)
    protected String name;
    protected String granularity;
    protected String sampleName;
    protected String impedanceStrategySelected;
    // The nested processToDeploy object is handled as a whole value by the strategies in toString,
    // equals, hashCode and copyTo. How deeply it is compared or copied depends on that class and
    // on the strategy in use.
    protected GJaxbProcessToDeploy processToDeploy;
    @XmlElement(required = true)
    protected String inputMessage;
    protected String outputMessage;
    // Request is the nested static class declared at the end of this class, and it wraps the
    // run-sync payload. Although the element is required in the schema, a scenario built in code
    // has a null request until setRequest is called.
    @XmlElement(required = true)
    protected Request request;
    protected Response response;
    // A primitive boolean can never be null, so success is always written to XML and its isSet
    // test always answers true. If the element is missing from parsed XML, the field keeps the
    // Java default of false.
    protected boolean success;
    @XmlElement(required = true)
    protected String errorMessage;
    @XmlElement(required = true)
    protected String errorStackTrace;
    // time is a primitive long, so an absent element reads as 0 and the value is always written on
    // marshal. The code here never derives it from startAt and endAt.
    protected long time;
    // The dateTime schema type makes JAXB write startAt in the lexical xsd:dateTime form. Both
    // calendars are required in the schema but start out null in Java.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startAt;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endAt;
    // The impedance list has no setter. Callers change it through the live list returned by
    // getImpedance, or clear it with unsetImpedance. With no wrapper element, each entry marshals
    // as its own repeated element in propOrder position.
    protected List<GJaxbImpedance> impedance;
    // The five activation values are plain optional strings. The code here gives them no structure
    // or parsing, so any format rule lives in their producers and consumers.
    protected String risksActivated;
    protected String opportunitiesActivated;
    protected String opportunityThreatsActivated;
    protected String preventivesStrategiesActivated;
    protected String correctivesStrategiesActivated;
    // specificAnalysis is required in the schema like name and request, but its field is still
    // null until it is assigned or unmarshalled.
    @XmlElement(required = true)
    protected GJaxbSpecificAnalysis specificAnalysis;
    // The schema default of false matches Java's default for a boolean field. A scenario built in
    // code without calling setRetry therefore also reads false.
    @XmlElement(defaultValue = "false")
    protected boolean retry;
    // lastExecutionResultSuccess is another primitive flag. It is always marshalled, its isSet
    // test is constant, and it takes part in equality, hashing and copying unconditionally, like
    // success and retry.
    protected boolean lastExecutionResultSuccess;

    /**
     * Obtient la valeur de la propriété id.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId()
    {
        return id;
    }

    /**
     * Définit la valeur de la propriété id.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value)
    {
        this.id = value;
    }

    /**
     * Indique si la propriété id est affectée.
     */
    public boolean isSetId()
    {
        // This null check is the set flag passed to every strategy call for id. Assigning null
        // through setId therefore makes the id unset again.
        return (this.id != null);
    }

    /**
     * Obtient la valeur de la propriété campaignId.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCampaignId()
    {
        return campaignId;
    }

    /**
     * Définit la valeur de la propriété campaignId.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCampaignId(String value)
    {
        this.campaignId = value;
    }

    /**
     * Indique si la propriété campaignId est affectée.
     */
    public boolean isSetCampaignId()
    {
        return (this.campaignId != null);
    }

    /**
     * Obtient la valeur de la propriété projectId.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProjectId()
    {
        return projectId;
    }

    /**
     * Définit la valeur de la propriété projectId.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProjectId(String value)
    {
        this.projectId = value;
    }

    /**
     * Indique si la propriété projectId est affectée.
     */
    public boolean isSetProjectId()
    {
        return (this.projectId != null);
    }

    /**
     * Obtient la valeur de la propriété name.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName()
    {
        return name;
    }

    /**
     * Définit la valeur de la propriété name.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Indique si la propriété name est affectée.
     */
    public boolean isSetName()
    {
        return (this.name != null);
    }

    /**
     * Obtient la valeur de la propriété granularity.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGranularity()
    {
        return granularity;
    }

    /**
     * Définit la valeur de la propriété granularity.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGranularity(String value)
    {
        this.granularity = value;
    }

    /**
     * Indique si la propriété granularity est affectée.
     */
    public boolean isSetGranularity()
    {
        return (this.granularity != null);
    }

    /**
     * Obtient la valeur de la propriété sampleName.
     */
    public String getSampleName()
    {
        return sampleName;
    }

    /**
     * Définit la valeur de la propriété sampleName.
     */
    public void setSampleName(String value)
    {
        this.sampleName = value;
    }

    /**
     * Indique si la propriété sampleName est affectée.
     */
    public boolean isSetSampleName()
    {
        return (this.sampleName != null);
    }

    /**
     * Obtient la valeur de la propriété impedanceStrategySelected.
     *
     * @return possible object is
     * {@link String }
     */
    public String getImpedanceStrategySelected()
    {
        return impedanceStrategySelected;
    }

    /**
     * Définit la valeur de la propriété impedanceStrategySelected.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setImpedanceStrategySelected(String value)
    {
        this.impedanceStrategySelected = value;
    }

    /**
     * Indique si la propriété impedanceStrategySelected est affectée.
     */
    public boolean isSetImpedanceStrategySelected()
    {
        return (this.impedanceStrategySelected != null);
    }

    /**
     * Obtient la valeur de la propriété processToDeploy.
     *
     * @return possible object is
     * {@link GJaxbProcessToDeploy }
     */
    public GJaxbProcessToDeploy getProcessToDeploy()
    {
        return processToDeploy;
    }

    /**
     * Définit la valeur de la propriété processToDeploy.
     *
     * @param value allowed object is
     *              {@link GJaxbProcessToDeploy }
     */
    public void setProcessToDeploy(GJaxbProcessToDeploy value)
    {
        this.processToDeploy = value;
    }

    /**
     * Indique si la propriété processToDeploy est affectée.
     */
    public boolean isSetProcessToDeploy()
    {
        return (this.processToDeploy != null);
    }

    /**
     * Obtient la valeur de la propriété inputMessage.
     *
     * @return possible object is
     * {@link String }
     */
    public String getInputMessage()
    {
        return inputMessage;
    }

    /**
     * Définit la valeur de la propriété inputMessage.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setInputMessage(String value)
    {
        this.inputMessage = value;
    }

    /**
     * Indique si la propriété inputMessage est affectée.
     */
    public boolean isSetInputMessage()
    {
        return (this.inputMessage != null);
    }

    /**
     * Obtient la valeur de la propriété outputMessage.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOutputMessage()
    {
        return outputMessage;
    }

    /**
     * Définit la valeur de la propriété outputMessage.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOutputMessage(String value)
    {
        this.outputMessage = value;
    }

    /**
     * Indique si la propriété outputMessage est affectée.
     */
    public boolean isSetOutputMessage()
    {
        return (this.outputMessage != null);
    }

    /**
     * Obtient la valeur de la propriété request.
     *
     * @return possible object is
     * {@link Request }
     */
    public Request getRequest()
    {
        return request;
    }

    /**
     * Définit la valeur de la propriété request.
     *
     * @param value allowed object is
     *              {@link Request }
     */
    public void setRequest(Request value)
    {
        this.request = value;
    }

    /**
     * Indique si la propriété request est affectée.
     */
    public boolean isSetRequest()
    {
        return (this.request != null);
    }

    /**
     * Obtient la valeur de la propriété response.
     *
     * @return possible object is
     * {@link Response }
     */
    public Response getResponse()
    {
        return response;
    }

    /**
     * Définit la valeur de la propriété response.
     *
     * @param value allowed object is
     *              {@link Response }
     */
    public void setResponse(Response value)
    {
        this.response = value;
    }

    /**
     * Indique si la propriété response est affectée.
     */
    public boolean isSetResponse()
    {
        return (this.response != null);
    }

    /**
     * Obtient la valeur de la propriété success.
     */
    public boolean isSuccess()
    {
        return success;
    }

    /**
     * Définit la valeur de la propriété success.
     */
    public void setSuccess(boolean value)
    {
        this.success = value;
    }

    /**
     * Indique si la propriété success est affectée.
     */
    public boolean isSetSuccess()
    {
        // A primitive has no unset state, so this always answers true. Under equals, hashCode and
        // copyTo a false success counts as a real value rather than as an absent one.
        return true;
    }

    /**
     * Obtient la valeur de la propriété errorMessage.
     *
     * @return possible object is
     * {@link String }
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Définit la valeur de la propriété errorMessage.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorMessage(String value)
    {
        this.errorMessage = value;
    }

    /**
     * Indique si la propriété errorMessage est affectée.
     */
    public boolean isSetErrorMessage()
    {
        return (this.errorMessage != null);
    }

    /**
     * Obtient la valeur de la propriété errorStackTrace.
     *
     * @return possible object is
     * {@link String }
     */
    public String getErrorStackTrace()
    {
        return errorStackTrace;
    }

    /**
     * Définit la valeur de la propriété errorStackTrace.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrorStackTrace(String value)
    {
        this.errorStackTrace = value;
    }

    /**
     * Indique si la propriété errorStackTrace est affectée.
     */
    public boolean isSetErrorStackTrace()
    {
        return (this.errorStackTrace != null);
    }

    /**
     * Obtient la valeur de la propriété time.
     */
    public long getTime()
    {
        return time;
    }

    /**
     * Définit la valeur de la propriété time.
     */
    public void setTime(long value)
    {
        this.time = value;
    }

    /**
     * Indique si la propriété time est affectée.
     */
    public boolean isSetTime()
    {
        // The answer is constant for the same reason as isSetSuccess: a long always holds some
        // number, even 0, so time is always treated as present.
        return true;
    }

    /**
     * Obtient la valeur de la propriété startAt.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getStartAt()
    {
        return startAt;
    }

    /**
     * Définit la valeur de la propriété startAt.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setStartAt(XMLGregorianCalendar value)
    {
        this.startAt = value;
    }

    /**
     * Indique si la propriété startAt est affectée.
     */
    public boolean isSetStartAt()
    {
        return (this.startAt != null);
    }

    /**
     * Obtient la valeur de la propriété endAt.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getEndAt()
    {
        return endAt;
    }

    /**
     * Définit la valeur de la propriété endAt.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setEndAt(XMLGregorianCalendar value)
    {
        this.endAt = value;
    }

    /**
     * Indique si la propriété endAt est affectée.
     */
    public boolean isSetEndAt()
    {
        return (this.endAt != null);
    }

    /**
     * Gets the value of the impedance property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the impedance property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getImpedance().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbImpedance }
     */
    public List<GJaxbImpedance> getImpedance()
    {
        // The list is created on first access, which is why no setter is needed. A side effect is
        // that calling the getter on a fresh object changes the field from null to an empty list.
        // The object still reports the list as unset afterwards, because isSetImpedance treats
        // empty like null.
        if (impedance == null) {
            impedance = new ArrayList<GJaxbImpedance>();
        }
        return this.impedance;
    }

    /**
     * Indique si la propriété impedance est affectée.
     */
    public boolean isSetImpedance()
    {
        // An empty list counts as unset, just like null. For example, one scenario whose list is
        // null and another whose list is empty both report false here. toString, equals, hashCode
        // and copyTo then pass null for both, so the two compare equal on this field.
        return ((this.impedance != null) && (!this.impedance.isEmpty()));
    }

    public void unsetImpedance()
    {
        // Dropping the reference, rather than clearing the list, detaches any list a caller
        // obtained earlier. That earlier list keeps its entries but no longer belongs to this
        // object, and the next getImpedance call creates a new empty list.
        this.impedance = null;
    }

    /**
     * Obtient la valeur de la propriété risksActivated.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRisksActivated()
    {
        return risksActivated;
    }

    /**
     * Définit la valeur de la propriété risksActivated.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRisksActivated(String value)
    {
        this.risksActivated = value;
    }

    /**
     * Indique si la propriété risksActivated est affectée.
     */
    public boolean isSetRisksActivated()
    {
        return (this.risksActivated != null);
    }

    /**
     * Obtient la valeur de la propriété opportunitiesActivated.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOpportunitiesActivated()
    {
        return opportunitiesActivated;
    }

    /**
     * Définit la valeur de la propriété opportunitiesActivated.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOpportunitiesActivated(String value)
    {
        this.opportunitiesActivated = value;
    }

    /**
     * Indique si la propriété opportunitiesActivated est affectée.
     */
    public boolean isSetOpportunitiesActivated()
    {
        return (this.opportunitiesActivated != null);
    }

    /**
     * Obtient la valeur de la propriété opportunityThreatsActivated.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOpportunityThreatsActivated()
    {
        return opportunityThreatsActivated;
    }

    /**
     * Définit la valeur de la propriété opportunityThreatsActivated.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOpportunityThreatsActivated(String value)
    {
        this.opportunityThreatsActivated = value;
    }

    /**
     * Indique si la propriété opportunityThreatsActivated est affectée.
     */
    public boolean isSetOpportunityThreatsActivated()
    {
        return (this.opportunityThreatsActivated != null);
    }

    /**
     * Obtient la valeur de la propriété preventivesStrategiesActivated.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPreventivesStrategiesActivated()
    {
        return preventivesStrategiesActivated;
    }

    /**
     * Définit la valeur de la propriété preventivesStrategiesActivated.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPreventivesStrategiesActivated(String value)
    {
        this.preventivesStrategiesActivated = value;
    }

    /**
     * Indique si la propriété preventivesStrategiesActivated est affectée.
     */
    public boolean isSetPreventivesStrategiesActivated()
    {
        return (this.preventivesStrategiesActivated != null);
    }

    /**
     * Obtient la valeur de la propriété correctivesStrategiesActivated.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCorrectivesStrategiesActivated()
    {
        return correctivesStrategiesActivated;
    }

    /**
     * Définit la valeur de la propriété correctivesStrategiesActivated.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCorrectivesStrategiesActivated(String value)
    {
        this.correctivesStrategiesActivated = value;
    }

    /**
     * Indique si la propriété correctivesStrategiesActivated est affectée.
     */
    public boolean isSetCorrectivesStrategiesActivated()
    {
        return (this.correctivesStrategiesActivated != null);
    }

    /**
     * Obtient la valeur de la propriété specificAnalysis.
     *
     * @return possible object is
     * {@link GJaxbSpecificAnalysis }
     */
    public GJaxbSpecificAnalysis getSpecificAnalysis()
    {
        return specificAnalysis;
    }

    /**
     * Définit la valeur de la propriété specificAnalysis.
     *
     * @param value allowed object is
     *              {@link GJaxbSpecificAnalysis }
     */
    public void setSpecificAnalysis(GJaxbSpecificAnalysis value)
    {
        this.specificAnalysis = value;
    }

    /**
     * Indique si la propriété specificAnalysis est affectée.
     */
    public boolean isSetSpecificAnalysis()
    {
        return (this.specificAnalysis != null);
    }

    /**
     * Obtient la valeur de la propriété retry.
     */
    public boolean isRetry()
    {
        return retry;
    }

    /**
     * Définit la valeur de la propriété retry.
     */
    public void setRetry(boolean value)
    {
        this.retry = value;
    }

    /**
     * Indique si la propriété retry est affectée.
     */
    public boolean isSetRetry()
    {
        // Constant true, so retry is always compared, hashed and copied, whatever its value.
        return true;
    }

    /**
     * Obtient la valeur de la propriété lastExecutionResultSuccess.
     */
    public boolean isLastExecutionResultSuccess()
    {
        return lastExecutionResultSuccess;
    }

    /**
     * Définit la valeur de la propriété lastExecutionResultSuccess.
     */
    public void setLastExecutionResultSuccess(boolean value)
    {
        this.lastExecutionResultSuccess = value;
    }

    /**
     * Indique si la propriété lastExecutionResultSuccess est affectée.
     */
    public boolean isSetLastExecutionResultSuccess()
    {
        // Like the other primitive flags, lastExecutionResultSuccess always reports as set.
        return true;
    }

    @Override
    public String toString()
    {
        // toString uses the library's default string strategy with no locator. The text format
        // therefore comes entirely from that strategy, not from this class.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        this.append(null, buffer, strategy);
        return buffer.toString();
    }

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        // The start and end markers are written by the strategy around the field list. Nested
        // objects that implement ToString2 can be rendered inside the same buffer through the same
        // strategy.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // appendFields emits every property in the same order as propOrder. Each call hands the
    // strategy the property name, the value and its isSet flag, so the strategy can decide how to
    // show an unset value. A new field needs its own block here to show up in toString.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
    {
        {
            String theId;
            theId = this.getId();
            // LocatorUtils is not used here: the strategy receives the parent locator, the owning
            // object and the property name directly. It is the same form for every field in this
            // method.
            strategy.appendField(locator, this, "id", buffer, theId, (this.isSetId()));
        }
        {
            String theCampaignId;
            theCampaignId = this.getCampaignId();
            strategy.appendField(locator, this, "campaignId", buffer, theCampaignId, (this.isSetCampaignId()));
        }
        {
            String theProjectId;
            theProjectId = this.getProjectId();
            strategy.appendField(locator, this, "projectId", buffer, theProjectId, (this.isSetProjectId()));
        }
        {
            String theName;
            theName = this.getName();
            strategy.appendField(locator, this, "name", buffer, theName, (this.isSetName()));
        }
        {
            String theGranularity;
            theGranularity = this.getGranularity();
            strategy.appendField(locator, this, "granularity", buffer, theGranularity, (this.isSetGranularity()));
        }
        {
            String theSampleName;
            theSampleName = this.getSampleName();
            strategy.appendField(locator, this, "sampleName", buffer, theSampleName, (this.isSetSampleName()));
        }
        {
            String theImpedanceStrategySelected;
            theImpedanceStrategySelected = this.getImpedanceStrategySelected();
            strategy.appendField(locator, this, "impedanceStrategySelected", buffer, theImpedanceStrategySelected, (this.isSetImpedanceStrategySelected()));
        }
        {
            GJaxbProcessToDeploy theProcessToDeploy;
            theProcessToDeploy = this.getProcessToDeploy();
            strategy.appendField(locator, this, "processToDeploy", buffer, theProcessToDeploy, (this.isSetProcessToDeploy()));
        }
        {
            String theInputMessage;
            theInputMessage = this.getInputMessage();
            strategy.appendField(locator, this, "inputMessage", buffer, theInputMessage, (this.isSetInputMessage()));
        }
        {
            String theOutputMessage;
            theOutputMessage = this.getOutputMessage();
            strategy.appendField(locator, this, "outputMessage", buffer, theOutputMessage, (this.isSetOutputMessage()));
        }
        {
            Request theRequest;
            theRequest = this.getRequest();
            strategy.appendField(locator, this, "request", buffer, theRequest, (this.isSetRequest()));
        }
        {
            Response theResponse;
            theResponse = this.getResponse();
            strategy.appendField(locator, this, "response", buffer, theResponse, (this.isSetResponse()));
        }
        {
            boolean theSuccess;
            theSuccess = this.isSuccess();
            // Primitive fields pass a literal true as their set flag, matching their isSet
            // methods, so false or 0 values are still reported as present.
            strategy.appendField(locator, this, "success", buffer, theSuccess, (true));
        }
        {
            String theErrorMessage;
            theErrorMessage = this.getErrorMessage();
            strategy.appendField(locator, this, "errorMessage", buffer, theErrorMessage, (this.isSetErrorMessage()));
        }
        {
            String theErrorStackTrace;
            theErrorStackTrace = this.getErrorStackTrace();
            strategy.appendField(locator, this, "errorStackTrace", buffer, theErrorStackTrace, (this.isSetErrorStackTrace()));
        }
        {
            long theTime;
            theTime = this.getTime();
            strategy.appendField(locator, this, "time", buffer, theTime, (true));
        }
        {
            XMLGregorianCalendar theStartAt;
            theStartAt = this.getStartAt();
            strategy.appendField(locator, this, "startAt", buffer, theStartAt, (this.isSetStartAt()));
        }
        {
            XMLGregorianCalendar theEndAt;
            theEndAt = this.getEndAt();
            strategy.appendField(locator, this, "endAt", buffer, theEndAt, (this.isSetEndAt()));
        }
        {
            List<GJaxbImpedance> theImpedance;
            // When the list is empty or null, null is passed instead of the list. The strategy
            // then sees one consistent value for both cases, and a toString call does not run the
            // lazy getter.
            theImpedance = (this.isSetImpedance() ? this.getImpedance() : null);
            strategy.appendField(locator, this, "impedance", buffer, theImpedance, (this.isSetImpedance()));
        }
        {
            String theRisksActivated;
            theRisksActivated = this.getRisksActivated();
            strategy.appendField(locator, this, "risksActivated", buffer, theRisksActivated, (this.isSetRisksActivated()));
        }
        {
            String theOpportunitiesActivated;
            theOpportunitiesActivated = this.getOpportunitiesActivated();
            strategy.appendField(locator, this, "opportunitiesActivated", buffer, theOpportunitiesActivated, (this.isSetOpportunitiesActivated()));
        }
        {
            String theOpportunityThreatsActivated;
            theOpportunityThreatsActivated = this.getOpportunityThreatsActivated();
            strategy.appendField(locator, this, "opportunityThreatsActivated", buffer, theOpportunityThreatsActivated, (this.isSetOpportunityThreatsActivated()));
        }
        {
            String thePreventivesStrategiesActivated;
            thePreventivesStrategiesActivated = this.getPreventivesStrategiesActivated();
            strategy.appendField(locator, this, "preventivesStrategiesActivated", buffer, thePreventivesStrategiesActivated, (this.isSetPreventivesStrategiesActivated()));
        }
        {
            String theCorrectivesStrategiesActivated;
            theCorrectivesStrategiesActivated = this.getCorrectivesStrategiesActivated();
            strategy.appendField(locator, this, "correctivesStrategiesActivated", buffer, theCorrectivesStrategiesActivated, (this.isSetCorrectivesStrategiesActivated()));
        }
        {
            GJaxbSpecificAnalysis theSpecificAnalysis;
            theSpecificAnalysis = this.getSpecificAnalysis();
            strategy.appendField(locator, this, "specificAnalysis", buffer, theSpecificAnalysis, (this.isSetSpecificAnalysis()));
        }
        {
            boolean theRetry;
            theRetry = this.isRetry();
            strategy.appendField(locator, this, "retry", buffer, theRetry, (true));
        }
        {
            boolean theLastExecutionResultSuccess;
            theLastExecutionResultSuccess = this.isLastExecutionResultSuccess();
            strategy.appendField(locator, this, "lastExecutionResultSuccess", buffer, theLastExecutionResultSuccess, (true));
        }
        // The same buffer is returned so calls can be chained. append relies on this to add the
        // end marker after the fields.
        return buffer;
    }

    @Override
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy)
    {
        // The exact class check means an instance of a subclass is never equal to a plain
        // GJaxbScenario, even with identical fields. It also handles null before any cast.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // The identity shortcut comes after the class check. For this to return true, the object
        // has already passed that check, so the result is the same either way.
        if (this == object) {
            return true;
        }
        // The cast is safe because the class check above guarantees that object has this exact
        // class.
        final GJaxbScenario that = ((GJaxbScenario) object);
        {
            String lhsId;
            lhsId = this.getId();
            String rhsId;
            rhsId = that.getId();
            // Each field is compared through the strategy with a locator for both sides and both
            // set flags. The method returns false at the first mismatch, so the fields are checked
            // in propOrder order and later fields are not examined. The strategy decides how null,
            // unset and nested values compare.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "id", lhsId), LocatorUtils.property(thatLocator, "id", rhsId), lhsId, rhsId, (this.isSetId()), (that.isSetId()))) {
                return false;
            }
        }
        {
            String lhsCampaignId;
            lhsCampaignId = this.getCampaignId();
            String rhsCampaignId;
            rhsCampaignId = that.getCampaignId();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "campaignId", lhsCampaignId), LocatorUtils.property(thatLocator, "campaignId", rhsCampaignId), lhsCampaignId, rhsCampaignId, (this.isSetCampaignId()), (that.isSetCampaignId()))) {
                return false;
            }
        }
        {
            String lhsProjectId;
            lhsProjectId = this.getProjectId();
            String rhsProjectId;
            rhsProjectId = that.getProjectId();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "projectId", lhsProjectId), LocatorUtils.property(thatLocator, "projectId", rhsProjectId), lhsProjectId, rhsProjectId, (this.isSetProjectId()), (that.isSetProjectId()))) {
                return false;
            }
        }
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName, (this.isSetName()), (that.isSetName()))) {
                return false;
            }
        }
        {
            String lhsGranularity;
            lhsGranularity = this.getGranularity();
            String rhsGranularity;
            rhsGranularity = that.getGranularity();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "granularity", lhsGranularity), LocatorUtils.property(thatLocator, "granularity", rhsGranularity), lhsGranularity, rhsGranularity, (this.isSetGranularity()), (that.isSetGranularity()))) {
                return false;
            }
        }
        {
            String lhsSampleName;
            lhsSampleName = this.getSampleName();
            String rhsSampleName;
            rhsSampleName = that.getSampleName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "sampleName", lhsSampleName), LocatorUtils.property(thatLocator, "sampleName", rhsSampleName), lhsSampleName, rhsSampleName, (this.isSetSampleName()), (that.isSetSampleName()))) {
                return false;
            }
        }
        {
            String lhsImpedanceStrategySelected;
            lhsImpedanceStrategySelected = this.getImpedanceStrategySelected();
            String rhsImpedanceStrategySelected;
            rhsImpedanceStrategySelected = that.getImpedanceStrategySelected();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "impedanceStrategySelected", lhsImpedanceStrategySelected), LocatorUtils.property(thatLocator, "impedanceStrategySelected", rhsImpedanceStrategySelected), lhsImpedanceStrategySelected, rhsImpedanceStrategySelected, (this.isSetImpedanceStrategySelected()), (that.isSetImpedanceStrategySelected()))) {
                return false;
            }
        }
        {
            GJaxbProcessToDeploy lhsProcessToDeploy;
            lhsProcessToDeploy = this.getProcessToDeploy();
            GJaxbProcessToDeploy rhsProcessToDeploy;
            rhsProcessToDeploy = that.getProcessToDeploy();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "processToDeploy", lhsProcessToDeploy), LocatorUtils.property(thatLocator, "processToDeploy", rhsProcessToDeploy), lhsProcessToDeploy, rhsProcessToDeploy, (this.isSetProcessToDeploy()), (that.isSetProcessToDeploy()))) {
                return false;
            }
        }
        {
            String lhsInputMessage;
            lhsInputMessage = this.getInputMessage();
            String rhsInputMessage;
            rhsInputMessage = that.getInputMessage();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "inputMessage", lhsInputMessage), LocatorUtils.property(thatLocator, "inputMessage", rhsInputMessage), lhsInputMessage, rhsInputMessage, (this.isSetInputMessage()), (that.isSetInputMessage()))) {
                return false;
            }
        }
        {
            String lhsOutputMessage;
            lhsOutputMessage = this.getOutputMessage();
            String rhsOutputMessage;
            rhsOutputMessage = that.getOutputMessage();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "outputMessage", lhsOutputMessage), LocatorUtils.property(thatLocator, "outputMessage", rhsOutputMessage), lhsOutputMessage, rhsOutputMessage, (this.isSetOutputMessage()), (that.isSetOutputMessage()))) {
                return false;
            }
        }
        {
            Request lhsRequest;
            lhsRequest = this.getRequest();
            Request rhsRequest;
            rhsRequest = that.getRequest();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "request", lhsRequest), LocatorUtils.property(thatLocator, "request", rhsRequest), lhsRequest, rhsRequest, (this.isSetRequest()), (that.isSetRequest()))) {
                return false;
            }
        }
        {
            Response lhsResponse;
            lhsResponse = this.getResponse();
            Response rhsResponse;
            rhsResponse = that.getResponse();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "response", lhsResponse), LocatorUtils.property(thatLocator, "response", rhsResponse), lhsResponse, rhsResponse, (this.isSetResponse()), (that.isSetResponse()))) {
                return false;
            }
        }
        {
            boolean lhsSuccess;
            lhsSuccess = this.isSuccess();
            boolean rhsSuccess;
            rhsSuccess = that.isSuccess();
            // Both set flags are a literal true for primitives. For example, a scenario with
            // success false and another with success true differ here even though neither was ever
            // assigned a value explicitly.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "success", lhsSuccess), LocatorUtils.property(thatLocator, "success", rhsSuccess), lhsSuccess, rhsSuccess, (true), (true))) {
                return false;
            }
        }
        {
            String lhsErrorMessage;
            lhsErrorMessage = this.getErrorMessage();
            String rhsErrorMessage;
            rhsErrorMessage = that.getErrorMessage();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "errorMessage", lhsErrorMessage), LocatorUtils.property(thatLocator, "errorMessage", rhsErrorMessage), lhsErrorMessage, rhsErrorMessage, (this.isSetErrorMessage()), (that.isSetErrorMessage()))) {
                return false;
            }
        }
        {
            String lhsErrorStackTrace;
            lhsErrorStackTrace = this.getErrorStackTrace();
            String rhsErrorStackTrace;
            rhsErrorStackTrace = that.getErrorStackTrace();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "errorStackTrace", lhsErrorStackTrace), LocatorUtils.property(thatLocator, "errorStackTrace", rhsErrorStackTrace), lhsErrorStackTrace, rhsErrorStackTrace, (this.isSetErrorStackTrace()), (that.isSetErrorStackTrace()))) {
                return false;
            }
        }
        {
            long lhsTime;
            lhsTime = this.getTime();
            long rhsTime;
            rhsTime = that.getTime();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "time", lhsTime), LocatorUtils.property(thatLocator, "time", rhsTime), lhsTime, rhsTime, (true), (true))) {
                return false;
            }
        }
        {
            XMLGregorianCalendar lhsStartAt;
            lhsStartAt = this.getStartAt();
            XMLGregorianCalendar rhsStartAt;
            rhsStartAt = that.getStartAt();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "startAt", lhsStartAt), LocatorUtils.property(thatLocator, "startAt", rhsStartAt), lhsStartAt, rhsStartAt, (this.isSetStartAt()), (that.isSetStartAt()))) {
                return false;
            }
        }
        {
            XMLGregorianCalendar lhsEndAt;
            lhsEndAt = this.getEndAt();
            XMLGregorianCalendar rhsEndAt;
            rhsEndAt = that.getEndAt();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "endAt", lhsEndAt), LocatorUtils.property(thatLocator, "endAt", rhsEndAt), lhsEndAt, rhsEndAt, (this.isSetEndAt()), (that.isSetEndAt()))) {
                return false;
            }
        }
        {
            List<GJaxbImpedance> lhsImpedance;
            // Both sides pass null when their list is empty or missing. A lazily created empty
            // list on one side and a null list on the other therefore do not break equality, which
            // keeps equals consistent with isSetImpedance.
            lhsImpedance = (this.isSetImpedance() ? this.getImpedance() : null);
            List<GJaxbImpedance> rhsImpedance;
            rhsImpedance = (that.isSetImpedance() ? that.getImpedance() : null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "impedance", lhsImpedance), LocatorUtils.property(thatLocator, "impedance", rhsImpedance), lhsImpedance, rhsImpedance, (this.isSetImpedance()), (that.isSetImpedance()))) {
                return false;
            }
        }
        {
            String lhsRisksActivated;
            lhsRisksActivated = this.getRisksActivated();
            String rhsRisksActivated;
            rhsRisksActivated = that.getRisksActivated();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "risksActivated", lhsRisksActivated), LocatorUtils.property(thatLocator, "risksActivated", rhsRisksActivated), lhsRisksActivated, rhsRisksActivated, (this.isSetRisksActivated()), (that.isSetRisksActivated()))) {
                return false;
            }
        }
        {
            String lhsOpportunitiesActivated;
            lhsOpportunitiesActivated = this.getOpportunitiesActivated();
            String rhsOpportunitiesActivated;
            rhsOpportunitiesActivated = that.getOpportunitiesActivated();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "opportunitiesActivated", lhsOpportunitiesActivated), LocatorUtils.property(thatLocator, "opportunitiesActivated", rhsOpportunitiesActivated), lhsOpportunitiesActivated, rhsOpportunitiesActivated, (this.isSetOpportunitiesActivated()), (that.isSetOpportunitiesActivated()))) {
                return false;
            }
        }
        {
            String lhsOpportunityThreatsActivated;
            lhsOpportunityThreatsActivated = this.getOpportunityThreatsActivated();
            String rhsOpportunityThreatsActivated;
            rhsOpportunityThreatsActivated = that.getOpportunityThreatsActivated();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "opportunityThreatsActivated", lhsOpportunityThreatsActivated), LocatorUtils.property(thatLocator, "opportunityThreatsActivated", rhsOpportunityThreatsActivated), lhsOpportunityThreatsActivated, rhsOpportunityThreatsActivated, (this.isSetOpportunityThreatsActivated()), (that.isSetOpportunityThreatsActivated()))) {
                return false;
            }
        }
        {
            String lhsPreventivesStrategiesActivated;
            lhsPreventivesStrategiesActivated = this.getPreventivesStrategiesActivated();
            String rhsPreventivesStrategiesActivated;
            rhsPreventivesStrategiesActivated = that.getPreventivesStrategiesActivated();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "preventivesStrategiesActivated", lhsPreventivesStrategiesActivated), LocatorUtils.property(thatLocator, "preventivesStrategiesActivated", rhsPreventivesStrategiesActivated), lhsPreventivesStrategiesActivated, rhsPreventivesStrategiesActivated, (this.isSetPreventivesStrategiesActivated()), (that.isSetPreventivesStrategiesActivated()))) {
                return false;
            }
        }
        {
            String lhsCorrectivesStrategiesActivated;
            lhsCorrectivesStrategiesActivated = this.getCorrectivesStrategiesActivated();
            String rhsCorrectivesStrategiesActivated;
            rhsCorrectivesStrategiesActivated = that.getCorrectivesStrategiesActivated();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "correctivesStrategiesActivated", lhsCorrectivesStrategiesActivated), LocatorUtils.property(thatLocator, "correctivesStrategiesActivated", rhsCorrectivesStrategiesActivated), lhsCorrectivesStrategiesActivated, rhsCorrectivesStrategiesActivated, (this.isSetCorrectivesStrategiesActivated()), (that.isSetCorrectivesStrategiesActivated()))) {
                return false;
            }
        }
        {
            GJaxbSpecificAnalysis lhsSpecificAnalysis;
            lhsSpecificAnalysis = this.getSpecificAnalysis();
            GJaxbSpecificAnalysis rhsSpecificAnalysis;
            rhsSpecificAnalysis = that.getSpecificAnalysis();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "specificAnalysis", lhsSpecificAnalysis), LocatorUtils.property(thatLocator, "specificAnalysis", rhsSpecificAnalysis), lhsSpecificAnalysis, rhsSpecificAnalysis, (this.isSetSpecificAnalysis()), (that.isSetSpecificAnalysis()))) {
                return false;
            }
        }
        {
            boolean lhsRetry;
            lhsRetry = this.isRetry();
            boolean rhsRetry;
            rhsRetry = that.isRetry();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "retry", lhsRetry), LocatorUtils.property(thatLocator, "retry", rhsRetry), lhsRetry, rhsRetry, (true), (true))) {
                return false;
            }
        }
        {
            boolean lhsLastExecutionResultSuccess;
            lhsLastExecutionResultSuccess = this.isLastExecutionResultSuccess();
            boolean rhsLastExecutionResultSuccess;
            rhsLastExecutionResultSuccess = that.isLastExecutionResultSuccess();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "lastExecutionResultSuccess", lhsLastExecutionResultSuccess), LocatorUtils.property(thatLocator, "lastExecutionResultSuccess", rhsLastExecutionResultSuccess), lhsLastExecutionResultSuccess, rhsLastExecutionResultSuccess, (true), (true))) {
                return false;
            }
        }
        // true is reached only when every field in the list matched. Any field added to the class
        // must get its own block above, or two scenarios differing only in that field would
        // compare equal.
        return true;
    }

    @Override
    public boolean equals(Object object)
    {
        // The plain equals overload uses the library's default equals strategy with null locators
        // on both sides. A HashMap or HashSet therefore gets the same field-by-field rule as
        // explicit strategy calls.
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    @Override
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy)
    {
        // The hash starts at 1, and the strategy folds in each field in turn. The fields are
        // listed in the same order and with the same set flags as in equals, so objects that are
        // equal under the same strategy family produce the same hash.
        int currentHashCode = 1;
        {
            String theId;
            theId = this.getId();
            // Each step passes the running hash, the value and its set flag, and the strategy
            // returns the combined result. Reordering these blocks changes the resulting numbers,
            // though equality stays unaffected.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "id", theId), currentHashCode, theId, (this.isSetId()));
        }
        {
            String theCampaignId;
            theCampaignId = this.getCampaignId();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "campaignId", theCampaignId), currentHashCode, theCampaignId, (this.isSetCampaignId()));
        }
        {
            String theProjectId;
            theProjectId = this.getProjectId();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "projectId", theProjectId), currentHashCode, theProjectId, (this.isSetProjectId()));
        }
        {
            String theName;
            theName = this.getName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName, (this.isSetName()));
        }
        {
            String theGranularity;
            theGranularity = this.getGranularity();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "granularity", theGranularity), currentHashCode, theGranularity, (this.isSetGranularity()));
        }
        {
            String theSampleName;
            theSampleName = this.getSampleName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "sampleName", theSampleName), currentHashCode, theSampleName, (this.isSetSampleName()));
        }
        {
            String theImpedanceStrategySelected;
            theImpedanceStrategySelected = this.getImpedanceStrategySelected();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "impedanceStrategySelected", theImpedanceStrategySelected), currentHashCode, theImpedanceStrategySelected, (this.isSetImpedanceStrategySelected()));
        }
        {
            GJaxbProcessToDeploy theProcessToDeploy;
            theProcessToDeploy = this.getProcessToDeploy();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processToDeploy", theProcessToDeploy), currentHashCode, theProcessToDeploy, (this.isSetProcessToDeploy()));
        }
        {
            String theInputMessage;
            theInputMessage = this.getInputMessage();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "inputMessage", theInputMessage), currentHashCode, theInputMessage, (this.isSetInputMessage()));
        }
        {
            String theOutputMessage;
            theOutputMessage = this.getOutputMessage();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "outputMessage", theOutputMessage), currentHashCode, theOutputMessage, (this.isSetOutputMessage()));
        }
        {
            Request theRequest;
            theRequest = this.getRequest();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "request", theRequest), currentHashCode, theRequest, (this.isSetRequest()));
        }
        {
            Response theResponse;
            theResponse = this.getResponse();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "response", theResponse), currentHashCode, theResponse, (this.isSetResponse()));
        }
        {
            boolean theSuccess;
            theSuccess = this.isSuccess();
            // Primitives always pass true, so a false success still contributes to the hash, just
            // as it counts in equals.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "success", theSuccess), currentHashCode, theSuccess, (true));
        }
        {
            String theErrorMessage;
            theErrorMessage = this.getErrorMessage();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "errorMessage", theErrorMessage), currentHashCode, theErrorMessage, (this.isSetErrorMessage()));
        }
        {
            String theErrorStackTrace;
            theErrorStackTrace = this.getErrorStackTrace();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "errorStackTrace", theErrorStackTrace), currentHashCode, theErrorStackTrace, (this.isSetErrorStackTrace()));
        }
        {
            long theTime;
            theTime = this.getTime();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "time", theTime), currentHashCode, theTime, (true));
        }
        {
            XMLGregorianCalendar theStartAt;
            theStartAt = this.getStartAt();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "startAt", theStartAt), currentHashCode, theStartAt, (this.isSetStartAt()));
        }
        {
            XMLGregorianCalendar theEndAt;
            theEndAt = this.getEndAt();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "endAt", theEndAt), currentHashCode, theEndAt, (this.isSetEndAt()));
        }
        {
            List<GJaxbImpedance> theImpedance;
            // The null-for-empty rule matches equals. An empty list and a null list produce the
            // same contribution, which keeps the hash consistent for scenarios that equals treats
            // as equal.
            theImpedance = (this.isSetImpedance() ? this.getImpedance() : null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "impedance", theImpedance), currentHashCode, theImpedance, (this.isSetImpedance()));
        }
        {
            String theRisksActivated;
            theRisksActivated = this.getRisksActivated();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "risksActivated", theRisksActivated), currentHashCode, theRisksActivated, (this.isSetRisksActivated()));
        }
        {
            String theOpportunitiesActivated;
            theOpportunitiesActivated = this.getOpportunitiesActivated();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "opportunitiesActivated", theOpportunitiesActivated), currentHashCode, theOpportunitiesActivated, (this.isSetOpportunitiesActivated()));
        }
        {
            String theOpportunityThreatsActivated;
            theOpportunityThreatsActivated = this.getOpportunityThreatsActivated();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "opportunityThreatsActivated", theOpportunityThreatsActivated), currentHashCode, theOpportunityThreatsActivated, (this.isSetOpportunityThreatsActivated()));
        }
        {
            String thePreventivesStrategiesActivated;
            thePreventivesStrategiesActivated = this.getPreventivesStrategiesActivated();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "preventivesStrategiesActivated", thePreventivesStrategiesActivated), currentHashCode, thePreventivesStrategiesActivated, (this.isSetPreventivesStrategiesActivated()));
        }
        {
            String theCorrectivesStrategiesActivated;
            theCorrectivesStrategiesActivated = this.getCorrectivesStrategiesActivated();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "correctivesStrategiesActivated", theCorrectivesStrategiesActivated), currentHashCode, theCorrectivesStrategiesActivated, (this.isSetCorrectivesStrategiesActivated()));
        }
        {
            GJaxbSpecificAnalysis theSpecificAnalysis;
            theSpecificAnalysis = this.getSpecificAnalysis();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "specificAnalysis", theSpecificAnalysis), currentHashCode, theSpecificAnalysis, (this.isSetSpecificAnalysis()));
        }
        {
            boolean theRetry;
            theRetry = this.isRetry();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "retry", theRetry), currentHashCode, theRetry, (true));
        }
        {
            boolean theLastExecutionResultSuccess;
            theLastExecutionResultSuccess = this.isLastExecutionResultSuccess();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "lastExecutionResultSuccess", theLastExecutionResultSuccess), currentHashCode, theLastExecutionResultSuccess, (true));
        }
        // The result depends on every field's current value. Changing a scenario after it has been
        // placed in a hash-based collection makes it hard to find there again.
        return currentHashCode;
    }

    @Override
    public int hashCode()
    {
        // The no-argument hashCode uses the library's default hash strategy and no locator. This
        // pairs with the default-strategy equals above so that both follow the same rules.
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    @Override
    public Object clone()
    {
        // clone does not call Object.clone. It makes a new, empty instance and fills it through
        // copyTo with the default copy strategy, so how deep the copy goes depends on that
        // strategy and on each field's own type.
        return copyTo(createNewInstance());
    }

    @Override
    public Object copyTo(Object target)
    {
        // This is the default-strategy entry point. Passing null as the target makes the
        // three-argument copyTo create a fresh instance.
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    @Override
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy)
    {
        // A null target gets a new instance. Otherwise the caller's object is filled in place, and
        // its fields are overwritten or cleared field by field according to the strategy.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        // If the target is not a GJaxbScenario, no field is touched and the target is returned
        // unchanged. A mismatched target is therefore ignored silently rather than rejected.
        if (draftCopy instanceof GJaxbScenario) {
            final GJaxbScenario copy = ((GJaxbScenario) draftCopy);
            {
                // shouldBeCopiedAndSet returns a three-way Boolean. TRUE copies the source value
                // into the target, FALSE resets the target field to null, and any other result
                // leaves the target field as it was. The source's isSet flag is the input, so the
                // strategy can choose, for example, to copy only fields that are set.
                Boolean idShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetId());
                if (idShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceId;
                    sourceId = this.getId();
                    // The strategy produces the copied value, which is then cast back to the
                    // field's type. For a String the copy and the original hold the same
                    // characters.
                    String copyId = ((String) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId, (this.isSetId())));
                    copy.setId(copyId);
                } else {
                    // This branch runs only for an explicit FALSE. It writes the field directly
                    // instead of calling the setter, matching how the other object fields are
                    // cleared.
                    if (idShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.id = null;
                    }
                }
            }
            {
                Boolean campaignIdShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetCampaignId());
                if (campaignIdShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceCampaignId;
                    sourceCampaignId = this.getCampaignId();
                    String copyCampaignId = ((String) strategy.copy(LocatorUtils.property(locator, "campaignId", sourceCampaignId), sourceCampaignId, (this.isSetCampaignId())));
                    copy.setCampaignId(copyCampaignId);
                } else {
                    if (campaignIdShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.campaignId = null;
                    }
                }
            }
            {
                Boolean projectIdShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetProjectId());
                if (projectIdShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceProjectId;
                    sourceProjectId = this.getProjectId();
                    String copyProjectId = ((String) strategy.copy(LocatorUtils.property(locator, "projectId", sourceProjectId), sourceProjectId, (this.isSetProjectId())));
                    copy.setProjectId(copyProjectId);
                } else {
                    if (projectIdShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.projectId = null;
                    }
                }
            }
            {
                Boolean nameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetName());
                if (nameShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceName;
                    sourceName = this.getName();
                    String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName, (this.isSetName())));
                    copy.setName(copyName);
                } else {
                    if (nameShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.name = null;
                    }
                }
            }
            {
                Boolean granularityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetGranularity());
                if (granularityShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceGranularity;
                    sourceGranularity = this.getGranularity();
                    String copyGranularity = ((String) strategy.copy(LocatorUtils.property(locator, "granularity", sourceGranularity), sourceGranularity, (this.isSetGranularity())));
                    copy.setGranularity(copyGranularity);
                } else {
                    if (granularityShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.granularity = null;
                    }
                }
            }
            {
                Boolean sampleNameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetSampleName());
                if (sampleNameShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceSampleName;
                    sourceSampleName = this.getSampleName();
                    String copySampleName = ((String) strategy.copy(LocatorUtils.property(locator, "sampleName", sourceSampleName), sourceSampleName, (this.isSetSampleName())));
                    copy.setSampleName(copySampleName);
                } else {
                    if (sampleNameShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.sampleName = null;
                    }
                }
            }
            {
                Boolean impedanceStrategySelectedShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetImpedanceStrategySelected());
                if (impedanceStrategySelectedShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceImpedanceStrategySelected;
                    sourceImpedanceStrategySelected = this.getImpedanceStrategySelected();
                    String copyImpedanceStrategySelected = ((String) strategy.copy(LocatorUtils.property(locator, "impedanceStrategySelected", sourceImpedanceStrategySelected), sourceImpedanceStrategySelected, (this.isSetImpedanceStrategySelected())));
                    copy.setImpedanceStrategySelected(copyImpedanceStrategySelected);
                } else {
                    if (impedanceStrategySelectedShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.impedanceStrategySelected = null;
                    }
                }
            }
            {
                // The processToDeployment-prefixed locals hold the processToDeploy property. The
                // locator still names it processToDeploy, so strategy paths use the field's real
                // name.
                Boolean processToDeploymentShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetProcessToDeploy());
                if (processToDeploymentShouldBeCopiedAndSet == Boolean.TRUE) {
                    GJaxbProcessToDeploy sourceProcessToDeployment;
                    sourceProcessToDeployment = this.getProcessToDeploy();
                    GJaxbProcessToDeploy copyProcessToDeployment = ((GJaxbProcessToDeploy) strategy.copy(LocatorUtils.property(locator, "processToDeploy", sourceProcessToDeployment), sourceProcessToDeployment, (this.isSetProcessToDeploy())));
                    copy.setProcessToDeploy(copyProcessToDeployment);
                } else {
                    if (processToDeploymentShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.processToDeploy = null;
                    }
                }
            }
            {
                Boolean inputMessageShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetInputMessage());
                if (inputMessageShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceInputMessage;
                    sourceInputMessage = this.getInputMessage();
                    String copyInputMessage = ((String) strategy.copy(LocatorUtils.property(locator, "inputMessage", sourceInputMessage), sourceInputMessage, (this.isSetInputMessage())));
                    copy.setInputMessage(copyInputMessage);
                } else {
                    if (inputMessageShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.inputMessage = null;
                    }
                }
            }
            {
                Boolean outputMessageShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetOutputMessage());
                if (outputMessageShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceOutputMessage;
                    sourceOutputMessage = this.getOutputMessage();
                    String copyOutputMessage = ((String) strategy.copy(LocatorUtils.property(locator, "outputMessage", sourceOutputMessage), sourceOutputMessage, (this.isSetOutputMessage())));
                    copy.setOutputMessage(copyOutputMessage);
                } else {
                    if (outputMessageShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.outputMessage = null;
                    }
                }
            }
            {
                Boolean requestShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetRequest());
                if (requestShouldBeCopiedAndSet == Boolean.TRUE) {
                    Request sourceRequest;
                    sourceRequest = this.getRequest();
                    Request copyRequest = ((Request) strategy.copy(LocatorUtils.property(locator, "request", sourceRequest), sourceRequest, (this.isSetRequest())));
                    copy.setRequest(copyRequest);
                } else {
                    if (requestShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.request = null;
                    }
                }
            }
            {
                Boolean responseShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetResponse());
                if (responseShouldBeCopiedAndSet == Boolean.TRUE) {
                    Response sourceResponse;
                    sourceResponse = this.getResponse();
                    Response copyResponse = ((Response) strategy.copy(LocatorUtils.property(locator, "response", sourceResponse), sourceResponse, (this.isSetResponse())));
                    copy.setResponse(copyResponse);
                } else {
                    if (responseShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.response = null;
                    }
                }
            }
            {
                // Primitives always pass true as their set flag. For success, time, retry and
                // lastExecutionResultSuccess only a TRUE answer has any effect, because a
                // primitive field cannot be reset to null, so the FALSE branch leaves the target
                // value untouched.
                Boolean successShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, true);
                if (successShouldBeCopiedAndSet == Boolean.TRUE) {
                    boolean sourceSuccess;
                    sourceSuccess = this.isSuccess();
                    // No cast is needed here. The strategy has a boolean-specific copy that
                    // returns the primitive directly.
                    boolean copySuccess = strategy.copy(LocatorUtils.property(locator, "success", sourceSuccess), sourceSuccess, (true));
                    copy.setSuccess(copySuccess);
                } else {
                    if (successShouldBeCopiedAndSet == Boolean.FALSE) {
                    }
                }
            }
            {
                Boolean errorMessageShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetErrorMessage());
                if (errorMessageShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceErrorMessage;
                    sourceErrorMessage = this.getErrorMessage();
                    String copyErrorMessage = ((String) strategy.copy(LocatorUtils.property(locator, "errorMessage", sourceErrorMessage), sourceErrorMessage, (this.isSetErrorMessage())));
                    copy.setErrorMessage(copyErrorMessage);
                } else {
                    if (errorMessageShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.errorMessage = null;
                    }
                }
            }
            {
                Boolean errorStackTraceShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetErrorStackTrace());
                if (errorStackTraceShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceErrorStackTrace;
                    sourceErrorStackTrace = this.getErrorStackTrace();
                    String copyErrorStackTrace = ((String) strategy.copy(LocatorUtils.property(locator, "errorStackTrace", sourceErrorStackTrace), sourceErrorStackTrace, (this.isSetErrorStackTrace())));
                    copy.setErrorStackTrace(copyErrorStackTrace);
                } else {
                    if (errorStackTraceShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.errorStackTrace = null;
                    }
                }
            }
            {
                Boolean timeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, true);
                if (timeShouldBeCopiedAndSet == Boolean.TRUE) {
                    long sourceTime;
                    sourceTime = this.getTime();
                    // time uses the long overload of the strategy's copy, in the same way that
                    // success uses the boolean one.
                    long copyTime = strategy.copy(LocatorUtils.property(locator, "time", sourceTime), sourceTime, (true));
                    copy.setTime(copyTime);
                } else {
                    if (timeShouldBeCopiedAndSet == Boolean.FALSE) {
                    }
                }
            }
            {
                Boolean startAtShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStartAt());
                if (startAtShouldBeCopiedAndSet == Boolean.TRUE) {
                    XMLGregorianCalendar sourceStartAt;
                    sourceStartAt = this.getStartAt();
                    XMLGregorianCalendar copyStartAt = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "startAt", sourceStartAt), sourceStartAt, (this.isSetStartAt())));
                    copy.setStartAt(copyStartAt);
                } else {
                    if (startAtShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.startAt = null;
                    }
                }
            }
            {
                Boolean endAtShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetEndAt());
                if (endAtShouldBeCopiedAndSet == Boolean.TRUE) {
                    XMLGregorianCalendar sourceEndAt;
                    sourceEndAt = this.getEndAt();
                    XMLGregorianCalendar copyEndAt = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "endAt", sourceEndAt), sourceEndAt, (this.isSetEndAt())));
                    copy.setEndAt(copyEndAt);
                } else {
                    if (endAtShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.endAt = null;
                    }
                }
            }
            {
                // The list is copied as a whole through the strategy. The source passes null when
                // its list is empty, just as in equals and hashCode.
                Boolean impedanceShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetImpedance());
                if (impedanceShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<GJaxbImpedance> sourceImpedance;
                    // The isSetImpedance test repeats the one that fed shouldBeCopiedAndSet. It
                    // makes sure an empty source list arrives at the strategy as null rather than
                    // as an empty list.
                    sourceImpedance = (this.isSetImpedance() ? this.getImpedance() : null);
                    List<GJaxbImpedance> copyImpedance = ((List<GJaxbImpedance> ) strategy.copy(LocatorUtils.property(locator, "impedance", sourceImpedance), sourceImpedance, (this.isSetImpedance())));
                    // The target's list is dropped before copying, so the result replaces its old
                    // entries instead of adding to them. For example, a source list of [a, b]
                    // copied onto a target list of [c] gives the copied [a, b], not [c, a, b].
                    copy.unsetImpedance();
                    // A null copy, such as one from an unset source, leaves the target list at
                    // null after the unset above. Otherwise, getImpedance creates a new list and
                    // the copied entries are added to it.
                    if (copyImpedance!= null) {
                        List<GJaxbImpedance> uniqueImpedancel = copy.getImpedance();
                        uniqueImpedancel.addAll(copyImpedance);
                    }
                } else {
                    if (impedanceShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.unsetImpedance();
                    }
                }
            }
            {
                Boolean risksActivatedShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetRisksActivated());
                if (risksActivatedShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceRisksActivated;
                    sourceRisksActivated = this.getRisksActivated();
                    String copyRisksActivated = ((String) strategy.copy(LocatorUtils.property(locator, "risksActivated", sourceRisksActivated), sourceRisksActivated, (this.isSetRisksActivated())));
                    copy.setRisksActivated(copyRisksActivated);
                } else {
                    if (risksActivatedShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.risksActivated = null;
                    }
                }
            }
            {
                Boolean opportunitiesActivatedShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetOpportunitiesActivated());
                if (opportunitiesActivatedShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceOpportunitiesActivated;
                    sourceOpportunitiesActivated = this.getOpportunitiesActivated();
                    String copyOpportunitiesActivated = ((String) strategy.copy(LocatorUtils.property(locator, "opportunitiesActivated", sourceOpportunitiesActivated), sourceOpportunitiesActivated, (this.isSetOpportunitiesActivated())));
                    copy.setOpportunitiesActivated(copyOpportunitiesActivated);
                } else {
                    if (opportunitiesActivatedShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.opportunitiesActivated = null;
                    }
                }
            }
            {
                Boolean opportunityThreatsActivatedShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetOpportunityThreatsActivated());
                if (opportunityThreatsActivatedShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceOpportunityThreatsActivated;
                    sourceOpportunityThreatsActivated = this.getOpportunityThreatsActivated();
                    String copyOpportunityThreatsActivated = ((String) strategy.copy(LocatorUtils.property(locator, "opportunityThreatsActivated", sourceOpportunityThreatsActivated), sourceOpportunityThreatsActivated, (this.isSetOpportunityThreatsActivated())));
                    copy.setOpportunityThreatsActivated(copyOpportunityThreatsActivated);
                } else {
                    if (opportunityThreatsActivatedShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.opportunityThreatsActivated = null;
                    }
                }
            }
            {
                Boolean preventivesStrategiesActivatedShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetPreventivesStrategiesActivated());
                if (preventivesStrategiesActivatedShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourcePreventivesStrategiesActivated;
                    sourcePreventivesStrategiesActivated = this.getPreventivesStrategiesActivated();
                    String copyPreventivesStrategiesActivated = ((String) strategy.copy(LocatorUtils.property(locator, "preventivesStrategiesActivated", sourcePreventivesStrategiesActivated), sourcePreventivesStrategiesActivated, (this.isSetPreventivesStrategiesActivated())));
                    copy.setPreventivesStrategiesActivated(copyPreventivesStrategiesActivated);
                } else {
                    if (preventivesStrategiesActivatedShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.preventivesStrategiesActivated = null;
                    }
                }
            }
            {
                Boolean correctivesStrategiesActivatedShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetCorrectivesStrategiesActivated());
                if (correctivesStrategiesActivatedShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceCorrectivesStrategiesActivated;
                    sourceCorrectivesStrategiesActivated = this.getCorrectivesStrategiesActivated();
                    String copyCorrectivesStrategiesActivated = ((String) strategy.copy(LocatorUtils.property(locator, "correctivesStrategiesActivated", sourceCorrectivesStrategiesActivated), sourceCorrectivesStrategiesActivated, (this.isSetCorrectivesStrategiesActivated())));
                    copy.setCorrectivesStrategiesActivated(copyCorrectivesStrategiesActivated);
                } else {
                    if (correctivesStrategiesActivatedShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.correctivesStrategiesActivated = null;
                    }
                }
            }
            {
                Boolean specificAnalysisShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetSpecificAnalysis());
                if (specificAnalysisShouldBeCopiedAndSet == Boolean.TRUE) {
                    GJaxbSpecificAnalysis sourceSpecificAnalysis;
                    sourceSpecificAnalysis = this.getSpecificAnalysis();
                    GJaxbSpecificAnalysis copySpecificAnalysis = ((GJaxbSpecificAnalysis) strategy.copy(LocatorUtils.property(locator, "specificAnalysis", sourceSpecificAnalysis), sourceSpecificAnalysis, (this.isSetSpecificAnalysis())));
                    copy.setSpecificAnalysis(copySpecificAnalysis);
                } else {
                    if (specificAnalysisShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.specificAnalysis = null;
                    }
                }
            }
            {
                Boolean retryShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, true);
                if (retryShouldBeCopiedAndSet == Boolean.TRUE) {
                    boolean sourceRetry;
                    sourceRetry = this.isRetry();
                    boolean copyRetry = strategy.copy(LocatorUtils.property(locator, "retry", sourceRetry), sourceRetry, (true));
                    copy.setRetry(copyRetry);
                } else {
                    if (retryShouldBeCopiedAndSet == Boolean.FALSE) {
                    }
                }
            }
            {
                Boolean lastExecutionResultSuccessShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, true);
                if (lastExecutionResultSuccessShouldBeCopiedAndSet == Boolean.TRUE) {
                    boolean sourceLastExecutionResultSuccess;
                    sourceLastExecutionResultSuccess = this.isLastExecutionResultSuccess();
                    boolean copyLastExecutionResultSuccess = strategy.copy(LocatorUtils.property(locator, "lastExecutionResultSuccess", sourceLastExecutionResultSuccess), sourceLastExecutionResultSuccess, (true));
                    copy.setLastExecutionResultSuccess(copyLastExecutionResultSuccess);
                } else {
                    if (lastExecutionResultSuccessShouldBeCopiedAndSet == Boolean.FALSE) {
                    }
                }
            }
        }
        // The method returns the object it filled. That is the new instance when target was null,
        // and the caller's own target otherwise, even when the type check failed and nothing was
        // copied.
        return draftCopy;
    }

    @Override
    public Object createNewInstance()
    {
        // createNewInstance supplies an empty GJaxbScenario with every field at its Java default.
        // clone and copyTo rely on it whenever no target is given.
        return new GJaxbScenario();
    }

    // Request is the anonymous-type wrapper for the scenario's request element. Its one child
    // element holds a GJaxbRunSync, and it repeats the outer class's pattern of accessor, set
    // test, string, equality, hash and copy methods on that single field.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "runSync"
    })
    public static class Request
            extends AbstractJaxbObject
            implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
    {

        // The namespace attribute puts runSync in a different XML namespace from the scenario's
        // own elements. A document must use that namespace for the element to bind here rather
        // than be ignored.
        @XmlElement(namespace = "http://www.emac.weltavo.fr/DefaultProcess/data", required = true)
        protected GJaxbRunSync runSync;

        /**
         * Obtient la valeur de la propriété runSync.
         *
         * @return possible object is
         * {@link GJaxbRunSync }
         */
        public GJaxbRunSync getRunSync()
        {
            return runSync;
        }

        /**
         * Définit la valeur de la propriété runSync.
         *
         * @param value allowed object is
         *              {@link GJaxbRunSync }
         */
        public void setRunSync(GJaxbRunSync value)
        {
            this.runSync = value;
        }

        /**
         * Indique si la propriété runSync est affectée.
         */
        public boolean isSetRunSync()
        {
            // A plain null check, used as the set flag by every strategy call in Request.
            return (this.runSync != null);
        }

        @Override
        public String toString()
        {
            final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
            final StringBuilder buffer = new StringBuilder();
            this.append(null, buffer, strategy);
            return buffer.toString();
        }

        @Override
        public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
        {
            strategy.appendStart(locator, this, buffer);
            appendFields(locator, buffer, strategy);
            strategy.appendEnd(locator, this, buffer);
            return buffer;
        }

        public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
        {
            {
                GJaxbRunSync theRunSync;
                theRunSync = this.getRunSync();
                // Only runSync is appended, so an empty Request still produces the strategy's
                // start and end markers around an unset field.
                strategy.appendField(locator, this, "runSync", buffer, theRunSync, (this.isSetRunSync()));
            }
            return buffer;
        }

        @Override
        public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy)
        {
            // As in the outer class, an exact class match is required before the cast, and null is
            // rejected first.
            if ((object == null)||(this.getClass()!= object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final Request that = ((Request) object);
            {
                GJaxbRunSync lhsRunSync;
                lhsRunSync = this.getRunSync();
                GJaxbRunSync rhsRunSync;
                rhsRunSync = that.getRunSync();
                if (!strategy.equals(LocatorUtils.property(thisLocator, "runSync", lhsRunSync), LocatorUtils.property(thatLocator, "runSync", rhsRunSync), lhsRunSync, rhsRunSync, (this.isSetRunSync()), (that.isSetRunSync()))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object object)
        {
            final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
            return equals(null, null, object, strategy);
        }

        @Override
        public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy)
        {
            // With one field, the hash is the strategy's combination of the starting value 1 with
            // runSync. Two Requests that both have no runSync therefore hash alike.
            int currentHashCode = 1;
            {
                GJaxbRunSync theRunSync;
                theRunSync = this.getRunSync();
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "runSync", theRunSync), currentHashCode, theRunSync, (this.isSetRunSync()));
            }
            return currentHashCode;
        }

        @Override
        public int hashCode()
        {
            final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
            return this.hashCode(null, strategy);
        }

        @Override
        public Object clone()
        {
            // Request also clones through createNewInstance and copyTo rather than Object.clone.
            return copyTo(createNewInstance());
        }

        @Override
        public Object copyTo(Object target)
        {
            final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
            return copyTo(null, target, strategy);
        }

        @Override
        public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy)
        {
            // A null target gets a fresh Request. A target of another type is returned untouched,
            // because the instanceof check below skips it.
            final Object draftCopy = ((target == null)?createNewInstance():target);
            if (draftCopy instanceof Request) {
                final Request copy = ((Request) draftCopy);
                {
                    // The same three-way rule applies here: TRUE copies runSync through the
                    // strategy, FALSE nulls it on the target, and any other answer keeps the
                    // target's existing value.
                    Boolean runSyncShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetRunSync());
                    if (runSyncShouldBeCopiedAndSet == Boolean.TRUE) {
                        GJaxbRunSync sourceRunSync;
                        sourceRunSync = this.getRunSync();
                        GJaxbRunSync copyRunSync = ((GJaxbRunSync) strategy.copy(LocatorUtils.property(locator, "runSync", sourceRunSync), sourceRunSync, (this.isSetRunSync())));
                        copy.setRunSync(copyRunSync);
                    } else {
                        if (runSyncShouldBeCopiedAndSet == Boolean.FALSE) {
                            copy.runSync = null;
                        }
                    }
                }
            }
            return draftCopy;
        }

        @Override
        public Object createNewInstance()
        {
            return new Request();
        }

    }

    // Response wraps the scenario's response element around a single GJaxbRunSyncResponse child,
    // with the same method set and behaviour as Request.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "runSyncResponse"
    })
    public static class Response
            extends AbstractJaxbObject
            implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
    {

        // Like runSync, this element is bound in the namespace named in the annotation, not in the
        // scenario's namespace, and it is required only at the schema level.
        @XmlElement(namespace = "http://www.emac.weltavo.fr/DefaultProcess/data", required = true)
        protected GJaxbRunSyncResponse runSyncResponse;

        /**
         * Obtient la valeur de la propriété runSyncResponse.
         *
         * @return possible object is
         * {@link GJaxbRunSyncResponse }
         */
        public GJaxbRunSyncResponse getRunSyncResponse()
        {
            return runSyncResponse;
        }

        /**
         * Définit la valeur de la propriété runSyncResponse.
         *
         * @param value allowed object is
         *              {@link GJaxbRunSyncResponse }
         */
        public void setRunSyncResponse(GJaxbRunSyncResponse value)
        {
            this.runSyncResponse = value;
        }

        /**
         * Indique si la propriété runSyncResponse est affectée.
         */
        public boolean isSetRunSyncResponse()
        {
            // A null check that serves as the set flag for string output, equality, hashing and
            // copying within Response.
            return (this.runSyncResponse != null);
        }

        @Override
        public String toString()
        {
            final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
            final StringBuilder buffer = new StringBuilder();
            this.append(null, buffer, strategy);
            return buffer.toString();
        }

        @Override
        public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
        {
            strategy.appendStart(locator, this, buffer);
            appendFields(locator, buffer, strategy);
            strategy.appendEnd(locator, this, buffer);
            return buffer;
        }

        public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy)
        {
            {
                GJaxbRunSyncResponse theRunSyncResponse;
                theRunSyncResponse = this.getRunSyncResponse();
                strategy.appendField(locator, this, "runSyncResponse", buffer, theRunSyncResponse, (this.isSetRunSyncResponse()));
            }
            return buffer;
        }

        @Override
        public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy)
        {
            // Equality requires the same exact class. After that, the single runSyncResponse field
            // decides the result through the strategy.
            if ((object == null)||(this.getClass()!= object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final Response that = ((Response) object);
            {
                GJaxbRunSyncResponse lhsRunSyncResponse;
                lhsRunSyncResponse = this.getRunSyncResponse();
                GJaxbRunSyncResponse rhsRunSyncResponse;
                rhsRunSyncResponse = that.getRunSyncResponse();
                if (!strategy.equals(LocatorUtils.property(thisLocator, "runSyncResponse", lhsRunSyncResponse), LocatorUtils.property(thatLocator, "runSyncResponse", rhsRunSyncResponse), lhsRunSyncResponse, rhsRunSyncResponse, (this.isSetRunSyncResponse()), (that.isSetRunSyncResponse()))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object object)
        {
            final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
            return equals(null, null, object, strategy);
        }

        @Override
        public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy)
        {
            int currentHashCode = 1;
            {
                GJaxbRunSyncResponse theRunSyncResponse;
                theRunSyncResponse = this.getRunSyncResponse();
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "runSyncResponse", theRunSyncResponse), currentHashCode, theRunSyncResponse, (this.isSetRunSyncResponse()));
            }
            return currentHashCode;
        }

        @Override
        public int hashCode()
        {
            final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
            return this.hashCode(null, strategy);
        }

        @Override
        public Object clone()
        {
            return copyTo(createNewInstance());
        }

        @Override
        public Object copyTo(Object target)
        {
            final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
            return copyTo(null, target, strategy);
        }

        @Override
        public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy)
        {
            // The target handling matches Request: a null target gets a new instance, and a target
            // that is not a Response is returned unchanged.
            final Object draftCopy = ((target == null)?createNewInstance():target);
            if (draftCopy instanceof Response) {
                final Response copy = ((Response) draftCopy);
                {
                    Boolean runSyncResponseShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetRunSyncResponse());
                    if (runSyncResponseShouldBeCopiedAndSet == Boolean.TRUE) {
                        GJaxbRunSyncResponse sourceRunSyncResponse;
                        sourceRunSyncResponse = this.getRunSyncResponse();
                        GJaxbRunSyncResponse copyRunSyncResponse = ((GJaxbRunSyncResponse) strategy.copy(LocatorUtils.property(locator, "runSyncResponse", sourceRunSyncResponse), sourceRunSyncResponse, (this.isSetRunSyncResponse())));
                        copy.setRunSyncResponse(copyRunSyncResponse);
                    } else {
                        if (runSyncResponseShouldBeCopiedAndSet == Boolean.FALSE) {
                            copy.runSyncResponse = null;
                        }
                    }
                }
            }
            return draftCopy;
        }

        @Override
        public Object createNewInstance()
        {
            // createNewInstance supplies an empty Response for clone and for copyTo when no target
            // is given.
            return new Response();
        }

    }

}
