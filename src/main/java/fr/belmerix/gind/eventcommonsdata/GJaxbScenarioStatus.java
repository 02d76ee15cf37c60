/*
 * JAXB element for one scenario run, mapped by field access in the long propOrder above. JAXB
 * expects every mapped field to appear in propOrder, so a new field must be added there too. Only
 * id and campaignId are marked required. Every other field is an optional object type whose isSet
 * method is a null test. The metric list follows the live-list pattern: getMetric creates it on
 * first use, callers add to it directly, and there is no setter.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The status of a scenario of a campaign, as the campaign manager publishes it once the scenario has run.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "campaignId", "name", "granularity", "impedanceStrategySelected", "risksActivated", "preventivesStrategiesActivated", "correctivesStrategiesActivated", "startAt", "endAt", "time", "success", "retry", "lastExecutionResultSuccess", "errorMessage", "errorStackTrace", "metric", "specificAnalysis"})
@XmlRootElement(name = "scenarioStatus")
public class GJaxbScenarioStatus extends AbstractJaxbObject {

    // Required only in the schema, like campaignId; both setters accept null.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String campaignId;
    protected String name;
    protected String granularity;
    protected String impedanceStrategySelected;
    protected String risksActivated;
    protected String preventivesStrategiesActivated;
    protected String correctivesStrategiesActivated;
    // Mapped to xsd:dateTime, as is endAt.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startAt;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endAt;
    // Boxed, so an absent time reads as null rather than 0.
    protected Long time;
    // The three flags are Boolean, not boolean, so each can be true, false or absent. Test isSet
    // before unboxing, since unboxing null throws NullPointerException.
    protected Boolean success;
    protected Boolean retry;
    protected Boolean lastExecutionResultSuccess;
    protected String errorMessage;
    protected String errorStackTrace;
    // Null until getMetric or unmarshalling creates it.
    protected List<GJaxbMetric> metric;
    // Optional nested analysis; null when absent.
    protected GJaxbSpecificAnalysis specificAnalysis;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String value) {
        this.campaignId = value;
    }

    public boolean isSetCampaignId() {
        return (this.campaignId != null);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public String getGranularity() {
        return granularity;
    }

    public void setGranularity(String value) {
        this.granularity = value;
    }

    public boolean isSetGranularity() {
        return (this.granularity != null);
    }

    public String getImpedanceStrategySelected() {
        return impedanceStrategySelected;
    }

    public void setImpedanceStrategySelected(String value) {
        this.impedanceStrategySelected = value;
    }

    public boolean isSetImpedanceStrategySelected() {
        return (this.impedanceStrategySelected != null);
    }

    public String getRisksActivated() {
        return risksActivated;
    }

    public void setRisksActivated(String value) {
        this.risksActivated = value;
    }

    public boolean isSetRisksActivated() {
        return (this.risksActivated != null);
    }

    public String getPreventivesStrategiesActivated() {
        return preventivesStrategiesActivated;
    }

    public void setPreventivesStrategiesActivated(String value) {
        this.preventivesStrategiesActivated = value;
    }

    public boolean isSetPreventivesStrategiesActivated() {
        return (this.preventivesStrategiesActivated != null);
    }

    public String getCorrectivesStrategiesActivated() {
        return correctivesStrategiesActivated;
    }

    public void setCorrectivesStrategiesActivated(String value) {
        this.correctivesStrategiesActivated = value;
    }

    public boolean isSetCorrectivesStrategiesActivated() {
        return (this.correctivesStrategiesActivated != null);
    }

    public XMLGregorianCalendar getStartAt() {
        return startAt;
    }

    public void setStartAt(XMLGregorianCalendar value) {
        this.startAt = value;
    }

    public boolean isSetStartAt() {
        return (this.startAt != null);
    }

    public XMLGregorianCalendar getEndAt() {
        return endAt;
    }

    public void setEndAt(XMLGregorianCalendar value) {
        this.endAt = value;
    }

    public boolean isSetEndAt() {
        return (this.endAt != null);
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long value) {
        this.time = value;
    }

    public boolean isSetTime() {
        return (this.time != null);
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        this.success = value;
    }

    public boolean isSetSuccess() {
        return (this.success != null);
    }

    public Boolean getRetry() {
        return retry;
    }

    public void setRetry(Boolean value) {
        this.retry = value;
    }

    public boolean isSetRetry() {
        return (this.retry != null);
    }

    public Boolean getLastExecutionResultSuccess() {
        return lastExecutionResultSuccess;
    }

    public void setLastExecutionResultSuccess(Boolean value) {
        this.lastExecutionResultSuccess = value;
    }

    public boolean isSetLastExecutionResultSuccess() {
        return (this.lastExecutionResultSuccess != null);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    public boolean isSetErrorMessage() {
        return (this.errorMessage != null);
    }

    public String getErrorStackTrace() {
        return errorStackTrace;
    }

    public void setErrorStackTrace(String value) {
        this.errorStackTrace = value;
    }

    public boolean isSetErrorStackTrace() {
        return (this.errorStackTrace != null);
    }

    // Returns the live list and creates an empty one on the first call. For example,
    // status.getMetric().add(m) stores m in this object. After the call the field is no longer
    // null, yet isSetMetric stays false while the list is empty.
    public List<GJaxbMetric> getMetric() {
        if (metric == null) {
            metric = new ArrayList<GJaxbMetric>();
        }
        return this.metric;
    }

    // Null and empty both count as unset, so a status with no metric elements and one never
    // touched look the same.
    public boolean isSetMetric() {
        return ((this.metric != null) && (!this.metric.isEmpty()));
    }

    // Drops the list. The next getMetric returns a fresh empty list, and a list a caller still
    // holds no longer belongs to this object.
    public void unsetMetric() {
        this.metric = null;
    }

    public GJaxbSpecificAnalysis getSpecificAnalysis() {
        return specificAnalysis;
    }

    public void setSpecificAnalysis(GJaxbSpecificAnalysis value) {
        this.specificAnalysis = value;
    }

    public boolean isSetSpecificAnalysis() {
        return (this.specificAnalysis != null);
    }
}
