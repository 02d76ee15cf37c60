package fr.belmerix.gind.campaign.manager.data.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="actuality" maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="actualityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="actualityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="objectiveThatTreatsActuality" maxOccurs="unbounded" minOccurs="0"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                           &lt;sequence&gt;
 *                             &lt;element name="actualityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="actualityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="correctiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="correctiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="correctiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *                           &lt;/sequence&gt;
 *                         &lt;/restriction&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="emergingOrIntrinsicPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="potentialityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="potentialityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="objectiveThatPreventsPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                           &lt;sequence&gt;
 *                             &lt;element name="preventiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="preventiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="preventiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *                           &lt;/sequence&gt;
 *                         &lt;/restriction&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                   &lt;element name="objectiveThatEnablesPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                           &lt;sequence&gt;
 *                             &lt;element name="enablingObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="enablingObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="enablingFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *                           &lt;/sequence&gt;
 *                         &lt;/restriction&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                   &lt;element name="objectiveThatTreatsActualityGeneratedByPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                           &lt;sequence&gt;
 *                             &lt;element name="actualityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="actualityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="correctiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="correctiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="correctiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *                           &lt;/sequence&gt;
 *                         &lt;/restriction&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="implementationPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="potentialityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="potentialityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="objectiveThatPreventsPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                           &lt;sequence&gt;
 *                             &lt;element name="preventiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="preventiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="preventiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *                           &lt;/sequence&gt;
 *                         &lt;/restriction&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                   &lt;element name="objectiveThatEnablesPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                           &lt;sequence&gt;
 *                             &lt;element name="enablingObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="enablingObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="enablingFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *                           &lt;/sequence&gt;
 *                         &lt;/restriction&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                   &lt;element name="objectiveThatTreatsActualityGeneratedByPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                           &lt;sequence&gt;
 *                             &lt;element name="actualityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="actualityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="correctiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="correctiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                             &lt;element name="correctiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *                           &lt;/sequence&gt;
 *                         &lt;/restriction&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"actuality", "emergingOrIntrinsicPotentiality", "implementationPotentiality"})
@XmlRootElement(name = "campaignConfiguration")
public class GJaxbCampaignConfiguration extends AbstractJaxbObject {

    // With field access, JAXB reads and writes this field directly, so unmarshalling fills it
    // without going through getActuality, and the lazy creation there only matters to Java
    // callers. The field has no wrapper annotation, so each entry is written as its own sibling
    // element named after the field, in list order. Renaming the field renames the XML element.
    // The name must also stay in step with propOrder above, or building the JAXB context fails.
    protected List<Actuality> actuality;
    // Entries use EmergingOrIntrinsicPotentiality's own member classes. ImplementationPotentiality
    // has member classes with the same simple names, but they are separate types, so an entry or a
    // nested objective built for one list cannot be added to the other.
    protected List<GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality> emergingOrIntrinsicPotentiality;
    // This list has the same content model as the previous one but is written as
    // "implementationPotentiality" elements. On input, the element name alone decides which list
    // an entry lands in, so moving data from one list to the other needs a field-by-field copy.
    protected List<GJaxbCampaignConfiguration.ImplementationPotentiality> implementationPotentiality;

    /**
     * Gets the value of the actuality property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actuality property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getActuality().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbCampaignConfiguration.Actuality }
     */
    public List<Actuality> getActuality() {
        // Null and empty both marshal to zero "actuality" elements, so creating the list here
        // never changes the XML output; it only spares callers a null check.
        if (actuality == null) {
            // There is no locking here. Two threads making the first call at once can each install
            // a list, and items added through the reference that loses are dropped. Share an
            // instance across threads only after this first call has happened.
            actuality = new ArrayList<Actuality>();
        }
        // Nothing checks entries for duplicate actualityId values. Whatever the list holds is
        // marshalled, in list order. The returned reference stays attached only until
        // unsetActuality clears the field.
        return this.actuality;
    }

    /**
     * Returns true if actuality is set.
     */
    public boolean isSetActuality() {
        // An empty list reports false, just as null does, so this cannot tell a list that was
        // fetched and left empty from one never touched. Calling getActuality alone never makes it
        // true.
        return ((this.actuality != null) && (!this.actuality.isEmpty()));
    }

    // Clears the property in one step. isSetActuality then returns false and no "actuality"
    // elements are written.
    public void unsetActuality() {
        // Lists handed out earlier keep their items but are detached from this object. Edits
        // through them no longer reach marshalled output, and the next getActuality call returns a
        // new empty list.
        this.actuality = null;
    }

    /**
     * Gets the value of the emergingOrIntrinsicPotentiality property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the emergingOrIntrinsicPotentiality property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmergingOrIntrinsicPotentiality().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality }
     */
    public List<GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality> getEmergingOrIntrinsicPotentiality() {
        // Same first-call creation as getActuality, with the same lack of locking between threads
        // sharing this instance.
        if (emergingOrIntrinsicPotentiality == null) {
            // Inside this outer class the simple name resolves to the nested
            // EmergingOrIntrinsicPotentiality member, the same type the field declares.
            emergingOrIntrinsicPotentiality = new ArrayList<EmergingOrIntrinsicPotentiality>();
        }
        // Entries are marshalled in list order as "emergingOrIntrinsicPotentiality" elements.
        // Their potentialityId values are not checked for uniqueness.
        return this.emergingOrIntrinsicPotentiality;
    }

    /**
     * Returns true if emergingOrIntrinsicPotentiality is set.
     */
    public boolean isSetEmergingOrIntrinsicPotentiality() {
        // Returns false for an empty list as well as for null, so fetching the list with the
        // getter does not by itself make this true.
        return ((this.emergingOrIntrinsicPotentiality != null)
                && (!this.emergingOrIntrinsicPotentiality.isEmpty()));
    }

    public void unsetEmergingOrIntrinsicPotentiality() {
        // References returned earlier are detached. Edits made through them after this call are
        // not marshalled, and the getter then starts a new empty list.
        this.emergingOrIntrinsicPotentiality = null;
    }

    /**
     * Gets the value of the implementationPotentiality property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the implementationPotentiality property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getImplementationPotentiality().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbCampaignConfiguration.ImplementationPotentiality }
     */
    public List<GJaxbCampaignConfiguration.ImplementationPotentiality> getImplementationPotentiality() {
        // Creation happens on first call only. An unmarshalled instance already holds the list
        // JAXB filled, so this branch is skipped for it when the document had at least one entry.
        if (implementationPotentiality == null) {
            // The element type here is ImplementationPotentiality, never
            // EmergingOrIntrinsicPotentiality, even though both have the same fields.
            implementationPotentiality = new ArrayList<ImplementationPotentiality>();
        }
        // Items are written as "implementationPotentiality" elements in list order. Duplicate
        // potentialityId values are kept as they are.
        return this.implementationPotentiality;
    }

