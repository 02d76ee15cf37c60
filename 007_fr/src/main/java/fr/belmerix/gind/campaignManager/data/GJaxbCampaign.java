package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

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

/**
 * Root element "campaign". FIELD access means the field annotations drive binding, not the
 * getters. propOrder fixes the element order on output, so renaming or adding a field also means
 * updating this list, or the JAXB context fails to build.
 */
@XmlRootElement(name = "campaign")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "name", "userId", "userName", "createdAt", "startedAt", "endedAt", "time",
		"experimentalPlan", "status", "numberOfScenario", "numberOfScenarioAchieved", "numberOfSuccessfulScenario",
		"numberOfFailureScenario", "inputDeploymentInformation", "statistic" })
public class GJaxbCampaign extends AbstractJaxbObject {

	// id is the document-level XML ID and must be a String. When read from XML, the
	// collapsed-string adapter trims it and folds inner whitespace runs to single spaces, so " c 1
	// " is read as "c 1". Values should be unique within one document for ID references to
	// resolve.
	@XmlJavaTypeAdapter(value = CollapsedStringAdapter.class)
	@XmlSchemaType(name = "ID")
	@XmlID
	protected String id;
	// name, userId and userName are mandatory in the schema, but nothing here rejects null.
	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected String userId;
	@XmlElement(required = true)
	protected String userName;
	// The three timestamps map to xs:dateTime. A null value leaves the element out, and the
	// matching isSet method returns false.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar createdAt;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar startedAt;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar endedAt;
	// time is a Long wrapper, so null ("not set") stays distinct from 0. isSetTime depends on
	// this, and switching to a primitive long would make it always look set.
	protected Long time;
	// The plan is mandatory in the schema; getters here return it as stored and may return null.
	@XmlElement(required = true)
	protected GJaxbExperimentalPlan experimentalPlan;
	// The enum is written as its string value.
	@XmlSchemaType(name = "string")
	protected GJaxbStatusType status;
	// The four counters are Integer wrappers, so each can be absent independently. Null means the
	// element is omitted. No relation between total, achieved, successful and failed counts is
	// enforced in this class.
	protected Integer numberOfScenario;
	protected Integer numberOfScenarioAchieved;
	protected Integer numberOfSuccessfulScenario;
	protected Integer numberOfFailureScenario;
	// inputDeploymentInformation and statistic are schema-mandatory, but are stored as given,
	// including null.
	@XmlElement(required = true)
	protected GJaxbInputDeploymentInformation inputDeploymentInformation;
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
		this.id = value;
	}

	/**
	 * Indique si la propriété id est définie.
	 * 
	 */
	public boolean isSetId() {
		return (this.id != null);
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
	 * Indique si la propriété name est définie.
	 * 
	 */
	public boolean isSetName() {
		return (this.name != null);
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
	 * Indique si la propriété userId est définie.
	 * 
	 */
	public boolean isSetUserId() {
		return (this.userId != null);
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
	 * Indique si la propriété userName est définie.
	 * 
	 */
	public boolean isSetUserName() {
		return (this.userName != null);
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
	 * Indique si la propriété createdAt est définie.
	 * 
	 */
	public boolean isSetCreatedAt() {
		return (this.createdAt != null);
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
	 * Indique si la propriété startedAt est définie.
	 * 
	 */
	public boolean isSetStartedAt() {
		return (this.startedAt != null);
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
	 * Indique si la propriété endedAt est définie.
	 * 
	 */
	public boolean isSetEndedAt() {
		return (this.endedAt != null);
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
		this.time = value;
	}

	/**
	 * Indique si la propriété time est définie.
	 * 
	 */
	public boolean isSetTime() {
		return (this.time != null);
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
	 * Indique si la propriété experimentalPlan est définie.
	 * 
	 */
	public boolean isSetExperimentalPlan() {
		return (this.experimentalPlan != null);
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
	 * Indique si la propriété status est définie.
	 * 
	 */
	public boolean isSetStatus() {
		return (this.status != null);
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
		this.numberOfScenario = value;
	}

	/**
	 * Indique si la propriété numberOfScenario est définie.
	 * 
	 */
	public boolean isSetNumberOfScenario() {
		return (this.numberOfScenario != null);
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
	 * Indique si la propriété numberOfScenarioAchieved est définie.
	 * 
	 */
	public boolean isSetNumberOfScenarioAchieved() {
		return (this.numberOfScenarioAchieved != null);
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
	 * Indique si la propriété numberOfSuccessfulScenario est définie.
	 * 
	 */
	public boolean isSetNumberOfSuccessfulScenario() {
		return (this.numberOfSuccessfulScenario != null);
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
	 * Indique si la propriété numberOfFailureScenario est définie.
	 * 
	 */
	public boolean isSetNumberOfFailureScenario() {
		return (this.numberOfFailureScenario != null);
	}

	/**
	 * Gets the value of the inputDeploymentInformation property.
	 * 
	 * @return possible object is {@link GJaxbInputDeploymentInformation }
	 * 
	 */
	public GJaxbInputDeploymentInformation getInputDeploymentInformation() {
		return inputDeploymentInformation;
	}

	/**
	 * Sets the value of the inputDeploymentInformation property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbInputDeploymentInformation }
	 * 
	 */
	public void setInputDeploymentInformation(GJaxbInputDeploymentInformation value) {
		this.inputDeploymentInformation = value;
	}

	/**
	 * Indique si la propriété inputDeploymentInformation est définie.
	 * 
	 */
	public boolean isSetInputDeploymentInformation() {
		return (this.inputDeploymentInformation != null);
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
	 * Indique si la propriété statistic est définie.
	 * 
	 */
	public boolean isSetStatistic() {
		return (this.statistic != null);
	}

}
