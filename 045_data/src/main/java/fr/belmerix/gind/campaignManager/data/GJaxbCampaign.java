/*
 * Binds a campaign XML element to a Java object and back through JAXB. The object holds the
 * campaign's identity, owner, project, timestamps, experimental plan, status, scenario counters,
 * processes to deploy and statistics. Each scalar property has a getter, a setter and an isSet
 * test for null. The list property instead has a lazily created live list, an isSet test that also
 * needs the list to be non-empty, and an unset method. toString, equals, hashCode and copyTo each
 * walk the same 17 properties in propOrder sequence, handing each value and its isSet flag to an
 * org.jvnet.jaxb2_commons strategy that decides how values are rendered, compared, hashed or
 * copied.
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
 * FIELD access makes JAXB read and write the fields directly, so unmarshalling fills them without
 * calling the setters. propOrder fixes the order in which the 17 child elements are written. A
 * property added to the class must also go into propOrder, appendFields, both equals blocks,
 * hashCode and copyTo, which all repeat the same sequence. The empty type name makes the type
 * anonymous, so it is used only through the root element campaign.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "name", "userId", "userName", "projectId", "createdAt", "startedAt", "endedAt",
		"time", "experimentalPlan", "status", "numberOfScenario", "numberOfScenarioAchieved",
		"numberOfSuccessfulScenario", "numberOfFailureScenario", "processToDeploy", "statistic" })
@XmlRootElement(name = "campaign")
public class GJaxbCampaign extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

	// The id is declared as the element's XML ID, so other elements in the same document can point
	// at it with an IDREF. The CollapsedStringAdapter trims the value and squeezes inner runs of
	// whitespace to single spaces on read and write, so "  a   b " becomes "a b".
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String id;
	// required=true marks the element as mandatory in the schema derived from these annotations.
	// Nothing in this class rejects a null name, and a null name simply makes isSetName return
	// false.
	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected String userId;
	@XmlElement(required = true)
	protected String userName;
	// projectId carries no required flag, so it may be absent from the XML, and it then stays null
	// after unmarshalling.
	protected String projectId;
	// The three timestamps are written as xs:dateTime, and a null calendar leaves its element out.
	// XMLGregorianCalendar is mutable, so a getter hands out the stored object itself, and
	// changing it changes this campaign.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar createdAt;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar startedAt;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar endedAt;
	// time is a boxed Long so that an absent value differs from zero. isSetTime tests only for
	// null, so a time of 0 still counts as set and is printed, compared, hashed and copied as a
	// real value.
	protected Long time;
	// The experimental plan is a nested bound object that is mandatory in the schema. equals,
	// hashCode and copyTo pass it whole to their strategy, which decides whether to recurse into
	// it.
	@XmlElement(required = true)
	protected GJaxbExperimentalPlan experimentalPlan;
	// The status enum is written in XML as its string form.
	@XmlSchemaType(name = "string")
	protected GJaxbStatusType status;
	// The four scenario counters are boxed Integers, where null means absent and is distinct from
	// zero. This class does not check that the achieved, successful and failure counts fit within
	// numberOfScenario, so they are independent values as far as this code is concerned.
	protected Integer numberOfScenario;
	protected Integer numberOfScenarioAchieved;
	protected Integer numberOfSuccessfulScenario;
	protected Integer numberOfFailureScenario;
	// The list stays null until getProcessToDeploy first runs or copyTo fills it. An empty list
	// and a null list are treated the same by isSetProcessToDeploy and by every method that relies
	// on it.
	protected List<GJaxbProcessToDeploy> processToDeploy;
	// statistic is mandatory in the schema but, like the other required properties, may still be
	// null in memory.
	@XmlElement(required = true)
	protected GJaxbStatistic statistic;

	/**
	 * Obtient la valeur de la propriété id.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getId() {
		return id;
	}

	/**
	 * Définit la valeur de la propriété id.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setId(String value) {
		// The setters assign without checks. Passing null is allowed and makes the matching isSet
		// method return false, which the strategies then see as an absent property.
		this.id = value;
	}

	public boolean isSetId() {
		// Every scalar isSet method is a pure null test. toString, equals, hashCode and copyTo
		// pass its result to the strategy together with the value, so the strategy can treat
		// absent properties differently from present ones.
		return (this.id!= null);
	}

	/**
	 * Obtient la valeur de la propriété name.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getName() {
		return name;
	}

	/**
	 * Définit la valeur de la propriété name.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setName(String value) {
		// name is required in the schema, yet this setter accepts null like all the others.
		this.name = value;
	}

	public boolean isSetName() {
		return (this.name!= null);
	}

	/**
	 * Obtient la valeur de la propriété userId.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * Définit la valeur de la propriété userId.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setUserId(String value) {
		this.userId = value;
	}

	public boolean isSetUserId() {
		return (this.userId!= null);
	}

	/**
	 * Obtient la valeur de la propriété userName.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Définit la valeur de la propriété userName.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setUserName(String value) {
		this.userName = value;
	}

	public boolean isSetUserName() {
		return (this.userName!= null);
	}

	/**
	 * Obtient la valeur de la propriété projectId.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getProjectId() {
		return projectId;
	}

	/**
	 * Définit la valeur de la propriété projectId.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setProjectId(String value) {
		this.projectId = value;
	}

	public boolean isSetProjectId() {
		return (this.projectId!= null);
	}

	/**
	 * Obtient la valeur de la propriété createdAt.
	 * 
	 * @return
	 *     possible object is
	 *     {@link XMLGregorianCalendar }
	 *     
	 */
	public XMLGregorianCalendar getCreatedAt() {
		return createdAt;
	}

	/**
	 * Définit la valeur de la propriété createdAt.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link XMLGregorianCalendar }
	 *     
	 */
	public void setCreatedAt(XMLGregorianCalendar value) {
		this.createdAt = value;
	}

	public boolean isSetCreatedAt() {
		return (this.createdAt!= null);
	}

	/**
	 * Obtient la valeur de la propriété startedAt.
	 * 
	 * @return
	 *     possible object is
	 *     {@link XMLGregorianCalendar }
	 *     
	 */
	public XMLGregorianCalendar getStartedAt() {
		return startedAt;
	}

	/**
	 * Définit la valeur de la propriété startedAt.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link XMLGregorianCalendar }
	 *     
	 */
	public void setStartedAt(XMLGregorianCalendar value) {
		this.startedAt = value;
	}

	public boolean isSetStartedAt() {
		return (this.startedAt!= null);
	}

	/**
	 * Obtient la valeur de la propriété endedAt.
	 * 
	 * @return
	 *     possible object is
	 *     {@link XMLGregorianCalendar }
	 *     
	 */
	public XMLGregorianCalendar getEndedAt() {
		return endedAt;
	}

	/**
	 * Définit la valeur de la propriété endedAt.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link XMLGregorianCalendar }
	 *     
	 */
	public void setEndedAt(XMLGregorianCalendar value) {
		this.endedAt = value;
	}

	public boolean isSetEndedAt() {
		return (this.endedAt!= null);
	}

	/**
	 * Obtient la valeur de la propriété time.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getTime() {
		return time;
	}

	/**
	 * Définit la valeur de la propriété time.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setTime(Long value) {
		this.time = value;
	}

	public boolean isSetTime() {
		return (this.time!= null);
	}

	/**
	 * Obtient la valeur de la propriété experimentalPlan.
	 * 
	 * @return
	 *     possible object is
	 *     {@link GJaxbExperimentalPlan }
	 *     
	 */
	public GJaxbExperimentalPlan getExperimentalPlan() {
		return experimentalPlan;
	}

	/**
	 * Définit la valeur de la propriété experimentalPlan.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link GJaxbExperimentalPlan }
	 *     
	 */
	public void setExperimentalPlan(GJaxbExperimentalPlan value) {
		this.experimentalPlan = value;
	}

	public boolean isSetExperimentalPlan() {
		return (this.experimentalPlan!= null);
	}

	/**
	 * Obtient la valeur de la propriété status.
	 * 
	 * @return
	 *     possible object is
	 *     {@link GJaxbStatusType }
	 *     
	 */
	public GJaxbStatusType getStatus() {
		return status;
	}

	/**
	 * Définit la valeur de la propriété status.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link GJaxbStatusType }
	 *     
	 */
	public void setStatus(GJaxbStatusType value) {
		this.status = value;
	}

	public boolean isSetStatus() {
		return (this.status!= null);
	}

	/**
	 * Obtient la valeur de la propriété numberOfScenario.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getNumberOfScenario() {
		return numberOfScenario;
	}

	/**
	 * Définit la valeur de la propriété numberOfScenario.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setNumberOfScenario(Integer value) {
		this.numberOfScenario = value;
	}

	public boolean isSetNumberOfScenario() {
		return (this.numberOfScenario!= null);
	}

	/**
	 * Obtient la valeur de la propriété numberOfScenarioAchieved.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getNumberOfScenarioAchieved() {
		return numberOfScenarioAchieved;
	}

	/**
	 * Définit la valeur de la propriété numberOfScenarioAchieved.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setNumberOfScenarioAchieved(Integer value) {
		this.numberOfScenarioAchieved = value;
	}

	public boolean isSetNumberOfScenarioAchieved() {
		return (this.numberOfScenarioAchieved!= null);
	}

	/**
	 * Obtient la valeur de la propriété numberOfSuccessfulScenario.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getNumberOfSuccessfulScenario() {
		return numberOfSuccessfulScenario;
	}

	/**
	 * Définit la valeur de la propriété numberOfSuccessfulScenario.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setNumberOfSuccessfulScenario(Integer value) {
		this.numberOfSuccessfulScenario = value;
	}

	public boolean isSetNumberOfSuccessfulScenario() {
		return (this.numberOfSuccessfulScenario!= null);
	}

	/**
	 * Obtient la valeur de la propriété numberOfFailureScenario.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getNumberOfFailureScenario() {
		return numberOfFailureScenario;
	}

	/**
	 * Définit la valeur de la propriété numberOfFailureScenario.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setNumberOfFailureScenario(Integer value) {
		this.numberOfFailureScenario = value;
	}

	public boolean isSetNumberOfFailureScenario() {
		return (this.numberOfFailureScenario!= null);
	}

	/**
	 * Gets the value of the processToDeploy property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the processToDeploy property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getProcessToDeploy().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbProcessToDeploy }
	 * 
	 * 
	 */
	public List<GJaxbProcessToDeploy> getProcessToDeploy() {
		// The list is created on first access, so this getter never returns null. A caller that
		// only reads the list still leaves an empty ArrayList behind, but isSetProcessToDeploy
		// keeps reporting false for it.
		if (processToDeploy == null) {
			processToDeploy = new ArrayList<GJaxbProcessToDeploy>();
		}
		// This is the stored list, not a snapshot. Callers add or remove items on it directly,
		// which is why the property has no setter.
		return this.processToDeploy;
	}

	public boolean isSetProcessToDeploy() {
		// A list counts as set only when it exists and holds at least one item. A list created
		// empty by the getter therefore reports false, just like one that was never touched.
		return ((this.processToDeploy!= null)&&(!this.processToDeploy.isEmpty()));
	}

	public void unsetProcessToDeploy() {
		// Dropping the reference disconnects any list a caller still holds. A later
		// getProcessToDeploy starts a fresh empty list instead of reusing the old one.
		this.processToDeploy = null;
	}

	/**
	 * Obtient la valeur de la propriété statistic.
	 * 
	 * @return
	 *     possible object is
	 *     {@link GJaxbStatistic }
	 *     
	 */
	public GJaxbStatistic getStatistic() {
		return statistic;
	}

	/**
	 * Définit la valeur de la propriété statistic.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link GJaxbStatistic }
	 *     
	 */
	public void setStatistic(GJaxbStatistic value) {
		this.statistic = value;
	}

	public boolean isSetStatistic() {
		return (this.statistic!= null);
	}

	public String toString() {
		// The default JAXB string strategy is used with a null locator, which marks this object as
		// the top of the rendered structure.
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		// The strategy writes an opening marker, the fields, then a closing marker, all into the
		// same buffer. The buffer passed in is returned, so a caller building a larger string can
		// keep appending to it.
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Each block hands one property name, its value and its isSet flag to the strategy, in
	// propOrder sequence. How an unset property appears, or whether it appears at all, is decided
	// by the strategy, not by this class.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			String theId;
			theId = this.getId();
			// For example, a campaign with id "c1" and no projectId passes ("id", "c1", true) here
			// and later ("projectId", null, false).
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
			List<GJaxbProcessToDeploy> theProcessToDeploy;
			// The list is read only when it is set. This keeps printing from creating an empty
			// list through the getter, and it reports an empty list exactly like a missing one:
			// value null, flag false.
			theProcessToDeploy = (this.isSetProcessToDeploy()?this.getProcessToDeploy():null);
			strategy.appendField(locator, this, "processToDeploy", buffer, theProcessToDeploy, this.isSetProcessToDeploy());
		}
		{
			GJaxbStatistic theStatistic;
			theStatistic = this.getStatistic();
			strategy.appendField(locator, this, "statistic", buffer, theStatistic, this.isSetStatistic());
		}
		return buffer;
	}

	// This is the strategy-driven equality. It first rejects null and other classes, then takes a
	// shortcut for identity, then compares each property in propOrder sequence and returns false
	// at the first difference.
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		// getClass is compared rather than using instanceof, so an instance of any subclass never
		// equals a plain GJaxbCampaign, in either direction. Checking null first also keeps the
		// cast below from being reached with a null argument.
		if ((object == null)||(this.getClass()!= object.getClass())) {
			return false;
		}
		// The identity shortcut comes after the class check, so comparing an object with itself
		// still costs that one check.
		if (this == object) {
			return true;
		}
		// Each block below wraps both values in locators that name the property. A strategy that
		// reports differences can then say which property failed.
		final GJaxbCampaign that = ((GJaxbCampaign) object);
		{
			String lhsId;
			lhsId = this.getId();
			String rhsId;
			rhsId = that.getId();
			// Both isSet flags are passed, so the strategy sees whether each side is absent, not
			// just its value.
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
			if (!strategy.equals(LocatorUtils.property(thisLocator, "time", lhsTime), LocatorUtils.property(thatLocator, "time", rhsTime), lhsTime, rhsTime, this.isSetTime(), that.isSetTime())) {
				return false;
			}
		}
		{
			GJaxbExperimentalPlan lhsExperimentalPlan;
			lhsExperimentalPlan = this.getExperimentalPlan();
			GJaxbExperimentalPlan rhsExperimentalPlan;
			rhsExperimentalPlan = that.getExperimentalPlan();
			// The nested plan is handed to the strategy as a whole, and the strategy decides
			// whether to compare it through the plan's own equality.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "experimentalPlan", lhsExperimentalPlan), LocatorUtils.property(thatLocator, "experimentalPlan", rhsExperimentalPlan), lhsExperimentalPlan, rhsExperimentalPlan, this.isSetExperimentalPlan(), that.isSetExperimentalPlan())) {
				return false;
			}
		}
		{
			GJaxbStatusType lhsStatus;
			lhsStatus = this.getStatus();
			GJaxbStatusType rhsStatus;
			rhsStatus = that.getStatus();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "status", lhsStatus), LocatorUtils.property(thatLocator, "status", rhsStatus), lhsStatus, rhsStatus, this.isSetStatus(), that.isSetStatus())) {
				return false;
			}
		}
		{
			Integer lhsNumberOfScenario;
			lhsNumberOfScenario = this.getNumberOfScenario();
			Integer rhsNumberOfScenario;
			rhsNumberOfScenario = that.getNumberOfScenario();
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
			List<GJaxbProcessToDeploy> lhsProcessToDeploy;
			// As in appendFields, an empty list becomes null with a false flag. A campaign whose
			// list was created empty by the getter therefore hands the strategy the same arguments
			// as one whose list is null.
			lhsProcessToDeploy = (this.isSetProcessToDeploy()?this.getProcessToDeploy():null);
			List<GJaxbProcessToDeploy> rhsProcessToDeploy;
			rhsProcessToDeploy = (that.isSetProcessToDeploy()?that.getProcessToDeploy():null);
			// When both lists are set, the strategy receives them whole, so item order and item
			// equality are decided by how the strategy compares lists.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "processToDeploy", lhsProcessToDeploy), LocatorUtils.property(thatLocator, "processToDeploy", rhsProcessToDeploy), lhsProcessToDeploy, rhsProcessToDeploy, this.isSetProcessToDeploy(), that.isSetProcessToDeploy())) {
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
		// Reached only when all 17 properties matched under the strategy.
		return true;
	}

	// This plain equals uses the default JAXB equals strategy with null locators. hashCode below
	// walks the same properties with the same empty-list rule, so two campaigns that are equal
	// here also get the same hash code.
	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		// The hash starts at 1, and each block folds one property into the running value through
		// the strategy. The result depends on the block order, so reordering blocks changes the
		// numbers produced without changing which campaigns are equal.
		int currentHashCode = 1;
		{
			String theId;
			theId = this.getId();
			// Each call receives the running code and returns the new one, so each property's
			// contribution depends on everything hashed before it.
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
			List<GJaxbProcessToDeploy> theProcessToDeploy;
			theProcessToDeploy = (this.isSetProcessToDeploy()?this.getProcessToDeploy():null);
			// The empty-list rule matches equals, so an empty list and a null list add the same
			// contribution, and equal objects keep equal hash codes.
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processToDeploy", theProcessToDeploy), currentHashCode, theProcessToDeploy, this.isSetProcessToDeploy());
		}
		{
			GJaxbStatistic theStatistic;
			theStatistic = this.getStatistic();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "statistic", theStatistic), currentHashCode, theStatistic, this.isSetStatistic());
		}
		// The returned value is the running code after all 17 properties have been folded in.
		return currentHashCode;
	}

	public int hashCode() {
		// The default JAXB hash code strategy is used with a null locator, mirroring the plain
		// equals above.
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	public Object clone() {
		// Cloning builds a fresh instance through createNewInstance and fills it with copyTo and
		// the default copy strategy. Object.clone is never called, so no
		// CloneNotSupportedException can arise here.
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target) {
		// A null target is allowed: the three-argument copyTo then creates the instance itself.
		final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
		// With a null target a new GJaxbCampaign is filled. Otherwise the given target is filled
		// in place and its existing values may survive, depending on the strategy's answers below.
		final Object draftCopy = ((target == null)?createNewInstance():target);
		// A target of another class is left untouched and returned as is, without any error.
		if (draftCopy instanceof GJaxbCampaign) {
			final GJaxbCampaign copy = ((GJaxbCampaign) draftCopy);
			{
				// shouldBeCopiedAndSet gives a three-way answer. TRUE copies the value through the
				// strategy and sets it, FALSE clears the target's field, and null matches neither
				// branch and leaves the target's current value in place.
				Boolean idShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetId());
				if (idShouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceId;
					sourceId = this.getId();
					// The copied value comes back as Object and is cast to the field's type, so
					// the strategy must return the same kind of value it was given.
					String copyId = ((String) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId, this.isSetId()));
					copy.setId(copyId);
				} else {
					if (idShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.id = null;
					}
				}
			}
			{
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
			}
			{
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
			}
			{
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
			}
			{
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
			}
			{
				Boolean createdAtShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetCreatedAt());
				if (createdAtShouldBeCopiedAndSet == Boolean.TRUE) {
					XMLGregorianCalendar sourceCreatedAt;
					sourceCreatedAt = this.getCreatedAt();
					// Whether the copy gets its own calendar or shares the source's mutable
					// calendar is up to the copy strategy. If it is shared, changing the date
					// through one campaign also changes it in the other.
					XMLGregorianCalendar copyCreatedAt = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "createdAt", sourceCreatedAt), sourceCreatedAt, this.isSetCreatedAt()));
					copy.setCreatedAt(copyCreatedAt);
				} else {
					if (createdAtShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.createdAt = null;
					}
				}
			}
			{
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
			}
			{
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
			}
			{
				Boolean timeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetTime());
				if (timeShouldBeCopiedAndSet == Boolean.TRUE) {
					Long sourceTime;
					sourceTime = this.getTime();
					Long copyTime = ((Long) strategy.copy(LocatorUtils.property(locator, "time", sourceTime), sourceTime, this.isSetTime()));
					copy.setTime(copyTime);
				} else {
					if (timeShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.time = null;
					}
				}
			}
			{
				Boolean experimentalPlanShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetExperimentalPlan());
				if (experimentalPlanShouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbExperimentalPlan sourceExperimentalPlan;
					sourceExperimentalPlan = this.getExperimentalPlan();
					// The nested plan is copied as the strategy decides. A shared reference would
					// make the two campaigns see each other's changes to the plan.
					GJaxbExperimentalPlan copyExperimentalPlan = ((GJaxbExperimentalPlan) strategy.copy(LocatorUtils.property(locator, "experimentalPlan", sourceExperimentalPlan), sourceExperimentalPlan, this.isSetExperimentalPlan()));
					copy.setExperimentalPlan(copyExperimentalPlan);
				} else {
					if (experimentalPlanShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.experimentalPlan = null;
					}
				}
			}
			{
				Boolean statusShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStatus());
				if (statusShouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbStatusType sourceStatus;
					sourceStatus = this.getStatus();
					GJaxbStatusType copyStatus = ((GJaxbStatusType) strategy.copy(LocatorUtils.property(locator, "status", sourceStatus), sourceStatus, this.isSetStatus()));
					copy.setStatus(copyStatus);
				} else {
					if (statusShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.status = null;
					}
				}
			}
			{
				// Worked case: the source has numberOfScenario null and the target holds 5. A
				// FALSE answer makes the target null, a null answer keeps 5, and a TRUE answer
				// sets whatever the strategy copies from the unset source.
				Boolean numberOfScenarioShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetNumberOfScenario());
				if (numberOfScenarioShouldBeCopiedAndSet == Boolean.TRUE) {
					Integer sourceNumberOfScenario;
					sourceNumberOfScenario = this.getNumberOfScenario();
					Integer copyNumberOfScenario = ((Integer) strategy.copy(LocatorUtils.property(locator, "numberOfScenario", sourceNumberOfScenario), sourceNumberOfScenario, this.isSetNumberOfScenario()));
					copy.setNumberOfScenario(copyNumberOfScenario);
				} else {
					if (numberOfScenarioShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.numberOfScenario = null;
					}
				}
			}
			{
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
			}
			{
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
			}
			{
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
			}
			{
				Boolean processToDeployShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetProcessToDeploy());
				if (processToDeployShouldBeCopiedAndSet == Boolean.TRUE) {
					List<GJaxbProcessToDeploy> sourceProcessToDeploy;
					// The list is read only when set, so copying never leaves an empty list behind
					// on the source through the getter.
					sourceProcessToDeploy = (this.isSetProcessToDeploy()?this.getProcessToDeploy():null);
					@SuppressWarnings("unchecked")
					List<GJaxbProcessToDeploy> copyProcessToDeploy = ((List<GJaxbProcessToDeploy> ) strategy.copy(LocatorUtils.property(locator, "processToDeploy", sourceProcessToDeploy), sourceProcessToDeploy, this.isSetProcessToDeploy()));
					// The target's old list is dropped first, so copied items replace the old ones
					// instead of being appended to them. getProcessToDeploy then creates a new
					// list for the copied items. The copy therefore never keeps the list object
					// the strategy returned, and if that result is null the target's list stays
					// null, meaning unset.
					copy.unsetProcessToDeploy();
					if (copyProcessToDeploy!= null) {
						List<GJaxbProcessToDeploy> uniqueProcessToDeployl = copy.getProcessToDeploy();
						uniqueProcessToDeployl.addAll(copyProcessToDeploy);
					}
				} else {
					if (processToDeployShouldBeCopiedAndSet == Boolean.FALSE) {
						// A FALSE answer clears the list the same way an explicit unset does.
						copy.unsetProcessToDeploy();
					}
				}
			}
			{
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
		}
		// The returned object is either the new instance or the caller's target, which is
		// unchanged if it was of another class.
		return draftCopy;
	}

	public Object createNewInstance() {
		// Both clone and copyTo with a null target obtain their blank GJaxbCampaign from here.
		return new GJaxbCampaign();
	}

}
