/*
 * Maps a campaign record to and from the XML element campaign through JAXB, and gives it value
 * behaviour (text rendering, equality, hashing and copying) by handing every field to a strategy
 * object from the jaxb2-basics library. The outer class holds identifiers, user and project
 * references, three xs:dateTime stamps, a Long, a status, four scenario counters and references to
 * an experimental plan, a statistic and a nested deployment tree. That tree runs campaign, then
 * ProcessesToDeploy, then a list of AnotherProcess, then a list of ProcessVariant, then one
 * GJaxbProcessToDeploy. Each level repeats the same append, equals, hashCode and copyTo pattern
 * and passes its children to the same strategy instead of reaching into them itself. With field
 * access, JAXB reads and writes the fields directly and bypasses the accessors. The order of
 * fields in propOrder is also the order used for rendering, comparing, hashing and copying.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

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
 * <p>Java class for anonymous complex type, bound to the root element "campaign".
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "name", "userId", "userName", "projectId", "createdAt", "startedAt", "endedAt", "time", "experimentalPlan", "status", "numberOfScenario", "numberOfScenarioAchieved",
        "numberOfSuccessfulScenario", "numberOfFailureScenario", "processesToDeploy", "statistic" })
@XmlRootElement(name = "campaign")
public class GJaxbCampaign extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

    // Marked as the XML ID of the campaign, so other elements can refer to it by this value
    // through IDREF, and XML Schema requires it to be unique within one document. The
    // collapsed-string adapter trims the text while unmarshalling and reduces inner whitespace
    // runs to single spaces, so ' a  b ' is read as 'a b'.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Required only in the schema sense: the setter accepts null and nothing in this class checks
    // that the value is present before marshalling or comparing.
    @XmlElement(required = true)
    protected String name;
    // userId and userName are stored separately, and no code here keeps the two in agreement.
    @XmlElement(required = true)
    protected String userId;
    @XmlElement(required = true)
    protected String userName;
    // Carries no required flag, so a campaign may leave the project unset, and isSetProjectId then
    // reports false.
    protected String projectId;
    // Bound as xs:dateTime. The calendar object is kept as given, with no timezone normalization
    // in this class before it is compared, hashed or copied.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar createdAt;
    // The setters impose no order between createdAt, startedAt and endedAt, so an end earlier than
    // a start is stored as is.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startedAt;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endedAt;
    // Boxed so that an absent value (null) stays distinct from zero. This class does not fix its
    // unit.
    protected Long time;
    // Held by reference: setExperimentalPlan stores the object it is given, so later changes to
    // that object show through this campaign.
    @XmlElement(required = true)
    protected GJaxbExperimentalPlan experimentalPlan;
    // Written as xs:string text in the XML.
    @XmlSchemaType(name = "string")
    protected GJaxbStatusType status;
    // The four counters are independent and nullable. Nothing keeps successful plus failure within
    // the achieved count, or the achieved count within numberOfScenario.
    protected Integer numberOfScenario;
    protected Integer numberOfScenarioAchieved;
    protected Integer numberOfSuccessfulScenario;
    protected Integer numberOfFailureScenario;
    // Entry point of the nested deployment tree built from the static classes below. Its lists are
    // created lazily, so an empty ProcessesToDeploy has no child entries.
    @XmlElement(required = true)
    protected ProcessesToDeploy processesToDeploy;
    // Like experimentalPlan, this is stored by reference and compared, hashed and copied only
    // through the strategies.
    @XmlElement(required = true)
    protected GJaxbStatistic statistic;

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        // Stores the reference unchanged. Whitespace collapsing and ID uniqueness apply only while
        // unmarshalling, not here.
        this.id = value;
    }

    /**
     * Returns true if id is set.
     * 
     */
    public boolean isSetId() {
        // Any non-null value counts as set. The render, equals, hash and copy methods pass this
        // flag to their strategy together with the value.
        return (this.id!= null);

    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns true if name is set.
     * 
     */
    public boolean isSetName() {
        return (this.name!= null);

    }

    /**
     * Gets the value of the userId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUserId(String value) {
        this.userId = value;
    }

    /**
     * Returns true if userId is set.
     * 
     */
    public boolean isSetUserId() {
        return (this.userId!= null);

    }

    /**
     * Gets the value of the userName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the value of the userName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUserName(String value) {
        this.userName = value;
    }

    /**
     * Returns true if userName is set.
     * 
     */
    public boolean isSetUserName() {
        return (this.userName!= null);

    }

    /**
     * Gets the value of the projectId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * Sets the value of the projectId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setProjectId(String value) {
        this.projectId = value;
    }

    /**
     * Returns true if projectId is set.
     * 
     */
    public boolean isSetProjectId() {
        return (this.projectId!= null);

    }

    /**
     * Gets the value of the createdAt property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getCreatedAt() {
        return createdAt;
    }

    /**
     * Sets the value of the createdAt property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setCreatedAt(XMLGregorianCalendar value) {
        this.createdAt = value;
    }

    /**
     * Returns true if createdAt is set.
     * 
     */
    public boolean isSetCreatedAt() {
        return (this.createdAt!= null);

    }

    /**
     * Gets the value of the startedAt property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getStartedAt() {
        return startedAt;
    }

    /**
     * Sets the value of the startedAt property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setStartedAt(XMLGregorianCalendar value) {
        this.startedAt = value;
    }

    /**
     * Returns true if startedAt is set.
     * 
     */
    public boolean isSetStartedAt() {
        return (this.startedAt!= null);

    }

    /**
     * Gets the value of the endedAt property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getEndedAt() {
        return endedAt;
    }

    /**
     * Sets the value of the endedAt property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setEndedAt(XMLGregorianCalendar value) {
        this.endedAt = value;
    }

    /**
     * Returns true if endedAt is set.
     * 
     */
    public boolean isSetEndedAt() {
        return (this.endedAt!= null);

    }

    /**
     * Gets the value of the time property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getTime() {
        return time;
    }

    /**
     * Sets the value of the time property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setTime(Long value) {
        // Passing null clears the value, which makes isSetTime false, so marshalling leaves out
        // the optional element.
        this.time = value;
    }

    /**
     * Returns true if time is set.
     * 
     */
    public boolean isSetTime() {
        return (this.time!= null);

    }

    /**
     * Gets the value of the experimentalPlan property.
     * 
     * @return possible object is {@link GJaxbExperimentalPlan }
     * 
     */
    public GJaxbExperimentalPlan getExperimentalPlan() {
        return experimentalPlan;
    }

    /**
     * Sets the value of the experimentalPlan property.
     * 
     * @param value
     *            allowed object is {@link GJaxbExperimentalPlan }
     * 
     */
    public void setExperimentalPlan(GJaxbExperimentalPlan value) {
        this.experimentalPlan = value;
    }

    /**
     * Returns true if experimentalPlan is set.
     * 
     */
    public boolean isSetExperimentalPlan() {
        return (this.experimentalPlan!= null);

    }

    /**
     * Gets the value of the status property.
     * 
     * @return possible object is {@link GJaxbStatusType }
     * 
     */
    public GJaxbStatusType getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *            allowed object is {@link GJaxbStatusType }
     * 
     */
    public void setStatus(GJaxbStatusType value) {
        this.status = value;
    }

    /**
     * Returns true if status is set.
     * 
     */
    public boolean isSetStatus() {
        return (this.status!= null);

    }

    /**
     * Gets the value of the numberOfScenario property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getNumberOfScenario() {
        return numberOfScenario;
    }

    /**
     * Sets the value of the numberOfScenario property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setNumberOfScenario(Integer value) {
        // No range check, so zero or negative counts are stored as given.
        this.numberOfScenario = value;
    }

    /**
     * Returns true if numberOfScenario is set.
     * 
     */
    public boolean isSetNumberOfScenario() {
        return (this.numberOfScenario!= null);

    }

    /**
     * Gets the value of the numberOfScenarioAchieved property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getNumberOfScenarioAchieved() {
        return numberOfScenarioAchieved;
    }

    /**
     * Sets the value of the numberOfScenarioAchieved property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setNumberOfScenarioAchieved(Integer value) {
        this.numberOfScenarioAchieved = value;
    }

    /**
     * Returns true if numberOfScenarioAchieved is set.
     * 
     */
    public boolean isSetNumberOfScenarioAchieved() {
        return (this.numberOfScenarioAchieved!= null);

    }

    /**
     * Gets the value of the numberOfSuccessfulScenario property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getNumberOfSuccessfulScenario() {
        return numberOfSuccessfulScenario;
    }

    /**
     * Sets the value of the numberOfSuccessfulScenario property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setNumberOfSuccessfulScenario(Integer value) {
        this.numberOfSuccessfulScenario = value;
    }

    /**
     * Returns true if numberOfSuccessfulScenario is set.
     * 
     */
    public boolean isSetNumberOfSuccessfulScenario() {
        return (this.numberOfSuccessfulScenario!= null);

    }

    /**
     * Gets the value of the numberOfFailureScenario property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getNumberOfFailureScenario() {
        return numberOfFailureScenario;
    }

    /**
     * Sets the value of the numberOfFailureScenario property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setNumberOfFailureScenario(Integer value) {
        this.numberOfFailureScenario = value;
    }

    /**
     * Returns true if numberOfFailureScenario is set.
     * 
     */
    public boolean isSetNumberOfFailureScenario() {
        return (this.numberOfFailureScenario!= null);

    }

    /**
     * Gets the value of the processesToDeploy property.
     * 
     * @return possible object is {@link ProcessesToDeploy }
     * 
     */
    public ProcessesToDeploy getProcessesToDeploy() {
        return processesToDeploy;
    }

    /**
     * Sets the value of the processesToDeploy property.
     * 
     * @param value
     *            allowed object is {@link ProcessesToDeploy }
     * 
     */
    public void setProcessesToDeploy(ProcessesToDeploy value) {
        // Replaces the whole deployment subtree by reference. Passing null detaches it, and
        // isSetProcessesToDeploy then reports false.
        this.processesToDeploy = value;
    }

    /**
     * Returns true if processesToDeploy is set.
     * 
     */
    public boolean isSetProcessesToDeploy() {
        return (this.processesToDeploy!= null);

    }

    /**
     * Gets the value of the statistic property.
     * 
     * @return possible object is {@link GJaxbStatistic }
     * 
     */
    public GJaxbStatistic getStatistic() {
        return statistic;
    }

    /**
     * Sets the value of the statistic property.
     * 
     * @param value
     *            allowed object is {@link GJaxbStatistic }
     * 
     */
    public void setStatistic(GJaxbStatistic value) {
        this.statistic = value;
    }

    /**
     * Returns true if statistic is set.
     * 
     */
    public boolean isSetStatistic() {
        return (this.statistic!= null);

    }

    @Override
    public String toString() {
        // The output format is set by the shared library strategy singleton, not by this class.
        ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // A null locator marks this campaign as the root of the property path that the strategy
        // builds while it renders.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Wraps the field list written by appendFields between the strategy's start and end
        // markers. appendFields on its own writes only the fields, without these brackets.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Writes all seventeen fields in propOrder order. Each field goes to the strategy with its
    // isSet flag, so the strategy decides how an unset (null) field appears.
    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            // Each field has its own block so the local names stay scoped. A new field needs a
            // matching block here and in equals, hashCode and copyTo, or these methods stop
            // agreeing.
            String theId;
            theId = this.getId();
            strategy.appendField(locator, this, "id", buffer, theId, this.isSetId());
        }
        {
            String theName;
            theName = this.getName();
            strategy.appendField(locator, this, "name", buffer, theName, this.isSetName());
        }
        {
            String theUserId;
            theUserId = this.getUserId();
            strategy.appendField(locator, this, "userId", buffer, theUserId, this.isSetUserId());
        }
        {
            String theUserName;
            theUserName = this.getUserName();
            strategy.appendField(locator, this, "userName", buffer, theUserName, this.isSetUserName());
        }
        {
            String theProjectId;
            theProjectId = this.getProjectId();
            strategy.appendField(locator, this, "projectId", buffer, theProjectId, this.isSetProjectId());
        }
        {
            XMLGregorianCalendar theCreatedAt;
            theCreatedAt = this.getCreatedAt();
            // Calendar values go to the strategy as objects, and their text comes from the
            // strategy's rendering rather than from XML marshalling.
            strategy.appendField(locator, this, "createdAt", buffer, theCreatedAt, this.isSetCreatedAt());
        }
        {
            XMLGregorianCalendar theStartedAt;
            theStartedAt = this.getStartedAt();
            strategy.appendField(locator, this, "startedAt", buffer, theStartedAt, this.isSetStartedAt());
        }
        {
            XMLGregorianCalendar theEndedAt;
            theEndedAt = this.getEndedAt();
            strategy.appendField(locator, this, "endedAt", buffer, theEndedAt, this.isSetEndedAt());
        }
        {
            Long theTime;
            theTime = this.getTime();
            strategy.appendField(locator, this, "time", buffer, theTime, this.isSetTime());
        }
        {
            GJaxbExperimentalPlan theExperimentalPlan;
            theExperimentalPlan = this.getExperimentalPlan();
            // Nested objects are passed whole, so how the experimental plan is expanded in the
            // text depends on the strategy.
            strategy.appendField(locator, this, "experimentalPlan", buffer, theExperimentalPlan, this.isSetExperimentalPlan());
        }
        {
            GJaxbStatusType theStatus;
            theStatus = this.getStatus();
            strategy.appendField(locator, this, "status", buffer, theStatus, this.isSetStatus());
        }
        {
            Integer theNumberOfScenario;
            theNumberOfScenario = this.getNumberOfScenario();
            strategy.appendField(locator, this, "numberOfScenario", buffer, theNumberOfScenario, this.isSetNumberOfScenario());
        }
        {
            Integer theNumberOfScenarioAchieved;
            theNumberOfScenarioAchieved = this.getNumberOfScenarioAchieved();
            strategy.appendField(locator, this, "numberOfScenarioAchieved", buffer, theNumberOfScenarioAchieved, this.isSetNumberOfScenarioAchieved());
        }
        {
            Integer theNumberOfSuccessfulScenario;
            theNumberOfSuccessfulScenario = this.getNumberOfSuccessfulScenario();
            strategy.appendField(locator, this, "numberOfSuccessfulScenario", buffer, theNumberOfSuccessfulScenario, this.isSetNumberOfSuccessfulScenario());
        }
        {
            Integer theNumberOfFailureScenario;
            theNumberOfFailureScenario = this.getNumberOfFailureScenario();
            strategy.appendField(locator, this, "numberOfFailureScenario", buffer, theNumberOfFailureScenario, this.isSetNumberOfFailureScenario());
        }
        {
            ProcessesToDeploy theProcessesToDeploy;
            theProcessesToDeploy = this.getProcessesToDeploy();
            // Passes the whole deployment subtree. Its own append and appendFields below take over
            // only if the strategy calls them.
            strategy.appendField(locator, this, "processesToDeploy", buffer, theProcessesToDeploy, this.isSetProcessesToDeploy());
        }
        {
            GJaxbStatistic theStatistic;
            theStatistic = this.getStatistic();
            strategy.appendField(locator, this, "statistic", buffer, theStatistic, this.isSetStatistic());
        }
        // Returns the builder it was given, so a caller can keep appending to it.
        return buffer;
    }

    // Compares the fields in propOrder order and returns false at the first difference. For each
    // field the strategy gets both values, both isSet flags and a locator that names the property
    // on each side.
    @Override
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // Requires an exact class match, so a subclass instance never equals a plain
        // GJaxbCampaign, even with identical fields. Null is rejected here before any field is
        // read.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // The identity shortcut runs after the class test. For the same instance both tests pass
        // and no field is compared.
        if (this == object) {
            return true;
        }
        // This cast cannot fail, because the class check above has already matched.
        final GJaxbCampaign that = ((GJaxbCampaign) object);
        {
            String lhsId;
            lhsId = this.getId();
            String rhsId;
            rhsId = that.getId();
            // When id is null on both sides, the strategy gets two nulls with both flags false,
            // and the outcome of that case is the strategy's decision.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "id", lhsId), LocatorUtils.property(thatLocator, "id", rhsId), lhsId, rhsId, this.isSetId(), that.isSetId())) {
                return false;
            }
        }
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName, this.isSetName(), that.isSetName())) {
                return false;
            }
        }
        {
            String lhsUserId;
            lhsUserId = this.getUserId();
            String rhsUserId;
            rhsUserId = that.getUserId();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "userId", lhsUserId), LocatorUtils.property(thatLocator, "userId", rhsUserId), lhsUserId, rhsUserId, this.isSetUserId(), that.isSetUserId())) {
                return false;
            }
        }
        {
            String lhsUserName;
            lhsUserName = this.getUserName();
            String rhsUserName;
            rhsUserName = that.getUserName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "userName", lhsUserName), LocatorUtils.property(thatLocator, "userName", rhsUserName), lhsUserName, rhsUserName, this.isSetUserName(), that.isSetUserName())) {
                return false;
            }
        }
        {
            String lhsProjectId;
            lhsProjectId = this.getProjectId();
            String rhsProjectId;
            rhsProjectId = that.getProjectId();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "projectId", lhsProjectId), LocatorUtils.property(thatLocator, "projectId", rhsProjectId), lhsProjectId, rhsProjectId, this.isSetProjectId(), that.isSetProjectId())) {
                return false;
            }
        }
        {
            XMLGregorianCalendar lhsCreatedAt;
            lhsCreatedAt = this.getCreatedAt();
            XMLGregorianCalendar rhsCreatedAt;
            rhsCreatedAt = that.getCreatedAt();
            // Calendars use the same strategy call as strings. No conversion is done in this class
            // first, so the strategy's handling of XMLGregorianCalendar decides equality.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "createdAt", lhsCreatedAt), LocatorUtils.property(thatLocator, "createdAt", rhsCreatedAt), lhsCreatedAt, rhsCreatedAt, this.isSetCreatedAt(), that.isSetCreatedAt())) {
                return false;
            }
        }
        {
            XMLGregorianCalendar lhsStartedAt;
            lhsStartedAt = this.getStartedAt();
            XMLGregorianCalendar rhsStartedAt;
            rhsStartedAt = that.getStartedAt();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "startedAt", lhsStartedAt), LocatorUtils.property(thatLocator, "startedAt", rhsStartedAt), lhsStartedAt, rhsStartedAt, this.isSetStartedAt(), that.isSetStartedAt())) {
                return false;
            }
        }
        {
            XMLGregorianCalendar lhsEndedAt;
            lhsEndedAt = this.getEndedAt();
            XMLGregorianCalendar rhsEndedAt;
            rhsEndedAt = that.getEndedAt();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "endedAt", lhsEndedAt), LocatorUtils.property(thatLocator, "endedAt", rhsEndedAt), lhsEndedAt, rhsEndedAt, this.isSetEndedAt(), that.isSetEndedAt())) {
                return false;
            }
        }
        {
            Long lhsTime;
            lhsTime = this.getTime();
            Long rhsTime;
            rhsTime = that.getTime();
            // Boxed Long values reach the strategy as objects. A null on one side and a value on
            // the other give mismatched isSet flags.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "time", lhsTime), LocatorUtils.property(thatLocator, "time", rhsTime), lhsTime, rhsTime, this.isSetTime(), that.isSetTime())) {
                return false;
            }
        }
        {
            GJaxbExperimentalPlan lhsExperimentalPlan;
            lhsExperimentalPlan = this.getExperimentalPlan();
            GJaxbExperimentalPlan rhsExperimentalPlan;
            rhsExperimentalPlan = that.getExperimentalPlan();
            // Passes the whole plan, and the property locators give the strategy the path to any
            // nested difference it finds.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "experimentalPlan", lhsExperimentalPlan), LocatorUtils.property(thatLocator, "experimentalPlan", rhsExperimentalPlan), lhsExperimentalPlan, rhsExperimentalPlan, this.isSetExperimentalPlan(), that.isSetExperimentalPlan())) {
                return false;
            }
        }
        {
            GJaxbStatusType lhsStatus;
            lhsStatus = this.getStatus();
            GJaxbStatusType rhsStatus;
            rhsStatus = that.getStatus();
            // Status values are compared through the strategy like every other field, with no
            // special case.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "status", lhsStatus), LocatorUtils.property(thatLocator, "status", rhsStatus), lhsStatus, rhsStatus, this.isSetStatus(), that.isSetStatus())) {
                return false;
            }
        }
        {
            Integer lhsNumberOfScenario;
            lhsNumberOfScenario = this.getNumberOfScenario();
            Integer rhsNumberOfScenario;
            rhsNumberOfScenario = that.getNumberOfScenario();
            // Counters are compared one by one, so two campaigns whose counters differ only in
            // numberOfScenario are already unequal here.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "numberOfScenario", lhsNumberOfScenario), LocatorUtils.property(thatLocator, "numberOfScenario", rhsNumberOfScenario), lhsNumberOfScenario, rhsNumberOfScenario, this.isSetNumberOfScenario(), that.isSetNumberOfScenario())) {
                return false;
            }
        }
        {
            Integer lhsNumberOfScenarioAchieved;
            lhsNumberOfScenarioAchieved = this.getNumberOfScenarioAchieved();
            Integer rhsNumberOfScenarioAchieved;
            rhsNumberOfScenarioAchieved = that.getNumberOfScenarioAchieved();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "numberOfScenarioAchieved", lhsNumberOfScenarioAchieved), LocatorUtils.property(thatLocator, "numberOfScenarioAchieved", rhsNumberOfScenarioAchieved), lhsNumberOfScenarioAchieved, rhsNumberOfScenarioAchieved, this.isSetNumberOfScenarioAchieved(), that.isSetNumberOfScenarioAchieved())) {
                return false;
            }
        }
        {
            Integer lhsNumberOfSuccessfulScenario;
            lhsNumberOfSuccessfulScenario = this.getNumberOfSuccessfulScenario();
            Integer rhsNumberOfSuccessfulScenario;
            rhsNumberOfSuccessfulScenario = that.getNumberOfSuccessfulScenario();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "numberOfSuccessfulScenario", lhsNumberOfSuccessfulScenario), LocatorUtils.property(thatLocator, "numberOfSuccessfulScenario", rhsNumberOfSuccessfulScenario), lhsNumberOfSuccessfulScenario, rhsNumberOfSuccessfulScenario, this.isSetNumberOfSuccessfulScenario(), that.isSetNumberOfSuccessfulScenario())) {
                return false;
            }
        }
        {
            Integer lhsNumberOfFailureScenario;
            lhsNumberOfFailureScenario = this.getNumberOfFailureScenario();
            Integer rhsNumberOfFailureScenario;
            rhsNumberOfFailureScenario = that.getNumberOfFailureScenario();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "numberOfFailureScenario", lhsNumberOfFailureScenario), LocatorUtils.property(thatLocator, "numberOfFailureScenario", rhsNumberOfFailureScenario), lhsNumberOfFailureScenario, rhsNumberOfFailureScenario, this.isSetNumberOfFailureScenario(), that.isSetNumberOfFailureScenario())) {
                return false;
            }
        }
        {
            ProcessesToDeploy lhsProcessesToDeploy;
            lhsProcessesToDeploy = this.getProcessesToDeploy();
            ProcessesToDeploy rhsProcessesToDeploy;
            rhsProcessesToDeploy = that.getProcessesToDeploy();
            // The deployment subtree is compared as a whole value. The strategy can go down into
            // the equals methods of the nested classes below.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "processesToDeploy", lhsProcessesToDeploy), LocatorUtils.property(thatLocator, "processesToDeploy", rhsProcessesToDeploy), lhsProcessesToDeploy, rhsProcessesToDeploy, this.isSetProcessesToDeploy(), that.isSetProcessesToDeploy())) {
                return false;
            }
        }
        {
            GJaxbStatistic lhsStatistic;
            lhsStatistic = this.getStatistic();
            GJaxbStatistic rhsStatistic;
            rhsStatistic = that.getStatistic();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "statistic", lhsStatistic), LocatorUtils.property(thatLocator, "statistic", rhsStatistic), lhsStatistic, rhsStatistic, this.isSetStatistic(), that.isSetStatistic())) {
                return false;
            }
        }
        // Reached only when all seventeen comparisons have matched.
        return true;
    }

    // Standard equality uses null root locators and the library's JAXB equals strategy. hashCode
    // below walks the same seventeen fields with the matching hash strategy, which keeps the two
    // methods in step.
    @Override
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    @Override
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // Starts at 1 and lets the strategy fold each field into the running value in propOrder
        // order. Reordering the blocks can change every hash code while equality stays the same.
        int currentHashCode = 1;
        {
            String theId;
            theId = this.getId();
            // Unset fields are still passed, with isSet false, so the strategy decides what a
            // missing value adds at its position in the sequence.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "id", theId), currentHashCode, theId, this.isSetId());
        }
        {
            String theName;
            theName = this.getName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName, this.isSetName());
        }
        {
            String theUserId;
            theUserId = this.getUserId();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "userId", theUserId), currentHashCode, theUserId, this.isSetUserId());
        }
        {
            String theUserName;
            theUserName = this.getUserName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "userName", theUserName), currentHashCode, theUserName, this.isSetUserName());
        }
        {
            String theProjectId;
            theProjectId = this.getProjectId();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "projectId", theProjectId), currentHashCode, theProjectId, this.isSetProjectId());
        }
        {
            XMLGregorianCalendar theCreatedAt;
            theCreatedAt = this.getCreatedAt();
            // Calendars are folded as objects, so their hash comes from the strategy's treatment
            // of XMLGregorianCalendar.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "createdAt", theCreatedAt), currentHashCode, theCreatedAt, this.isSetCreatedAt());
        }
        {
            XMLGregorianCalendar theStartedAt;
            theStartedAt = this.getStartedAt();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "startedAt", theStartedAt), currentHashCode, theStartedAt, this.isSetStartedAt());
        }
        {
            XMLGregorianCalendar theEndedAt;
            theEndedAt = this.getEndedAt();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "endedAt", theEndedAt), currentHashCode, theEndedAt, this.isSetEndedAt());
        }
        {
            Long theTime;
            theTime = this.getTime();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "time", theTime), currentHashCode, theTime, this.isSetTime());
        }
        {
            GJaxbExperimentalPlan theExperimentalPlan;
            theExperimentalPlan = this.getExperimentalPlan();
            // Nested objects are folded through the strategy, which may call their own hashCode
            // methods further down the tree.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "experimentalPlan", theExperimentalPlan), currentHashCode, theExperimentalPlan, this.isSetExperimentalPlan());
        }
        {
            GJaxbStatusType theStatus;
            theStatus = this.getStatus();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "status", theStatus), currentHashCode, theStatus, this.isSetStatus());
        }
        {
            Integer theNumberOfScenario;
            theNumberOfScenario = this.getNumberOfScenario();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "numberOfScenario", theNumberOfScenario), currentHashCode, theNumberOfScenario, this.isSetNumberOfScenario());
        }
        {
            Integer theNumberOfScenarioAchieved;
            theNumberOfScenarioAchieved = this.getNumberOfScenarioAchieved();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "numberOfScenarioAchieved", theNumberOfScenarioAchieved), currentHashCode, theNumberOfScenarioAchieved, this.isSetNumberOfScenarioAchieved());
        }
        {
            Integer theNumberOfSuccessfulScenario;
            theNumberOfSuccessfulScenario = this.getNumberOfSuccessfulScenario();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "numberOfSuccessfulScenario", theNumberOfSuccessfulScenario), currentHashCode, theNumberOfSuccessfulScenario, this.isSetNumberOfSuccessfulScenario());
        }
        {
            Integer theNumberOfFailureScenario;
            theNumberOfFailureScenario = this.getNumberOfFailureScenario();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "numberOfFailureScenario", theNumberOfFailureScenario), currentHashCode, theNumberOfFailureScenario, this.isSetNumberOfFailureScenario());
        }
        {
            ProcessesToDeploy theProcessesToDeploy;
            theProcessesToDeploy = this.getProcessesToDeploy();
            // The whole deployment subtree takes part in the hash, so changing an entry deep in a
            // list changes the campaign's hash code.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processesToDeploy", theProcessesToDeploy), currentHashCode, theProcessesToDeploy, this.isSetProcessesToDeploy());
        }
        {
            GJaxbStatistic theStatistic;
            theStatistic = this.getStatistic();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "statistic", theStatistic), currentHashCode, theStatistic, this.isSetStatistic());
        }
        // Callers that keep campaigns in hash-based collections must not change any field while
        // the campaign is stored there, because every field feeds this value.
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        // Starts from a null locator, so this campaign is the root of the hashing path.
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds the copy by running copyTo on a fresh instance instead of calling Object.clone, so no
    // CloneNotSupportedException can arise, and every field comes from the copy strategy.
    @Override
    public Object clone() {
        return copyTo(createNewInstance());
    }

    // Fills the target with the library's JAXB copy strategy and a null root locator. A null
    // target is replaced by a new instance in the method below.
    @Override
    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // For each field, asks the strategy whether to copy and acts on the answer. TRUE copies the
    // value through strategy.copy and stores it with the setter, FALSE sets the target field to
    // null, and any other answer, null included, leaves the target's value as it was. For example,
    // copying onto a campaign whose name is 'x', with a strategy that answers null for name, keeps
    // 'x'.
    @Override
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A null target gets a fresh instance. A non-null target is filled in place and also
        // returned.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        // A target of any other type skips this block and is returned untouched: no field is
        // copied and no error is raised.
        if (draftCopy instanceof GJaxbCampaign) {
            final GJaxbCampaign copy = ((GJaxbCampaign) draftCopy);
            // The strategy sees only the locator and whether the source id is set, so copying an
            // unset field is still its choice.
            Boolean idShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetId());
            // Compared by identity with the Boolean.TRUE constant, so only that constant selects
            // the copy branch.
            if (idShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceId;
                sourceId = this.getId();
                // The cast is needed because strategy.copy returns Object. It relies on the
                // strategy giving back a value of the type it received.
                String copyId = ((String) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId, this.isSetId()));
                copy.setId(copyId);
            } else {
                if (idShouldBeCopiedAndSet == Boolean.FALSE) {
                    // Writes the field directly, which here has the same effect as calling the
                    // setter, because setters only assign.
                    copy.id = null;
                }
            }
            Boolean nameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetName());
            if (nameShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceName;
                sourceName = this.getName();
                String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName, this.isSetName()));
                copy.setName(copyName);
            } else {
                if (nameShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.name = null;
                }
            }
            Boolean userIdShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetUserId());
            if (userIdShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceUserId;
                sourceUserId = this.getUserId();
                String copyUserId = ((String) strategy.copy(LocatorUtils.property(locator, "userId", sourceUserId), sourceUserId, this.isSetUserId()));
                copy.setUserId(copyUserId);
            } else {
                if (userIdShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.userId = null;
                }
            }
            Boolean userNameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetUserName());
            if (userNameShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceUserName;
                sourceUserName = this.getUserName();
                String copyUserName = ((String) strategy.copy(LocatorUtils.property(locator, "userName", sourceUserName), sourceUserName, this.isSetUserName()));
                copy.setUserName(copyUserName);
            } else {
                if (userNameShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.userName = null;
                }
            }
            Boolean projectIdShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetProjectId());
            if (projectIdShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceProjectId;
                sourceProjectId = this.getProjectId();
                String copyProjectId = ((String) strategy.copy(LocatorUtils.property(locator, "projectId", sourceProjectId), sourceProjectId, this.isSetProjectId()));
                copy.setProjectId(copyProjectId);
            } else {
                if (projectIdShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.projectId = null;
                }
            }
            Boolean createdAtShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetCreatedAt());
            if (createdAtShouldBeCopiedAndSet == Boolean.TRUE) {
                XMLGregorianCalendar sourceCreatedAt;
                sourceCreatedAt = this.getCreatedAt();
                // Whether the target gets the same calendar object or a separate one is decided by
                // the strategy's copy rules.
                XMLGregorianCalendar copyCreatedAt = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "createdAt", sourceCreatedAt), sourceCreatedAt, this.isSetCreatedAt()));
                copy.setCreatedAt(copyCreatedAt);
            } else {
                if (createdAtShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.createdAt = null;
                }
            }
            Boolean startedAtShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStartedAt());
            if (startedAtShouldBeCopiedAndSet == Boolean.TRUE) {
                XMLGregorianCalendar sourceStartedAt;
                sourceStartedAt = this.getStartedAt();
                XMLGregorianCalendar copyStartedAt = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "startedAt", sourceStartedAt), sourceStartedAt, this.isSetStartedAt()));
                copy.setStartedAt(copyStartedAt);
            } else {
                if (startedAtShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.startedAt = null;
                }
            }
            Boolean endedAtShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetEndedAt());
            if (endedAtShouldBeCopiedAndSet == Boolean.TRUE) {
                XMLGregorianCalendar sourceEndedAt;
                sourceEndedAt = this.getEndedAt();
                XMLGregorianCalendar copyEndedAt = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "endedAt", sourceEndedAt), sourceEndedAt, this.isSetEndedAt()));
                copy.setEndedAt(copyEndedAt);
            } else {
                if (endedAtShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.endedAt = null;
                }
            }
            Boolean timeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetTime());
            if (timeShouldBeCopiedAndSet == Boolean.TRUE) {
                Long sourceTime;
                sourceTime = this.getTime();
                // Boxed numbers go through the same copy call. An unset source with a TRUE answer
                // gives the target whatever the strategy returns for a null value.
                Long copyTime = ((Long) strategy.copy(LocatorUtils.property(locator, "time", sourceTime), sourceTime, this.isSetTime()));
                copy.setTime(copyTime);
            } else {
                if (timeShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.time = null;
                }
            }
            Boolean experimentalPlanShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetExperimentalPlan());
            if (experimentalPlanShouldBeCopiedAndSet == Boolean.TRUE) {
                GJaxbExperimentalPlan sourceExperimentalPlan;
                sourceExperimentalPlan = this.getExperimentalPlan();
                // Whether the copied plan is a separate object or the same reference depends on
                // how the strategy copies nested objects.
                GJaxbExperimentalPlan copyExperimentalPlan = ((GJaxbExperimentalPlan) strategy.copy(LocatorUtils.property(locator, "experimentalPlan", sourceExperimentalPlan), sourceExperimentalPlan, this.isSetExperimentalPlan()));
                copy.setExperimentalPlan(copyExperimentalPlan);
            } else {
                if (experimentalPlanShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.experimentalPlan = null;
                }
            }
            Boolean statusShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStatus());
            if (statusShouldBeCopiedAndSet == Boolean.TRUE) {
                GJaxbStatusType sourceStatus;
                sourceStatus = this.getStatus();
                // The cast assumes that the strategy returns a GJaxbStatusType or null for the
                // status value.
                GJaxbStatusType copyStatus = ((GJaxbStatusType) strategy.copy(LocatorUtils.property(locator, "status", sourceStatus), sourceStatus, this.isSetStatus()));
                copy.setStatus(copyStatus);
            } else {
                if (statusShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.status = null;
                }
            }
            Boolean numberOfScenarioShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetNumberOfScenario());
            if (numberOfScenarioShouldBeCopiedAndSet == Boolean.TRUE) {
                Integer sourceNumberOfScenario;
                sourceNumberOfScenario = this.getNumberOfScenario();
                // Each counter is copied separately, so a strategy that skips only some fields can
                // leave the target with a mix of old and new counters.
                Integer copyNumberOfScenario = ((Integer) strategy.copy(LocatorUtils.property(locator, "numberOfScenario", sourceNumberOfScenario), sourceNumberOfScenario, this.isSetNumberOfScenario()));
                copy.setNumberOfScenario(copyNumberOfScenario);
            } else {
                if (numberOfScenarioShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.numberOfScenario = null;
                }
            }
            Boolean numberOfScenarioAchievedShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetNumberOfScenarioAchieved());
            if (numberOfScenarioAchievedShouldBeCopiedAndSet == Boolean.TRUE) {
                Integer sourceNumberOfScenarioAchieved;
                sourceNumberOfScenarioAchieved = this.getNumberOfScenarioAchieved();
                Integer copyNumberOfScenarioAchieved = ((Integer) strategy.copy(LocatorUtils.property(locator, "numberOfScenarioAchieved", sourceNumberOfScenarioAchieved), sourceNumberOfScenarioAchieved, this.isSetNumberOfScenarioAchieved()));
                copy.setNumberOfScenarioAchieved(copyNumberOfScenarioAchieved);
            } else {
                if (numberOfScenarioAchievedShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.numberOfScenarioAchieved = null;
                }
            }
            Boolean numberOfSuccessfulScenarioShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetNumberOfSuccessfulScenario());
            if (numberOfSuccessfulScenarioShouldBeCopiedAndSet == Boolean.TRUE) {
                Integer sourceNumberOfSuccessfulScenario;
                sourceNumberOfSuccessfulScenario = this.getNumberOfSuccessfulScenario();
                Integer copyNumberOfSuccessfulScenario = ((Integer) strategy.copy(LocatorUtils.property(locator, "numberOfSuccessfulScenario", sourceNumberOfSuccessfulScenario), sourceNumberOfSuccessfulScenario, this.isSetNumberOfSuccessfulScenario()));
                copy.setNumberOfSuccessfulScenario(copyNumberOfSuccessfulScenario);
            } else {
                if (numberOfSuccessfulScenarioShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.numberOfSuccessfulScenario = null;
                }
            }
            Boolean numberOfFailureScenarioShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetNumberOfFailureScenario());
            if (numberOfFailureScenarioShouldBeCopiedAndSet == Boolean.TRUE) {
                Integer sourceNumberOfFailureScenario;
                sourceNumberOfFailureScenario = this.getNumberOfFailureScenario();
                Integer copyNumberOfFailureScenario = ((Integer) strategy.copy(LocatorUtils.property(locator, "numberOfFailureScenario", sourceNumberOfFailureScenario), sourceNumberOfFailureScenario, this.isSetNumberOfFailureScenario()));
                copy.setNumberOfFailureScenario(copyNumberOfFailureScenario);
            } else {
                if (numberOfFailureScenarioShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.numberOfFailureScenario = null;
                }
            }
            Boolean processesToDeployShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetProcessesToDeploy());
            if (processesToDeployShouldBeCopiedAndSet == Boolean.TRUE) {
                ProcessesToDeploy sourceProcessesToDeploy;
                sourceProcessesToDeploy = this.getProcessesToDeploy();
                // The copied subtree comes back as Object. The strategy can use the copyTo methods
                // of the nested classes below to build it.
                ProcessesToDeploy copyProcessesToDeploy = ((ProcessesToDeploy) strategy.copy(LocatorUtils.property(locator, "processesToDeploy", sourceProcessesToDeploy), sourceProcessesToDeploy, this.isSetProcessesToDeploy()));
                copy.setProcessesToDeploy(copyProcessesToDeploy);
            } else {
                if (processesToDeployShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.processesToDeploy = null;
                }
            }
            Boolean statisticShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStatistic());
            if (statisticShouldBeCopiedAndSet == Boolean.TRUE) {
                GJaxbStatistic sourceStatistic;
                sourceStatistic = this.getStatistic();
                GJaxbStatistic copyStatistic = ((GJaxbStatistic) strategy.copy(LocatorUtils.property(locator, "statistic", sourceStatistic), sourceStatistic, this.isSetStatistic()));
                copy.setStatistic(copyStatistic);
            } else {
                if (statisticShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.statistic = null;
                }
            }
        }
        // Returned as Object, so callers must cast. When the target was of a different type, this
        // is that untouched target.
        return draftCopy;
    }

    @Override
    public Object createNewInstance() {
        // Factory used by clone and by copyTo when no target is given.
        return new GJaxbCampaign();
    }

    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "anotherProcess" })
    public static class ProcessesToDeploy
            extends AbstractJaxbObject
            implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
    {

        // Entries of the anotherProcess element, in document order. A null list and an empty list
        // both mean no entries, because isSetAnotherProcess treats them alike.
        protected List<ProcessesToDeploy.AnotherProcess> anotherProcess;

        /**
         * Gets the value of the anotherProcess property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the anotherProcess property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getAnotherProcess().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ProcessesToDeploy.AnotherProcess }
         * 
         * 
         */
        public List<ProcessesToDeploy.AnotherProcess> getAnotherProcess() {
            // Lazy creation means that just reading the list allocates it. isSetAnotherProcess
            // still reports false until an entry is added.
            if (anotherProcess == null) {
                anotherProcess = new ArrayList<ProcessesToDeploy.AnotherProcess>();
            }
            // Returns the live list owned by this object, so changes made through it alter this
            // object's equality, hash and text.
            return this.anotherProcess;
        }

        /**
         * Returns true if anotherProcess is set.
         * 
         */
        public boolean isSetAnotherProcess() {
            // An empty list counts as unset, so an object whose list was fetched but left empty
            // equals one that never created a list.
            return ((this.anotherProcess!= null)&&(!this.anotherProcess.isEmpty()));

        }

        /**
         * Unsets the anotherProcess property.
         * 
         */
        public void unsetAnotherProcess() {
            // Drops only the reference. A list taken earlier from getAnotherProcess stays usable
            // but is no longer attached, so later changes to it are not seen here.
            this.anotherProcess = null;
        }

        @Override
        public String toString() {
            // Renders this level on its own with a null root locator, using the same shared
            // strategy as the campaign.
            ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
            final StringBuilder buffer = new StringBuilder();
            append(null, buffer, strategy);
            return buffer.toString();
        }

        @Override
        public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            // Brackets the single list field with the strategy's start and end markers.
            strategy.appendStart(locator, this, buffer);
            appendFields(locator, buffer, strategy);
            strategy.appendEnd(locator, this, buffer);
            return buffer;
        }

        @Override
        public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            {
                List<ProcessesToDeploy.AnotherProcess> theAnotherProcess;
                // Checks isSet before reading, so rendering never triggers the lazy allocation in
                // getAnotherProcess. An empty list is passed as null.
                theAnotherProcess = (this.isSetAnotherProcess()?this.getAnotherProcess():null);
                strategy.appendField(locator, this, "anotherProcess", buffer, theAnotherProcess, this.isSetAnotherProcess());
            }
            // Returns the caller's builder so the enclosing campaign's rendering can continue in
            // it.
            return buffer;
        }

        @Override
        public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
            // Uses the same exact-class rule as the campaign: null and subclasses compare unequal.
            if ((object == null)||(this.getClass()!= object.getClass())) {
                return false;
            }
            // Identity is tested only after the class check has passed.
            if (this == object) {
                return true;
            }
            final ProcessesToDeploy that = ((ProcessesToDeploy) object);
            {
                List<ProcessesToDeploy.AnotherProcess> lhsAnotherProcess;
                // Both sides turn an empty list into null before comparing. For example, [] and
                // null both become null with flags false and false, so the strategy gets identical
                // inputs and no list is allocated.
                lhsAnotherProcess = (this.isSetAnotherProcess()?this.getAnotherProcess():null);
                List<ProcessesToDeploy.AnotherProcess> rhsAnotherProcess;
                rhsAnotherProcess = (that.isSetAnotherProcess()?that.getAnotherProcess():null);
                // The lists themselves go to the strategy, so the strategy decides whether element
                // order matters, then compares the entries through their own equals methods.
                if (!strategy.equals(LocatorUtils.property(thisLocator, "anotherProcess", lhsAnotherProcess), LocatorUtils.property(thatLocator, "anotherProcess", rhsAnotherProcess), lhsAnotherProcess, rhsAnotherProcess, this.isSetAnotherProcess(), that.isSetAnotherProcess())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object object) {
            final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
            // Standard equality with null locators and the shared JAXB equals strategy.
            return equals(null, null, object, strategy);
        }

        @Override
        public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
            // An empty list and an absent list hash alike, in line with the equals rule above.
            int currentHashCode = 1;
            {
                List<ProcessesToDeploy.AnotherProcess> theAnotherProcess;
                theAnotherProcess = (this.isSetAnotherProcess()?this.getAnotherProcess():null);
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "anotherProcess", theAnotherProcess), currentHashCode, theAnotherProcess, this.isSetAnotherProcess());
            }
            return currentHashCode;
        }

        @Override
        public int hashCode() {
            final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
            // Standard hash with a null root locator, kept in step with equals(Object).
            return this.hashCode(null, strategy);
        }

        @Override
        public Object clone() {
            // Copies into a fresh instance through copyTo, never through Object.clone.
            return copyTo(createNewInstance());
        }

        @Override
        public Object copyTo(Object target) {
            // Uses the shared JAXB copy strategy with a null root locator.
            final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
            return copyTo(null, target, strategy);
        }

        // List copying replaces rather than merges: the target list is dropped first and then
        // refilled from the list that strategy.copy returns.
        @Override
        public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
            // Same target rules as the campaign: null gives a new instance and a foreign type is
            // returned unchanged.
            final Object draftCopy = ((target == null)?createNewInstance():target);
            if (draftCopy instanceof ProcessesToDeploy) {
                final ProcessesToDeploy copy = ((ProcessesToDeploy) draftCopy);
                // The answer depends on the strategy and on whether the source holds at least one
                // entry.
                Boolean anotherProcessShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetAnotherProcess());
                if (anotherProcessShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<ProcessesToDeploy.AnotherProcess> sourceAnotherProcess;
                    // An empty source yields null here, yet the TRUE branch can still run if the
                    // strategy chooses to copy an unset value.
                    sourceAnotherProcess = (this.isSetAnotherProcess()?this.getAnotherProcess():null);
                    @SuppressWarnings("unchecked")
                    List<ProcessesToDeploy.AnotherProcess> copyAnotherProcess = ((List<ProcessesToDeploy.AnotherProcess> ) strategy.copy(LocatorUtils.property(locator, "anotherProcess", sourceAnotherProcess), sourceAnotherProcess, this.isSetAnotherProcess()));
                    // Unsetting before refilling discards the target's earlier entries. Without
                    // this step, addAll would add the source entries after them.
                    copy.unsetAnotherProcess();
                    // If the strategy returns null, the target ends with no list, which reads as
                    // unset.
                    if (copyAnotherProcess!= null) {
                        // getAnotherProcess creates a fresh ArrayList here, so the target never
                        // shares the list object returned by the strategy, only its elements.
                        List<ProcessesToDeploy.AnotherProcess> uniqueAnotherProcessl = copy.getAnotherProcess();
                        uniqueAnotherProcessl.addAll(copyAnotherProcess);
                    }
                } else {
                    // FALSE clears the target list. Any other non-TRUE answer keeps the target's
                    // current list, entries included.
                    if (anotherProcessShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.unsetAnotherProcess();
                    }
                }
            }
            return draftCopy;
        }

        @Override
        public Object createNewInstance() {
            // Factory used by clone and by copyTo when no target is given.
            return new ProcessesToDeploy();
        }

        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "processVariant" })
        public static class AnotherProcess
                extends AbstractJaxbObject
                implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
        {

            // ProcessVariant entries of one AnotherProcess element. They follow the same lazy-list
            // and empty-means-absent rules as anotherProcess one level up.
            protected List<ProcessesToDeploy.AnotherProcess.ProcessVariant> processVariant;

            /**
             * Gets the value of the processVariant property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the processVariant property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getProcessVariant().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ProcessesToDeploy.AnotherProcess.ProcessVariant }
             * 
             * 
             */
            public List<ProcessesToDeploy.AnotherProcess.ProcessVariant> getProcessVariant() {
                // As one level up, reading the list creates it, but isSetProcessVariant stays
                // false until it holds an entry.
                if (processVariant == null) {
                    processVariant = new ArrayList<ProcessesToDeploy.AnotherProcess.ProcessVariant>();
                }
                // Returns the live list, not a snapshot. Entries added through it become part of
                // this object's state.
                return this.processVariant;
            }

            /**
             * Returns true if processVariant is set.
             * 
             */
            public boolean isSetProcessVariant() {
                // An empty list reads as unset, which is what equals, hashCode, rendering and
                // copying go by.
                return ((this.processVariant!= null)&&(!this.processVariant.isEmpty()));

            }

            /**
             * Unsets the processVariant property.
             * 
             */
            public void unsetProcessVariant() {
                // Detaches the list. An earlier reference obtained from getProcessVariant keeps
                // its entries but no longer affects this object.
                this.processVariant = null;
            }

            @Override
            public String toString() {
                // Renders this AnotherProcess on its own, with a null root locator.
                ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
                final StringBuilder buffer = new StringBuilder();
                append(null, buffer, strategy);
                return buffer.toString();
            }

            @Override
            public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
                // Brackets the one list field between the strategy's start and end markers.
                strategy.appendStart(locator, this, buffer);
                appendFields(locator, buffer, strategy);
                strategy.appendEnd(locator, this, buffer);
                return buffer;
            }

            @Override
            public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
                {
                    List<ProcessesToDeploy.AnotherProcess.ProcessVariant> theProcessVariant;
                    // Reading through isSet avoids allocating an empty list just to print it. An
                    // empty list is passed as null.
                    theProcessVariant = (this.isSetProcessVariant()?this.getProcessVariant():null);
                    strategy.appendField(locator, this, "processVariant", buffer, theProcessVariant, this.isSetProcessVariant());
                }
                return buffer;
            }

            @Override
            public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
                // Exact class match is required, and null is rejected before any field is read.
                if ((object == null)||(this.getClass()!= object.getClass())) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                // This cast is safe because the class check above matched.
                final ProcessesToDeploy.AnotherProcess that = ((ProcessesToDeploy.AnotherProcess) object);
                {
                    List<ProcessesToDeploy.AnotherProcess.ProcessVariant> lhsProcessVariant;
                    // Empty and absent lists are both turned into null on each side, so they
                    // compare equal.
                    lhsProcessVariant = (this.isSetProcessVariant()?this.getProcessVariant():null);
                    List<ProcessesToDeploy.AnotherProcess.ProcessVariant> rhsProcessVariant;
                    rhsProcessVariant = (that.isSetProcessVariant()?that.getProcessVariant():null);
                    // Each ProcessVariant entry is compared through the strategy, which can go
                    // down into the entry's own equals method.
                    if (!strategy.equals(LocatorUtils.property(thisLocator, "processVariant", lhsProcessVariant), LocatorUtils.property(thatLocator, "processVariant", rhsProcessVariant), lhsProcessVariant, rhsProcessVariant, this.isSetProcessVariant(), that.isSetProcessVariant())) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public boolean equals(Object object) {
                final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
                // Standard equality with null locators and the shared equals strategy.
                return equals(null, null, object, strategy);
            }

            @Override
            public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
                // Starts at 1 and folds in the list, or null when it is empty, so empty and absent
                // lists hash alike.
                int currentHashCode = 1;
                {
                    List<ProcessesToDeploy.AnotherProcess.ProcessVariant> theProcessVariant;
                    theProcessVariant = (this.isSetProcessVariant()?this.getProcessVariant():null);
                    currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processVariant", theProcessVariant), currentHashCode, theProcessVariant, this.isSetProcessVariant());
                }
                return currentHashCode;
            }

            @Override
            public int hashCode() {
                // Standard hash with a null root locator, consistent with equals(Object).
                final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
                return this.hashCode(null, strategy);
            }

            @Override
            public Object clone() {
                // Copies into a new instance through copyTo.
                return copyTo(createNewInstance());
            }

            @Override
            public Object copyTo(Object target) {
                // Uses the shared JAXB copy strategy and a null root locator.
                final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
                return copyTo(null, target, strategy);
            }

            @Override
            public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
                // A null target gets a new instance. A target of another type is returned without
                // changes.
                final Object draftCopy = ((target == null)?createNewInstance():target);
                if (draftCopy instanceof ProcessesToDeploy.AnotherProcess) {
                    final ProcessesToDeploy.AnotherProcess copy = ((ProcessesToDeploy.AnotherProcess) draftCopy);
                    // The strategy decides from the locator and the isSet flag whether the variant
                    // list is copied.
                    Boolean processVariantShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetProcessVariant());
                    if (processVariantShouldBeCopiedAndSet == Boolean.TRUE) {
                        List<ProcessesToDeploy.AnotherProcess.ProcessVariant> sourceProcessVariant;
                        // An unset source list is handed on as null rather than allocated.
                        sourceProcessVariant = (this.isSetProcessVariant()?this.getProcessVariant():null);
                        @SuppressWarnings("unchecked")
                        List<ProcessesToDeploy.AnotherProcess.ProcessVariant> copyProcessVariant = ((List<ProcessesToDeploy.AnotherProcess.ProcessVariant> ) strategy.copy(LocatorUtils.property(locator, "processVariant", sourceProcessVariant), sourceProcessVariant, this.isSetProcessVariant()));
                        // Clears the target's list first, so copying replaces its variants instead
                        // of appending to them.
                        copy.unsetProcessVariant();
                        // A null copy result leaves the target unset.
                        if (copyProcessVariant!= null) {
                            List<ProcessesToDeploy.AnotherProcess.ProcessVariant> uniqueProcessVariantl = copy.getProcessVariant();
                            // Adds the copied entries to a list freshly created by the getter, so
                            // the target never holds the list instance returned by the strategy.
                            uniqueProcessVariantl.addAll(copyProcessVariant);
                        }
                    } else {
                        // FALSE clears the target's list. Any other non-TRUE answer keeps the
                        // target's variants as they are.
                        if (processVariantShouldBeCopiedAndSet == Boolean.FALSE) {
                            copy.unsetProcessVariant();
                        }
                    }
                }
                return draftCopy;
            }

            @Override
            public Object createNewInstance() {
                // Factory used by clone and by copyTo when no target is given.
                return new ProcessesToDeploy.AnotherProcess();
            }

            /**
             * <p>Java class for anonymous complex type.
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "processToDeploy" })
            public static class ProcessVariant
                    extends AbstractJaxbObject
                    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
            {

                // Wraps exactly one processToDeploy element. It is required in the schema, yet may
                // be null in Java, and nothing checks it.
                @XmlElement(required = true)
                protected GJaxbProcessToDeploy processToDeploy;

                /**
                 * Gets the value of the processToDeploy property.
                 * 
                 * @return possible object is {@link GJaxbProcessToDeploy }
                 * 
                 */
                public GJaxbProcessToDeploy getProcessToDeploy() {
                    return processToDeploy;
                }

                /**
                 * Sets the value of the processToDeploy property.
                 * 
                 * @param value
                 *            allowed object is {@link GJaxbProcessToDeploy }
                 * 
                 */
                public void setProcessToDeploy(GJaxbProcessToDeploy value) {
                    // Stores the given object by reference, so later changes to it show through
                    // this variant.
                    this.processToDeploy = value;
                }

                /**
                 * Returns true if processToDeploy is set.
                 * 
                 */
                public boolean isSetProcessToDeploy() {
                    // Non-null means set. This is the flag that equals, hashCode and copyTo pass
                    // to their strategy.
                    return (this.processToDeploy!= null);

                }

                @Override
                public String toString() {
                    // Renders this variant on its own, with a null root locator.
                    ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
                    final StringBuilder buffer = new StringBuilder();
                    append(null, buffer, strategy);
                    return buffer.toString();
                }

                @Override
                public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
                    // Puts the single field between the strategy's start and end markers.
                    strategy.appendStart(locator, this, buffer);
                    appendFields(locator, buffer, strategy);
                    strategy.appendEnd(locator, this, buffer);
                    return buffer;
                }

                @Override
                public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
                    {
                        GJaxbProcessToDeploy theProcessToDeploy;
                        theProcessToDeploy = this.getProcessToDeploy();
                        // The wrapped object is passed whole, so the strategy decides how deeply
                        // it is rendered.
                        strategy.appendField(locator, this, "processToDeploy", buffer, theProcessToDeploy, this.isSetProcessToDeploy());
                    }
                    // Returns the builder that was passed in, so rendering of the enclosing list
                    // can continue.
                    return buffer;
                }

                @Override
                public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
                    // Uses the same exact-class rule as the enclosing levels, with null rejected
                    // first.
                    if ((object == null)||(this.getClass()!= object.getClass())) {
                        return false;
                    }
                    // The identity shortcut runs only after the class check has passed.
                    if (this == object) {
                        return true;
                    }
                    final ProcessesToDeploy.AnotherProcess.ProcessVariant that = ((ProcessesToDeploy.AnotherProcess.ProcessVariant) object);
                    {
                        GJaxbProcessToDeploy lhsProcessToDeploy;
                        lhsProcessToDeploy = this.getProcessToDeploy();
                        GJaxbProcessToDeploy rhsProcessToDeploy;
                        rhsProcessToDeploy = that.getProcessToDeploy();
                        // Two variants that both hold null reach the strategy with both flags
                        // false.
                        if (!strategy.equals(LocatorUtils.property(thisLocator, "processToDeploy", lhsProcessToDeploy), LocatorUtils.property(thatLocator, "processToDeploy", rhsProcessToDeploy), lhsProcessToDeploy, rhsProcessToDeploy, this.isSetProcessToDeploy(), that.isSetProcessToDeploy())) {
                            return false;
                        }
                    }
                    return true;
                }

                @Override
                public boolean equals(Object object) {
                    final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
                    // Standard equality with null locators and the shared equals strategy.
                    return equals(null, null, object, strategy);
                }

                @Override
                public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
                    // The hash starts at 1 and folds in only the wrapped object, so two variants
                    // wrapping equal objects can hash alike.
                    int currentHashCode = 1;
                    {
                        GJaxbProcessToDeploy theProcessToDeploy;
                        theProcessToDeploy = this.getProcessToDeploy();
                        currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processToDeploy", theProcessToDeploy), currentHashCode, theProcessToDeploy, this.isSetProcessToDeploy());
                    }
                    return currentHashCode;
                }

                @Override
                public int hashCode() {
                    // Standard hash with a null root locator, matching equals(Object).
                    final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
                    return this.hashCode(null, strategy);
                }

                @Override
                public Object clone() {
                    // Copies into a new instance through copyTo.
                    return copyTo(createNewInstance());
                }

                @Override
                public Object copyTo(Object target) {
                    // Uses the shared JAXB copy strategy with a null root locator.
                    final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
                    return copyTo(null, target, strategy);
                }

                @Override
                public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
                    // Same target rules: null gives a new instance, and a foreign type passes
                    // through untouched.
                    final Object draftCopy = ((target == null)?createNewInstance():target);
                    if (draftCopy instanceof ProcessesToDeploy.AnotherProcess.ProcessVariant) {
                        final ProcessesToDeploy.AnotherProcess.ProcessVariant copy = ((ProcessesToDeploy.AnotherProcess.ProcessVariant) draftCopy);
                        // The tri-state answer decides between copying, clearing, or leaving the
                        // target's wrapped object as it was.
                        Boolean processToDeployShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetProcessToDeploy());
                        if (processToDeployShouldBeCopiedAndSet == Boolean.TRUE) {
                            GJaxbProcessToDeploy sourceProcessToDeploy;
                            sourceProcessToDeploy = this.getProcessToDeploy();
                            // Whether this is a separate object or the same reference depends on
                            // the strategy's copy rules. The cast assumes a GJaxbProcessToDeploy
                            // or null comes back.
                            GJaxbProcessToDeploy copyProcessToDeploy = ((GJaxbProcessToDeploy) strategy.copy(LocatorUtils.property(locator, "processToDeploy", sourceProcessToDeploy), sourceProcessToDeploy, this.isSetProcessToDeploy()));
                            copy.setProcessToDeploy(copyProcessToDeploy);
                        } else {
                            if (processToDeployShouldBeCopiedAndSet == Boolean.FALSE) {
                                // Clears the field directly, which has the same effect as the
                                // setter, because the setter only assigns.
                                copy.processToDeploy = null;
                            }
                        }
                    }
                    // Returned as Object, so the caller casts it to ProcessVariant.
                    return draftCopy;
                }

                @Override
                public Object createNewInstance() {
                    // Factory used by clone and by copyTo when no target is given.
                    return new ProcessesToDeploy.AnotherProcess.ProcessVariant();
                }

            }

        }

    }

}