    /**
     * Returns true if implementationPotentiality is set.
     */
    public boolean isSetImplementationPotentiality() {
        // An empty list reports false, the same as null. Adding at least one entry through the
        // getter is the only way to make this true from Java code.
        return ((this.implementationPotentiality != null)
                && (!this.implementationPotentiality.isEmpty()));
    }

    public void unsetImplementationPotentiality() {
        // After this call the getter hands out a fresh list. Any list obtained before it is no
        // longer read when marshalling.
        this.implementationPotentiality = null;
    }

    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="actualityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="actualityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="objectiveThatTreatsActuality" maxOccurs="unbounded" minOccurs="0"&gt;
     *           &lt;complexType&gt;
     *             &lt;complexContent&gt;
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *                 &lt;sequence&gt;
     *                   &lt;element name="actualityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="actualityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="correctiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="correctiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="correctiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
     *                 &lt;/sequence&gt;
     *               &lt;/restriction&gt;
     *             &lt;/complexContent&gt;
     *           &lt;/complexType&gt;
     *         &lt;/element&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"actualityId", "actualityName", "objectiveThatTreatsActuality"})
    public static class Actuality extends AbstractJaxbObject {

        // Actuality has no schema type name (name = "") and no root element annotation, so it is
        // marshalled only as an "actuality" child of a campaignConfiguration. Writing one on its
        // own needs a JAXBElement wrapper. Field access and propOrder fix the child order as
        // actualityId, actualityName, then the objectives. required = true marks the element as
        // mandatory in the mapping, but setActualityId does not reject null and stores whatever it
        // is given.
        @XmlElement(required = true)
        protected String actualityId;
        // Like actualityId, a null here is stored as given. There is no unset method for
        // single-valued properties, so setting null is the way to clear one, and
        // isSetActualityName then returns false.
        @XmlElement(required = true)
        protected String actualityName;
        // Each objective carries its own actualityId and actualityName. Nothing in this class
        // keeps them equal to this actuality's fields, so a caller that changes one must update
        // the other.
        protected List<GJaxbCampaignConfiguration.Actuality.ObjectiveThatTreatsActuality> objectiveThatTreatsActuality;

        /**
         * Gets the value of the actualityId property.
         */
        public String getActualityId() {
            return actualityId;
        }

        /**
         * Sets the value of the actualityId property.
         */
        public void setActualityId(String value) {
            // Accepts null and overwrites without checks; the new value is the one marshalled
            // next.
            this.actualityId = value;
        }

        /**
         * Returns true if actualityId is set.
         */
        public boolean isSetActualityId() {
            // Only null counts as unset; any non-null string returns true.
            return (this.actualityId != null);
        }

        /**
         * Gets the value of the actualityName property.
         */
        public String getActualityName() {
            return actualityName;
        }

        /**
         * Sets the value of the actualityName property.
         */
        public void setActualityName(String value) {
            this.actualityName = value;
        }

        /**
         * Returns true if actualityName is set.
         */
        public boolean isSetActualityName() {
            // Same null-only rule as isSetActualityId. The getter never substitutes a default, so
            // a false result here means the getter returns null.
            return (this.actualityName != null);
        }

        /**
         * Gets the value of the objectiveThatTreatsActuality property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the objectiveThatTreatsActuality property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getObjectiveThatTreatsActuality().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbCampaignConfiguration.Actuality.ObjectiveThatTreatsActuality }
         */
        public List<GJaxbCampaignConfiguration.Actuality.ObjectiveThatTreatsActuality> getObjectiveThatTreatsActuality() {
            // Created on first call. After unmarshalling, JAXB has already placed the parsed
            // objectives here when the document contained any.
            if (objectiveThatTreatsActuality == null) {
                // No locking: concurrent first calls on a shared Actuality can each install a
                // list, losing items added through the other reference.
                objectiveThatTreatsActuality = new ArrayList<ObjectiveThatTreatsActuality>();
            }
            // The list is marshalled in its current order as repeated
            // "objectiveThatTreatsActuality" elements under this actuality.
            return this.objectiveThatTreatsActuality;
        }

        /**
         * Returns true if objectiveThatTreatsActuality is set.
         */
        public boolean isSetObjectiveThatTreatsActuality() {
            // False for both null and empty. Fetching the list without adding anything leaves this
            // false.
            return ((this.objectiveThatTreatsActuality != null)
                    && (!this.objectiveThatTreatsActuality.isEmpty()));
        }

        public void unsetObjectiveThatTreatsActuality() {
            // Detaches any list handed out earlier. Later edits through it are not written, and
            // the getter starts over with an empty list.
            this.objectiveThatTreatsActuality = null;
        }

        /**
         * <p>Java class for anonymous complex type.
         * <p>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType&gt;
         *   &lt;complexContent&gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
         *       &lt;sequence&gt;
         *         &lt;element name="actualityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="actualityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="correctiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="correctiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="correctiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
         *       &lt;/sequence&gt;
         *     &lt;/restriction&gt;
         *   &lt;/complexContent&gt;
         * &lt;/complexType&gt;
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"actualityId", "actualityName",
                "correctiveObjectiveId", "correctiveObjectiveName", "correctiveFunctionsSelected"})
        public static class ObjectiveThatTreatsActuality extends AbstractJaxbObject {

            // ObjectiveThatTreatsActuality is an anonymous type written only as a child of an
            // Actuality, with its five children in propOrder order. Its two actuality fields
            // repeat the parent's and are stored independently of it. The class
            // ObjectiveThatTreatsActualityGeneratedByPotentiality has identical fields and element
            // names but is a different type, so instances cannot be moved between the two lists.
            @XmlElement(required = true)
            protected String actualityId;
            // required = true is not enforced here either: a null value survives the setter, and
            // isSetActualityName reports it as unset.
            @XmlElement(required = true)
            protected String actualityName;
            // Together with correctiveObjectiveName, this names the objective. Nothing checks that
            // the id matches any other entry in the configuration.
            @XmlElement(required = true)
            protected String correctiveObjectiveId;
            @XmlElement(required = true)
            protected String correctiveObjectiveName;
            // Each item is written as its own "correctiveFunctionsSelected" element of the named
            // type FunctionSelectedType. The list may stay null or empty, which matches minOccurs
            // 0.
            protected List<GJaxbFunctionSelectedType> correctiveFunctionsSelected;

            /**
             * Gets the value of the actualityId property.
             */
            public String getActualityId() {
                return actualityId;
            }

            /**
             * Sets the value of the actualityId property.
             */
            public void setActualityId(String value) {
                this.actualityId = value;
            }

            /**
             * Returns true if actualityId is set.
             */
            public boolean isSetActualityId() {
                // Only null counts as unset. This property has no unset method, so pass null to
                // the setter to clear it.
                return (this.actualityId != null);
            }

            /**
             * Gets the value of the actualityName property.
             */
            public String getActualityName() {
                return actualityName;
            }

            /**
             * Sets the value of the actualityName property.
             */
            public void setActualityName(String value) {
                this.actualityName = value;
            }

            /**
             * Returns true if actualityName is set.
             */
            public boolean isSetActualityName() {
                return (this.actualityName != null);
            }

            /**
             * Gets the value of the correctiveObjectiveId property.
             */
            public String getCorrectiveObjectiveId() {
                return correctiveObjectiveId;
            }

            /**
             * Sets the value of the correctiveObjectiveId property.
             */
            public void setCorrectiveObjectiveId(String value) {
                this.correctiveObjectiveId = value;
            }

            /**
             * Returns true if correctiveObjectiveId is set.
             */
            public boolean isSetCorrectiveObjectiveId() {
                // Returns true for any non-null id; the value itself is not examined.
                return (this.correctiveObjectiveId != null);
            }

            /**
             * Gets the value of the correctiveObjectiveName property.
             */
            public String getCorrectiveObjectiveName() {
                return correctiveObjectiveName;
            }

            /**
             * Sets the value of the correctiveObjectiveName property.
             */
            public void setCorrectiveObjectiveName(String value) {
                this.correctiveObjectiveName = value;
            }

            /**
             * Returns true if correctiveObjectiveName is set.
             */
            public boolean isSetCorrectiveObjectiveName() {
                return (this.correctiveObjectiveName != null);
            }

            /**
             * Gets the value of the correctiveFunctionsSelected property.
             * <p>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the correctiveFunctionsSelected property.
             * <p>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getCorrectiveFunctionsSelected().add(newItem);
             * </pre>
             * <p>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link GJaxbFunctionSelectedType }
             */
            public List<GJaxbFunctionSelectedType> getCorrectiveFunctionsSelected() {
                // Lazily created, as with the other list properties. During unmarshalling JAXB
                // fills the field directly, bypassing this method.
                if (correctiveFunctionsSelected == null) {
                    // There is no locking on this first assignment; coordinate first access when
                    // the instance is shared between threads.
                    correctiveFunctionsSelected = new ArrayList<GJaxbFunctionSelectedType>();
                }
                // Duplicate functions are kept as given and marshalled in list order.
                return this.correctiveFunctionsSelected;
            }

            /**
             * Returns true if correctiveFunctionsSelected is set.
             */
            public boolean isSetCorrectiveFunctionsSelected() {
                // False for an empty list as well as for null, so the two states are
                // indistinguishable through this method.
                return ((this.correctiveFunctionsSelected != null)
                        && (!this.correctiveFunctionsSelected.isEmpty()));
            }

            public void unsetCorrectiveFunctionsSelected() {
                // Lists obtained earlier are detached. The next getter call creates a new empty
                // list, and the old one is never marshalled again.
                this.correctiveFunctionsSelected = null;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="potentialityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="potentialityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="objectiveThatPreventsPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
     *           &lt;complexType&gt;
     *             &lt;complexContent&gt;
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *                 &lt;sequence&gt;
     *                   &lt;element name="preventiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="preventiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="preventiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
     *                 &lt;/sequence&gt;
     *               &lt;/restriction&gt;
     *             &lt;/complexContent&gt;
     *           &lt;/complexType&gt;
     *         &lt;/element&gt;
     *         &lt;element name="objectiveThatEnablesPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
     *           &lt;complexType&gt;
     *             &lt;complexContent&gt;
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *                 &lt;sequence&gt;
     *                   &lt;element name="enablingObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="enablingObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="enablingFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
     *                 &lt;/sequence&gt;
     *               &lt;/restriction&gt;
     *             &lt;/complexContent&gt;
     *           &lt;/complexType&gt;
     *         &lt;/element&gt;
     *         &lt;element name="objectiveThatTreatsActualityGeneratedByPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
     *           &lt;complexType&gt;
     *             &lt;complexContent&gt;
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *                 &lt;sequence&gt;
     *                   &lt;element name="actualityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="actualityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="correctiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="correctiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="correctiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
     *                 &lt;/sequence&gt;
     *               &lt;/restriction&gt;
     *             &lt;/complexContent&gt;
     *           &lt;/complexType&gt;
     *         &lt;/element&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"potentialityId", "potentialityName",
            "objectiveThatPreventsPotentiality", "objectiveThatEnablesPotentiality",
            "objectiveThatTreatsActualityGeneratedByPotentiality"})
    public static class EmergingOrIntrinsicPotentiality extends AbstractJaxbObject {

        // EmergingOrIntrinsicPotentiality is an anonymous type written only as an
        // "emergingOrIntrinsicPotentiality" child of a campaignConfiguration. Its member classes
        // have the same simple names and fields as those under ImplementationPotentiality but are
        // not interchangeable with them. propOrder fixes the child order: id, name, preventing
        // objectives, enabling objectives, then objectives that treat generated actualities.
        @XmlElement(required = true)
        protected String potentialityId;
        // Mandatory in the mapping, yet the setter stores null unchanged; no check happens before
        // marshalling.
        @XmlElement(required = true)
        protected String potentialityName;
        // propOrder writes preventing objectives first, then enabling ones, then the treating
        // ones, whatever order the member classes are declared in below.
        protected List<GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatPreventsPotentiality> objectiveThatPreventsPotentiality;
        // Holds this class's own ObjectiveThatEnablesPotentiality, not the
        // ImplementationPotentiality one with the same simple name.
        protected List<GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatEnablesPotentiality> objectiveThatEnablesPotentiality;
        // Each entry repeats an actualityId and actualityName of its own. Nothing here links them
        // to entries of the top-level actuality list.
        protected List<GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality> objectiveThatTreatsActualityGeneratedByPotentiality;

        /**
         * Gets the value of the potentialityId property.
         */
        public String getPotentialityId() {
            return potentialityId;
        }

        /**
         * Sets the value of the potentialityId property.
         */
        public void setPotentialityId(String value) {
            this.potentialityId = value;
        }

        /**
         * Returns true if potentialityId is set.
         */
        public boolean isSetPotentialityId() {
            // Only null counts as unset. Since single-valued properties have no unset method,
            // passing null to setPotentialityId is how this returns false.
            return (this.potentialityId != null);
        }

        /**
         * Gets the value of the potentialityName property.
         */
        public String getPotentialityName() {
            return potentialityName;
        }

        /**
         * Sets the value of the potentialityName property.
         */
        public void setPotentialityName(String value) {
            this.potentialityName = value;
        }

        /**
         * Returns true if potentialityName is set.
         */
        public boolean isSetPotentialityName() {
            // Same null-only rule; the stored name is returned unchanged by the getter.
            return (this.potentialityName != null);
        }

        /**
         * Gets the value of the objectiveThatPreventsPotentiality property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the objectiveThatPreventsPotentiality property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getObjectiveThatPreventsPotentiality().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatPreventsPotentiality }
         */
        public List<GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatPreventsPotentiality> getObjectiveThatPreventsPotentiality() {
            // Created on first call. After unmarshalling, the field already holds the parsed
            // entries when any were present.
            if (objectiveThatPreventsPotentiality == null) {
                // The simple name resolves to
                // EmergingOrIntrinsicPotentiality.ObjectiveThatPreventsPotentiality, the innermost
                // enclosing member with that name.
                objectiveThatPreventsPotentiality = new ArrayList<ObjectiveThatPreventsPotentiality>();
            }
            // The entries are written in list order as "objectiveThatPreventsPotentiality"
            // elements, before any enabling objectives.
            return this.objectiveThatPreventsPotentiality;
        }

        /**
         * Returns true if objectiveThatPreventsPotentiality is set.
         */
        public boolean isSetObjectiveThatPreventsPotentiality() {
            // An empty list reports false, exactly like null.
            return ((this.objectiveThatPreventsPotentiality != null)
                    && (!this.objectiveThatPreventsPotentiality.isEmpty()));
        }

        public void unsetObjectiveThatPreventsPotentiality() {
            // Earlier references are detached. The next getter call starts a new list, and the old
            // list's items are no longer marshalled.
            this.objectiveThatPreventsPotentiality = null;
        }

        /**
         * Gets the value of the objectiveThatEnablesPotentiality property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the objectiveThatEnablesPotentiality property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getObjectiveThatEnablesPotentiality().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatEnablesPotentiality }
         */
        public List<GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatEnablesPotentiality> getObjectiveThatEnablesPotentiality() {
            // Same lazy creation, with no locking between threads sharing the instance.
            if (objectiveThatEnablesPotentiality == null) {
                // Resolves to this class's own ObjectiveThatEnablesPotentiality member.
                objectiveThatEnablesPotentiality = new ArrayList<ObjectiveThatEnablesPotentiality>();
            }
            // Enabling objectives are marshalled after all preventing ones, because of propOrder,
            // not because of list or declaration order.
            return this.objectiveThatEnablesPotentiality;
        }

        /**
         * Returns true if objectiveThatEnablesPotentiality is set.
         */
        public boolean isSetObjectiveThatEnablesPotentiality() {
            // Returns false for null or empty, so fetching the list alone does not change the
            // result.
            return ((this.objectiveThatEnablesPotentiality != null)
                    && (!this.objectiveThatEnablesPotentiality.isEmpty()));
        }

        public void unsetObjectiveThatEnablesPotentiality() {
            // Clears the property. References handed out before are no longer attached to this
            // object.
            this.objectiveThatEnablesPotentiality = null;
        }

        /**
         * Gets the value of the objectiveThatTreatsActualityGeneratedByPotentiality property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the objectiveThatTreatsActualityGeneratedByPotentiality property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getObjectiveThatTreatsActualityGeneratedByPotentiality().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality }
         */
        public List<GJaxbCampaignConfiguration.EmergingOrIntrinsicPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality> getObjectiveThatTreatsActualityGeneratedByPotentiality() {
            // Created on demand. Unmarshalling sets the field directly and does not pass through
            // this method.
            if (objectiveThatTreatsActualityGeneratedByPotentiality == null) {
                // Resolves to EmergingOrIntrinsicPotentiality's own member type, which is separate
                // from the one under ImplementationPotentiality.
                objectiveThatTreatsActualityGeneratedByPotentiality = new ArrayList<ObjectiveThatTreatsActualityGeneratedByPotentiality>();
            }
            // These entries are written last among this potentiality's children, in list order.
            return this.objectiveThatTreatsActualityGeneratedByPotentiality;
        }

        /**
         * Returns true if objectiveThatTreatsActualityGeneratedByPotentiality is set.
         */
        public boolean isSetObjectiveThatTreatsActualityGeneratedByPotentiality() {
            // False for null and for an empty list alike.
            return ((this.objectiveThatTreatsActualityGeneratedByPotentiality != null)
                    && (!this.objectiveThatTreatsActualityGeneratedByPotentiality.isEmpty()));
        }

        public void unsetObjectiveThatTreatsActualityGeneratedByPotentiality() {
            // Detaches the current list; a later getter call returns a new empty one.
            this.objectiveThatTreatsActualityGeneratedByPotentiality = null;
        }

        /**
         * <p>Java class for anonymous complex type.
         * <p>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType&gt;
         *   &lt;complexContent&gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
         *       &lt;sequence&gt;
         *         &lt;element name="enablingObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="enablingObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="enablingFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
         *       &lt;/sequence&gt;
         *     &lt;/restriction&gt;
         *   &lt;/complexContent&gt;
         * &lt;/complexType&gt;
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"enablingObjectiveId", "enablingObjectiveName", "enablingFunctionsSelected"})
        public static class ObjectiveThatEnablesPotentiality extends AbstractJaxbObject {

            // ObjectiveThatEnablesPotentiality is declared ahead of
            // ObjectiveThatPreventsPotentiality, but the parent's propOrder, not declaration
            // order, puts preventing objectives first in the XML. Children are written as id,
            // name, then selected functions.
            @XmlElement(required = true)
            protected String enablingObjectiveId;
            // Mandatory in the mapping only; the setter does not refuse null.
            @XmlElement(required = true)
            protected String enablingObjectiveName;
            // Items are written as repeated "enablingFunctionsSelected" elements of type
            // FunctionSelectedType, shared with every other selected-functions list.
            protected List<GJaxbFunctionSelectedType> enablingFunctionsSelected;

            /**
             * Gets the value of the enablingObjectiveId property.
             */
            public String getEnablingObjectiveId() {
                return enablingObjectiveId;
            }

            /**
             * Sets the value of the enablingObjectiveId property.
             */
            public void setEnablingObjectiveId(String value) {
                this.enablingObjectiveId = value;
            }

            /**
             * Returns true if enablingObjectiveId is set.
             */
            public boolean isSetEnablingObjectiveId() {
                // Only null counts as unset; to clear the property, pass null to the setter.
                return (this.enablingObjectiveId != null);
            }

            /**
             * Gets the value of the enablingObjectiveName property.
             */
            public String getEnablingObjectiveName() {
                return enablingObjectiveName;
            }

            /**
             * Sets the value of the enablingObjectiveName property.
             */
            public void setEnablingObjectiveName(String value) {
                this.enablingObjectiveName = value;
            }

            /**
             * Returns true if enablingObjectiveName is set.
             */
            public boolean isSetEnablingObjectiveName() {
                return (this.enablingObjectiveName != null);
            }

            /**
             * Gets the value of the enablingFunctionsSelected property.
             * <p>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the enablingFunctionsSelected property.
             * <p>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getEnablingFunctionsSelected().add(newItem);
             * </pre>
             * <p>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link GJaxbFunctionSelectedType }
             */
            public List<GJaxbFunctionSelectedType> getEnablingFunctionsSelected() {
                // Lazily created on first call, without locking, like the other list getters.
                if (enablingFunctionsSelected == null) {
                    enablingFunctionsSelected = new ArrayList<GJaxbFunctionSelectedType>();
                }
                // Returns the live list; duplicate functions are kept and marshalled in list
                // order.
                return this.enablingFunctionsSelected;
            }

            /**
             * Returns true if enablingFunctionsSelected is set.
             */
            public boolean isSetEnablingFunctionsSelected() {
                // An empty list reports false, the same as an absent one.
                return ((this.enablingFunctionsSelected != null)
                        && (!this.enablingFunctionsSelected.isEmpty()));
            }

            public void unsetEnablingFunctionsSelected() {
                // Earlier references are detached. Edits through them are not marshalled after
                // this call.
                this.enablingFunctionsSelected = null;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * <p>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType&gt;
         *   &lt;complexContent&gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
         *       &lt;sequence&gt;
         *         &lt;element name="preventiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="preventiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="preventiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
         *       &lt;/sequence&gt;
         *     &lt;/restriction&gt;
         *   &lt;/complexContent&gt;
         * &lt;/complexType&gt;
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"preventiveObjectiveId", "preventiveObjectiveName",
                "preventiveFunctionsSelected"})
        public static class ObjectiveThatPreventsPotentiality extends AbstractJaxbObject {

            // ObjectiveThatPreventsPotentiality is an anonymous type whose entries are written
            // before any enabling objectives of the same potentiality. Children are written as id,
            // name, then selected functions. It is not interchangeable with
            // ImplementationPotentiality.ObjectiveThatPreventsPotentiality despite identical
            // fields.
            @XmlElement(required = true)
            protected String preventiveObjectiveId;
            // Nothing stops a null name from being stored here; isSetPreventiveObjectiveName then
            // returns false.
            @XmlElement(required = true)
            protected String preventiveObjectiveName;
            // Items are written as "preventiveFunctionsSelected" elements of the shared
            // FunctionSelectedType; the list may be null or empty.
            protected List<GJaxbFunctionSelectedType> preventiveFunctionsSelected;

            /**
             * Gets the value of the preventiveObjectiveId property.
             */
            public String getPreventiveObjectiveId() {
                return preventiveObjectiveId;
            }

            /**
             * Sets the value of the preventiveObjectiveId property.
             */
            public void setPreventiveObjectiveId(String value) {
                this.preventiveObjectiveId = value;
            }

            /**
             * Returns true if preventiveObjectiveId is set.
             */
            public boolean isSetPreventiveObjectiveId() {
                // Null is the only unset state; the setter is the way to clear it.
                return (this.preventiveObjectiveId != null);
            }

            /**
             * Gets the value of the preventiveObjectiveName property.
             */
            public String getPreventiveObjectiveName() {
                return preventiveObjectiveName;
            }

            /**
             * Sets the value of the preventiveObjectiveName property.
             */
            public void setPreventiveObjectiveName(String value) {
                this.preventiveObjectiveName = value;
            }

            /**
             * Returns true if preventiveObjectiveName is set.
             */
            public boolean isSetPreventiveObjectiveName() {
                return (this.preventiveObjectiveName != null);
            }

            /**
             * Gets the value of the preventiveFunctionsSelected property.
             * <p>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the preventiveFunctionsSelected property.
             * <p>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getPreventiveFunctionsSelected().add(newItem);
             * </pre>
             * <p>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link GJaxbFunctionSelectedType }
             */
            public List<GJaxbFunctionSelectedType> getPreventiveFunctionsSelected() {
                // Created on first call. An unmarshalled instance already holds whatever functions
                // the document listed.
                if (preventiveFunctionsSelected == null) {
                    preventiveFunctionsSelected = new ArrayList<GJaxbFunctionSelectedType>();
                }
                // List order is output order; duplicates are not removed.
                return this.preventiveFunctionsSelected;
            }

            /**
             * Returns true if preventiveFunctionsSelected is set.
             */
            public boolean isSetPreventiveFunctionsSelected() {
                // False for both null and empty.
                return ((this.preventiveFunctionsSelected != null)
                        && (!this.preventiveFunctionsSelected.isEmpty()));
            }

            public void unsetPreventiveFunctionsSelected() {
                // Detaches earlier references; the getter will start a new list.
                this.preventiveFunctionsSelected = null;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * <p>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType&gt;
         *   &lt;complexContent&gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
         *       &lt;sequence&gt;
         *         &lt;element name="actualityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="actualityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="correctiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="correctiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="correctiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
         *       &lt;/sequence&gt;
         *     &lt;/restriction&gt;
         *   &lt;/complexContent&gt;
         * &lt;/complexType&gt;
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"actualityId", "actualityName",
                "correctiveObjectiveId", "correctiveObjectiveName", "correctiveFunctionsSelected"})
        public static class ObjectiveThatTreatsActualityGeneratedByPotentiality extends AbstractJaxbObject {

            // ObjectiveThatTreatsActualityGeneratedByPotentiality has the same element names and
            // order as Actuality.ObjectiveThatTreatsActuality but is a separate class. Instances
            // cannot be moved between those lists without copying each field. Its actualityId is
            // not checked against the top-level actuality list.
            @XmlElement(required = true)
            protected String actualityId;
            @XmlElement(required = true)
            protected String actualityName;
            // Mandatory in the mapping; the setter still accepts null without complaint.
            @XmlElement(required = true)
            protected String correctiveObjectiveId;
            @XmlElement(required = true)
            protected String correctiveObjectiveName;
            // Items are written as "correctiveFunctionsSelected" elements, the same element name
            // used under Actuality's objectives.
            protected List<GJaxbFunctionSelectedType> correctiveFunctionsSelected;

            /**
             * Gets the value of the actualityId property.
             */
            public String getActualityId() {
                return actualityId;
            }

            /**
             * Sets the value of the actualityId property.
             */
            public void setActualityId(String value) {
                this.actualityId = value;
            }

            /**
             * Returns true if actualityId is set.
             */
            public boolean isSetActualityId() {
                // True for any non-null value; null is the only unset state.
                return (this.actualityId != null);
            }

            /**
             * Gets the value of the actualityName property.
             */
            public String getActualityName() {
                return actualityName;
            }

            /**
             * Sets the value of the actualityName property.
             */
            public void setActualityName(String value) {
                this.actualityName = value;
            }

            /**
             * Returns true if actualityName is set.
             */
            public boolean isSetActualityName() {
                return (this.actualityName != null);
            }

            /**
             * Gets the value of the correctiveObjectiveId property.
             */
            public String getCorrectiveObjectiveId() {
                return correctiveObjectiveId;
            }

            /**
             * Sets the value of the correctiveObjectiveId property.
             */
            public void setCorrectiveObjectiveId(String value) {
                this.correctiveObjectiveId = value;
            }

            /**
             * Returns true if correctiveObjectiveId is set.
             */
            public boolean isSetCorrectiveObjectiveId() {
                return (this.correctiveObjectiveId != null);
            }

            /**
             * Gets the value of the correctiveObjectiveName property.
             */
            public String getCorrectiveObjectiveName() {
                return correctiveObjectiveName;
            }

            /**
             * Sets the value of the correctiveObjectiveName property.
             */
            public void setCorrectiveObjectiveName(String value) {
                this.correctiveObjectiveName = value;
            }

            /**
             * Returns true if correctiveObjectiveName is set.
             */
            public boolean isSetCorrectiveObjectiveName() {
                return (this.correctiveObjectiveName != null);
            }

            /**
             * Gets the value of the correctiveFunctionsSelected property.
             * <p>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the correctiveFunctionsSelected property.
             * <p>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getCorrectiveFunctionsSelected().add(newItem);
             * </pre>
             * <p>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link GJaxbFunctionSelectedType }
             */
            public List<GJaxbFunctionSelectedType> getCorrectiveFunctionsSelected() {
                // Lazily created without locking, like every list getter here.
                if (correctiveFunctionsSelected == null) {
                    correctiveFunctionsSelected = new ArrayList<GJaxbFunctionSelectedType>();
                }
                // Live reference; entries are marshalled in list order with duplicates kept.
                return this.correctiveFunctionsSelected;
            }

            /**
             * Returns true if correctiveFunctionsSelected is set.
             */
            public boolean isSetCorrectiveFunctionsSelected() {
                // Cannot distinguish an empty list from an absent one.
                return ((this.correctiveFunctionsSelected != null)
                        && (!this.correctiveFunctionsSelected.isEmpty()));
            }

            public void unsetCorrectiveFunctionsSelected() {
                // Earlier references stop being marshalled; the next getter call creates a new
                // list.
                this.correctiveFunctionsSelected = null;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="potentialityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="potentialityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="objectiveThatPreventsPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
     *           &lt;complexType&gt;
     *             &lt;complexContent&gt;
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *                 &lt;sequence&gt;
     *                   &lt;element name="preventiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="preventiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="preventiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
     *                 &lt;/sequence&gt;
     *               &lt;/restriction&gt;
     *             &lt;/complexContent&gt;
     *           &lt;/complexType&gt;
     *         &lt;/element&gt;
     *         &lt;element name="objectiveThatEnablesPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
     *           &lt;complexType&gt;
     *             &lt;complexContent&gt;
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *                 &lt;sequence&gt;
     *                   &lt;element name="enablingObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="enablingObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="enablingFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
     *                 &lt;/sequence&gt;
     *               &lt;/restriction&gt;
     *             &lt;/complexContent&gt;
     *           &lt;/complexType&gt;
     *         &lt;/element&gt;
     *         &lt;element name="objectiveThatTreatsActualityGeneratedByPotentiality" maxOccurs="unbounded" minOccurs="0"&gt;
     *           &lt;complexType&gt;
     *             &lt;complexContent&gt;
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *                 &lt;sequence&gt;
     *                   &lt;element name="actualityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="actualityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="correctiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="correctiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *                   &lt;element name="correctiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
     *                 &lt;/sequence&gt;
     *               &lt;/restriction&gt;
     *             &lt;/complexContent&gt;
     *           &lt;/complexType&gt;
     *         &lt;/element&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"potentialityId", "potentialityName",
            "objectiveThatPreventsPotentiality", "objectiveThatEnablesPotentiality",
            "objectiveThatTreatsActualityGeneratedByPotentiality"})
    public static class ImplementationPotentiality extends AbstractJaxbObject {

        // ImplementationPotentiality has the same content model as EmergingOrIntrinsicPotentiality
        // but separate member classes. Inside this class, simple names such as
        // ObjectiveThatPreventsPotentiality resolve to its own members. Written only as an
        // "implementationPotentiality" child of a campaignConfiguration, with children in
        // propOrder order.
        @XmlElement(required = true)
        protected String potentialityId;
        // Stored as given, null included; required = true is not checked by the setter.
        @XmlElement(required = true)
        protected String potentialityName;
        // Holds ImplementationPotentiality.ObjectiveThatPreventsPotentiality only; entries built
        // for the other potentiality type do not fit.
        protected List<GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatPreventsPotentiality> objectiveThatPreventsPotentiality;
        // Written after all preventing objectives, per propOrder.
        protected List<GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatEnablesPotentiality> objectiveThatEnablesPotentiality;
        // Each entry carries its own actualityId and actualityName, unlinked to the top-level
        // actuality list.
        protected List<GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality> objectiveThatTreatsActualityGeneratedByPotentiality;

        /**
         * Gets the value of the potentialityId property.
         */
        public String getPotentialityId() {
            return potentialityId;
        }

        /**
         * Sets the value of the potentialityId property.
         */
        public void setPotentialityId(String value) {
            this.potentialityId = value;
        }

        /**
         * Returns true if potentialityId is set.
         */
        public boolean isSetPotentialityId() {
            // Only null counts as unset; clear the property by passing null to the setter.
            return (this.potentialityId != null);
        }

        /**
         * Gets the value of the potentialityName property.
         */
        public String getPotentialityName() {
            return potentialityName;
        }

        /**
         * Sets the value of the potentialityName property.
         */
        public void setPotentialityName(String value) {
            this.potentialityName = value;
        }

        /**
         * Returns true if potentialityName is set.
         */
        public boolean isSetPotentialityName() {
            return (this.potentialityName != null);
        }

        /**
         * Gets the value of the objectiveThatPreventsPotentiality property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the objectiveThatPreventsPotentiality property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getObjectiveThatPreventsPotentiality().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatPreventsPotentiality }
         */
        public List<GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatPreventsPotentiality> getObjectiveThatPreventsPotentiality() {
            // Created on first call. Unmarshalling fills the field directly when the document has
            // entries.
            if (objectiveThatPreventsPotentiality == null) {
                // The simple name resolves to this class's own member type, because the innermost
                // enclosing class's member wins.
                objectiveThatPreventsPotentiality = new ArrayList<ObjectiveThatPreventsPotentiality>();
            }
            // Entries are written in list order as "objectiveThatPreventsPotentiality" elements,
            // first among the three lists.
            return this.objectiveThatPreventsPotentiality;
        }

        /**
         * Returns true if objectiveThatPreventsPotentiality is set.
         */
        public boolean isSetObjectiveThatPreventsPotentiality() {
            // False for null and empty alike.
            return ((this.objectiveThatPreventsPotentiality != null)
                    && (!this.objectiveThatPreventsPotentiality.isEmpty()));
        }

        public void unsetObjectiveThatPreventsPotentiality() {
            // Detaches earlier references; the getter then starts a new list.
            this.objectiveThatPreventsPotentiality = null;
        }

        /**
         * Gets the value of the objectiveThatEnablesPotentiality property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the objectiveThatEnablesPotentiality property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getObjectiveThatEnablesPotentiality().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatEnablesPotentiality }
         */
        public List<GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatEnablesPotentiality> getObjectiveThatEnablesPotentiality() {
            // Lazily created with no locking, as elsewhere.
            if (objectiveThatEnablesPotentiality == null) {
                // Resolves to ImplementationPotentiality.ObjectiveThatEnablesPotentiality.
                objectiveThatEnablesPotentiality = new ArrayList<ObjectiveThatEnablesPotentiality>();
            }
            return this.objectiveThatEnablesPotentiality;
        }

        /**
         * Returns true if objectiveThatEnablesPotentiality is set.
         */
        public boolean isSetObjectiveThatEnablesPotentiality() {
            // An empty list reports false.
            return ((this.objectiveThatEnablesPotentiality != null)
                    && (!this.objectiveThatEnablesPotentiality.isEmpty()));
        }

        public void unsetObjectiveThatEnablesPotentiality() {
            // Earlier references are no longer marshalled after this call.
            this.objectiveThatEnablesPotentiality = null;
        }

        /**
         * Gets the value of the objectiveThatTreatsActualityGeneratedByPotentiality property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the objectiveThatTreatsActualityGeneratedByPotentiality property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getObjectiveThatTreatsActualityGeneratedByPotentiality().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality }
         */
        public List<GJaxbCampaignConfiguration.ImplementationPotentiality.ObjectiveThatTreatsActualityGeneratedByPotentiality> getObjectiveThatTreatsActualityGeneratedByPotentiality() {
            // Created on demand; unmarshalling bypasses this method.
            if (objectiveThatTreatsActualityGeneratedByPotentiality == null) {
                // Resolves to ImplementationPotentiality's own member type, separate from the
                // EmergingOrIntrinsicPotentiality one.
                objectiveThatTreatsActualityGeneratedByPotentiality = new ArrayList<ObjectiveThatTreatsActualityGeneratedByPotentiality>();
            }
            return this.objectiveThatTreatsActualityGeneratedByPotentiality;
        }

        /**
         * Returns true if objectiveThatTreatsActualityGeneratedByPotentiality is set.
         */
        public boolean isSetObjectiveThatTreatsActualityGeneratedByPotentiality() {
            // False for both null and an empty list.
            return ((this.objectiveThatTreatsActualityGeneratedByPotentiality != null)
                    && (!this.objectiveThatTreatsActualityGeneratedByPotentiality.isEmpty()));
        }

        public void unsetObjectiveThatTreatsActualityGeneratedByPotentiality() {
            // Detaches the current list; the next getter call returns a new empty one.
            this.objectiveThatTreatsActualityGeneratedByPotentiality = null;
        }

        /**
         * <p>Java class for anonymous complex type.
         * <p>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType&gt;
         *   &lt;complexContent&gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
         *       &lt;sequence&gt;
         *         &lt;element name="enablingObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="enablingObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="enablingFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
         *       &lt;/sequence&gt;
         *     &lt;/restriction&gt;
         *   &lt;/complexContent&gt;
         * &lt;/complexType&gt;
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"enablingObjectiveId", "enablingObjectiveName", "enablingFunctionsSelected"})
        public static class ObjectiveThatEnablesPotentiality extends AbstractJaxbObject {

            // This is the enabling objective under ImplementationPotentiality; it is distinct from
            // the same-named class under EmergingOrIntrinsicPotentiality. Children are written as
            // id, name, then selected functions.
            @XmlElement(required = true)
            protected String enablingObjectiveId;
            @XmlElement(required = true)
            protected String enablingObjectiveName;
            // Items are written as "enablingFunctionsSelected" elements of the shared
            // FunctionSelectedType.
            protected List<GJaxbFunctionSelectedType> enablingFunctionsSelected;

            /**
             * Gets the value of the enablingObjectiveId property.
             */
            public String getEnablingObjectiveId() {
                return enablingObjectiveId;
            }

            /**
             * Sets the value of the enablingObjectiveId property.
             */
            public void setEnablingObjectiveId(String value) {
                this.enablingObjectiveId = value;
            }

            /**
             * Returns true if enablingObjectiveId is set.
             */
            public boolean isSetEnablingObjectiveId() {
                return (this.enablingObjectiveId != null);
            }

            /**
             * Gets the value of the enablingObjectiveName property.
             */
            public String getEnablingObjectiveName() {
                return enablingObjectiveName;
            }

            /**
             * Sets the value of the enablingObjectiveName property.
             */
            public void setEnablingObjectiveName(String value) {
                this.enablingObjectiveName = value;
            }

            /**
             * Returns true if enablingObjectiveName is set.
             */
            public boolean isSetEnablingObjectiveName() {
                return (this.enablingObjectiveName != null);
            }

            /**
             * Gets the value of the enablingFunctionsSelected property.
             * <p>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the enablingFunctionsSelected property.
             * <p>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getEnablingFunctionsSelected().add(newItem);
             * </pre>
             * <p>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link GJaxbFunctionSelectedType }
             */
            public List<GJaxbFunctionSelectedType> getEnablingFunctionsSelected() {
                // Lazily created without locking; the list is marshalled in its current order.
                if (enablingFunctionsSelected == null) {
                    enablingFunctionsSelected = new ArrayList<GJaxbFunctionSelectedType>();
                }
                return this.enablingFunctionsSelected;
            }

            /**
             * Returns true if enablingFunctionsSelected is set.
             */
            public boolean isSetEnablingFunctionsSelected() {
                // An empty list reports false, the same as null.
                return ((this.enablingFunctionsSelected != null)
                        && (!this.enablingFunctionsSelected.isEmpty()));
            }

            public void unsetEnablingFunctionsSelected() {
                // Earlier references are detached from this object.
                this.enablingFunctionsSelected = null;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * <p>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType&gt;
         *   &lt;complexContent&gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
         *       &lt;sequence&gt;
         *         &lt;element name="preventiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="preventiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="preventiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
         *       &lt;/sequence&gt;
         *     &lt;/restriction&gt;
         *   &lt;/complexContent&gt;
         * &lt;/complexType&gt;
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"preventiveObjectiveId", "preventiveObjectiveName",
                "preventiveFunctionsSelected"})
        public static class ObjectiveThatPreventsPotentiality extends AbstractJaxbObject {

            // This is the preventing objective under ImplementationPotentiality. It is written
            // before enabling objectives of the same potentiality and is not interchangeable with
            // the other potentiality type's class.
            @XmlElement(required = true)
            protected String preventiveObjectiveId;
            @XmlElement(required = true)
            protected String preventiveObjectiveName;
            // Items are written as "preventiveFunctionsSelected" elements; the list may stay null
            // or empty.
            protected List<GJaxbFunctionSelectedType> preventiveFunctionsSelected;

            /**
             * Gets the value of the preventiveObjectiveId property.
             */
            public String getPreventiveObjectiveId() {
                return preventiveObjectiveId;
            }

            /**
             * Sets the value of the preventiveObjectiveId property.
             */
            public void setPreventiveObjectiveId(String value) {
                this.preventiveObjectiveId = value;
            }

            /**
             * Returns true if preventiveObjectiveId is set.
             */
            public boolean isSetPreventiveObjectiveId() {
                return (this.preventiveObjectiveId != null);
            }

            /**
             * Gets the value of the preventiveObjectiveName property.
             */
            public String getPreventiveObjectiveName() {
                return preventiveObjectiveName;
            }

            /**
             * Sets the value of the preventiveObjectiveName property.
             */
            public void setPreventiveObjectiveName(String value) {
                this.preventiveObjectiveName = value;
            }

            /**
             * Returns true if preventiveObjectiveName is set.
             */
            public boolean isSetPreventiveObjectiveName() {
                return (this.preventiveObjectiveName != null);
            }

            /**
             * Gets the value of the preventiveFunctionsSelected property.
             * <p>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the preventiveFunctionsSelected property.
             * <p>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getPreventiveFunctionsSelected().add(newItem);
             * </pre>
             * <p>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link GJaxbFunctionSelectedType }
             */
            public List<GJaxbFunctionSelectedType> getPreventiveFunctionsSelected() {
                // Created on first call, with no locking between threads.
                if (preventiveFunctionsSelected == null) {
                    preventiveFunctionsSelected = new ArrayList<GJaxbFunctionSelectedType>();
                }
                return this.preventiveFunctionsSelected;
            }

            /**
             * Returns true if preventiveFunctionsSelected is set.
             */
            public boolean isSetPreventiveFunctionsSelected() {
                // Cannot tell an empty list from an absent one.
                return ((this.preventiveFunctionsSelected != null)
                        && (!this.preventiveFunctionsSelected.isEmpty()));
            }

            public void unsetPreventiveFunctionsSelected() {
                // Detaches earlier references; the getter starts a new list.
                this.preventiveFunctionsSelected = null;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * <p>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType&gt;
         *   &lt;complexContent&gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
         *       &lt;sequence&gt;
         *         &lt;element name="actualityId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="actualityName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="correctiveObjectiveId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="correctiveObjectiveName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="correctiveFunctionsSelected" type="FunctionSelectedType" maxOccurs="unbounded" minOccurs="0"/&gt;
         *       &lt;/sequence&gt;
         *     &lt;/restriction&gt;
         *   &lt;/complexContent&gt;
         * &lt;/complexType&gt;
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"actualityId", "actualityName",
                "correctiveObjectiveId", "correctiveObjectiveName", "correctiveFunctionsSelected"})
        public static class ObjectiveThatTreatsActualityGeneratedByPotentiality extends AbstractJaxbObject {

            // Same element names and order as the other two treating-objective classes, but a
            // distinct type. Its actualityId is not checked against the top-level actuality list.
            @XmlElement(required = true)
            protected String actualityId;
            @XmlElement(required = true)
            protected String actualityName;
            @XmlElement(required = true)
            protected String correctiveObjectiveId;
            @XmlElement(required = true)
            protected String correctiveObjectiveName;
            // Items are written as "correctiveFunctionsSelected" elements of FunctionSelectedType.
            protected List<GJaxbFunctionSelectedType> correctiveFunctionsSelected;

            /**
             * Gets the value of the actualityId property.
             */
            public String getActualityId() {
                return actualityId;
            }

            /**
             * Sets the value of the actualityId property.
             */
            public void setActualityId(String value) {
                this.actualityId = value;
            }

            /**
             * Returns true if actualityId is set.
             */
            public boolean isSetActualityId() {
                return (this.actualityId != null);
            }

            /**
             * Gets the value of the actualityName property.
             */
            public String getActualityName() {
                return actualityName;
            }

            /**
             * Sets the value of the actualityName property.
             */
            public void setActualityName(String value) {
                this.actualityName = value;
            }

            /**
             * Returns true if actualityName is set.
             */
            public boolean isSetActualityName() {
                return (this.actualityName != null);
            }

            /**
             * Gets the value of the correctiveObjectiveId property.
             */
            public String getCorrectiveObjectiveId() {
                return correctiveObjectiveId;
            }

            /**
             * Sets the value of the correctiveObjectiveId property.
             */
            public void setCorrectiveObjectiveId(String value) {
                this.correctiveObjectiveId = value;
            }

            /**
             * Returns true if correctiveObjectiveId is set.
             */
            public boolean isSetCorrectiveObjectiveId() {
                return (this.correctiveObjectiveId != null);
            }

            /**
             * Gets the value of the correctiveObjectiveName property.
             */
            public String getCorrectiveObjectiveName() {
                return correctiveObjectiveName;
            }

            /**
             * Sets the value of the correctiveObjectiveName property.
             */
            public void setCorrectiveObjectiveName(String value) {
                this.correctiveObjectiveName = value;
            }

            /**
             * Returns true if correctiveObjectiveName is set.
             */
            public boolean isSetCorrectiveObjectiveName() {
                return (this.correctiveObjectiveName != null);
            }

            /**
             * Gets the value of the correctiveFunctionsSelected property.
             * <p>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the correctiveFunctionsSelected property.
             * <p>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getCorrectiveFunctionsSelected().add(newItem);
             * </pre>
             * <p>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link GJaxbFunctionSelectedType }
             */
            public List<GJaxbFunctionSelectedType> getCorrectiveFunctionsSelected() {
                // Lazily created without locking; unmarshalling fills the field directly.
                if (correctiveFunctionsSelected == null) {
                    correctiveFunctionsSelected = new ArrayList<GJaxbFunctionSelectedType>();
                }
                return this.correctiveFunctionsSelected;
            }

            /**
             * Returns true if correctiveFunctionsSelected is set.
             */
            public boolean isSetCorrectiveFunctionsSelected() {
                // False for null and empty alike.
                return ((this.correctiveFunctionsSelected != null)
                        && (!this.correctiveFunctionsSelected.isEmpty()));
            }

            public void unsetCorrectiveFunctionsSelected() {
                // Earlier references stop being marshalled; the next getter call creates a new
                // list.
                this.correctiveFunctionsSelected = null;
            }

        }

    }

}
