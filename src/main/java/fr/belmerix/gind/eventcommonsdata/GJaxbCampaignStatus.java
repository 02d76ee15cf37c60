/*
 * JAXB element for a campaign's state: a required id and status, and an optional nested block of
 * times and scenario counts. It uses field access, so fields map to XML in the propOrder listed,
 * not through the accessors. Every field is an object type. Each isSet method is therefore a plain
 * null test, and an absent element reads back as null rather than zero.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The status of a campaign, as the campaign manager publishes it, with its first figures.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "status", "firstInformation"})
@XmlRootElement(name = "campaignStatus")
public class GJaxbCampaignStatus extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String id;
    // Holds one of the five GJaxbCampaignStatusType values, whose fromValue rejects any other text
    // when reading.
    @XmlElement(required = true)
    protected GJaxbCampaignStatusType status;
    // Optional; null when the element is absent.
    protected FirstInformation firstInformation;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
    }

    public GJaxbCampaignStatusType getStatus() {
        return status;
    }

    public void setStatus(GJaxbCampaignStatusType value) {
        this.status = value;
    }

    public boolean isSetStatus() {
        return (this.status != null);
    }

    public FirstInformation getFirstInformation() {
        return firstInformation;
    }

    public void setFirstInformation(FirstInformation value) {
        this.firstInformation = value;
    }

    public boolean isSetFirstInformation() {
        return (this.firstInformation != null);
    }

    // Has no XmlRootElement, so it is marshalled only inside a campaignStatus, never as a document
    // of its own.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"startedAt", "endedAt", "numberOfScenario", "numberOfScenarioAchieved", "numberOfSuccessfulScenario", "numberOfFailureScenario"})
    public static class FirstInformation extends AbstractJaxbObject {

        // Mapped to xsd:dateTime, as is endedAt below.
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar startedAt;
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar endedAt;
        // The four counts are Integer, not int, so a missing count stays null and differs from 0.
        // Nothing here ties achieved, successful and failed counts to the total or to each other.
        protected Integer numberOfScenario;
        protected Integer numberOfScenarioAchieved;
        protected Integer numberOfSuccessfulScenario;
        protected Integer numberOfFailureScenario;

        public XMLGregorianCalendar getStartedAt() {
            return startedAt;
        }

        public void setStartedAt(XMLGregorianCalendar value) {
            this.startedAt = value;
        }

        public boolean isSetStartedAt() {
            return (this.startedAt != null);
        }

        public XMLGregorianCalendar getEndedAt() {
            return endedAt;
        }

        public void setEndedAt(XMLGregorianCalendar value) {
            this.endedAt = value;
        }

        public boolean isSetEndedAt() {
            return (this.endedAt != null);
        }

        public Integer getNumberOfScenario() {
            return numberOfScenario;
        }

        public void setNumberOfScenario(Integer value) {
            this.numberOfScenario = value;
        }

        public boolean isSetNumberOfScenario() {
            return (this.numberOfScenario != null);
        }

        public Integer getNumberOfScenarioAchieved() {
            return numberOfScenarioAchieved;
        }

        public void setNumberOfScenarioAchieved(Integer value) {
            this.numberOfScenarioAchieved = value;
        }

        public boolean isSetNumberOfScenarioAchieved() {
            return (this.numberOfScenarioAchieved != null);
        }

        public Integer getNumberOfSuccessfulScenario() {
            return numberOfSuccessfulScenario;
        }

        public void setNumberOfSuccessfulScenario(Integer value) {
            this.numberOfSuccessfulScenario = value;
        }

        public boolean isSetNumberOfSuccessfulScenario() {
            return (this.numberOfSuccessfulScenario != null);
        }

        public Integer getNumberOfFailureScenario() {
            return numberOfFailureScenario;
        }

        public void setNumberOfFailureScenario(Integer value) {
            this.numberOfFailureScenario = value;
        }

        public boolean isSetNumberOfFailureScenario() {
            return (this.numberOfFailureScenario != null);
        }
    }
}
