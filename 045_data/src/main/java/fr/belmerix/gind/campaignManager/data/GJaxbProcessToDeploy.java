/*
 * Describes one process deployment request as a JAXB-bound object: a required process resource,
 * lists of input requests and other resources, and four optional strings for id, name, granularity
 * and strategy name. Single-valued fields use plain get, set and isSet methods, while the two
 * lists have no setter and are created on first get, so callers fill them through the returned
 * live list. Each list counts as unset when it is null or empty, and toString, equals, hashCode
 * and copyTo all pass null for an unset list, so an empty list and an absent one behave alike.
 * Every operation walks the seven fields in propOrder order.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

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
 * Field access binds the seven fields directly; propOrder sets their element order in XML, and
 * each list field maps to one repeated element per item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "process", "inputRequest", "otherResources", "processId", "processName", "granularity", "strategyName" })
@XmlRootElement(name = "processToDeploy")
public class GJaxbProcessToDeploy extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

	// Only process is marked required, and the other fields may be absent from the XML; nothing in
	// this class enforces the required flag.
	@XmlElement(required = true)
	protected GJaxbResourceType process;
	// Null until getInputRequest or a copy creates it; unsetInputRequest sets it back to null.
	protected List<GJaxbInputRequest> inputRequest;
	protected List<GJaxbResourceType> otherResources;
	// These four strings are unset exactly when null, so an empty string still counts as set.
	protected String processId;
	protected String processName;
	protected String granularity;
	protected String strategyName;

	public GJaxbResourceType getProcess() {
		return process;
	}

	public void setProcess(GJaxbResourceType value) {
		this.process = value;
	}

	// Null means unset, and this flag is what the strategies receive alongside the value, so a
	// null process counts as absent in equals, hashCode, toString and copy.
	public boolean isSetProcess() {
		return (this.process != null);
	}

	// Lazily creates and stores an empty ArrayList, so this never returns null and changes to the
	// returned list change this object; calling it alone does not make isSetInputRequest true.
	public List<GJaxbInputRequest> getInputRequest() {
		if (inputRequest == null) {
			inputRequest = new ArrayList<GJaxbInputRequest>();
		}
		return this.inputRequest;
	}

	// Treats an empty list like a missing one: after getInputRequest() is called with nothing
	// added, this is still false.
	public boolean isSetInputRequest() {
		return ((this.inputRequest != null) && (!this.inputRequest.isEmpty()));
	}

	// Drops the list entirely; a list reference obtained earlier is no longer attached to this
	// object.
	public void unsetInputRequest() {
		this.inputRequest = null;
	}

	// Creates the list lazily in the same way as getInputRequest: it is never null, and the
	// returned list is the stored one.
	public List<GJaxbResourceType> getOtherResources() {
		if (otherResources == null) {
			otherResources = new ArrayList<GJaxbResourceType>();
		}
		return this.otherResources;
	}

	// Returns false for both null and empty, so a list holding a single item is the smallest case
	// that counts as set.
	public boolean isSetOtherResources() {
		return ((this.otherResources != null) && (!this.otherResources.isEmpty()));
	}

	// After this call, getOtherResources starts over with a new empty list.
	public void unsetOtherResources() {
		this.otherResources = null;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String value) {
		this.processId = value;
	}

	public boolean isSetProcessId() {
		return (this.processId != null);
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String value) {
		this.processName = value;
	}

	public boolean isSetProcessName() {
		return (this.processName != null);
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

	public String getStrategyName() {
		return strategyName;
	}

	public void setStrategyName(String value) {
		this.strategyName = value;
	}

	public boolean isSetStrategyName() {
		return (this.strategyName != null);
	}

	// Renders with the shared JAXB toString strategy and no locator; append wraps appendFields in
	// the strategy's start and end markers.
	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Writes the seven fields in propOrder order, each with its isSet flag so the strategy can
	// tell absent values from present ones.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			GJaxbResourceType theProcess;
			theProcess = this.getProcess();
			strategy.appendField(locator, this, "process", buffer, theProcess, this.isSetProcess());
		}
		{
			List<GJaxbInputRequest> theInputRequest;
			// An empty list is passed as null with isSet false, so the text shows it the same way
			// as a list that was never created.
			theInputRequest = (this.isSetInputRequest() ? this.getInputRequest() : null);
			strategy.appendField(locator, this, "inputRequest", buffer, theInputRequest, this.isSetInputRequest());
		}
		{
			List<GJaxbResourceType> theOtherResources;
			theOtherResources = (this.isSetOtherResources() ? this.getOtherResources() : null);
			strategy.appendField(locator, this, "otherResources", buffer, theOtherResources, this.isSetOtherResources());
		}
		{
			String theProcessId;
			theProcessId = this.getProcessId();
			strategy.appendField(locator, this, "processId", buffer, theProcessId, this.isSetProcessId());
		}
		{
			String theProcessName;
			theProcessName = this.getProcessName();
			strategy.appendField(locator, this, "processName", buffer, theProcessName, this.isSetProcessName());
		}
		{
			String theGranularity;
			theGranularity = this.getGranularity();
			strategy.appendField(locator, this, "granularity", buffer, theGranularity, this.isSetGranularity());
		}
		{
			String theStrategyName;
			theStrategyName = this.getStrategyName();
			strategy.appendField(locator, this, "strategyName", buffer, theStrategyName, this.isSetStrategyName());
		}
		return buffer;
	}

	// Requires exactly the same runtime class, then compares the fields one by one in propOrder
	// order and stops at the first difference.
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final GJaxbProcessToDeploy that = ((GJaxbProcessToDeploy) object);
		{
			GJaxbResourceType lhsProcess;
			lhsProcess = this.getProcess();
			GJaxbResourceType rhsProcess;
			rhsProcess = that.getProcess();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "process", lhsProcess), LocatorUtils.property(thatLocator, "process", rhsProcess), lhsProcess, rhsProcess,
					this.isSetProcess(), that.isSetProcess())) {
				return false;
			}
		}
		{
			// Both sides map an empty list to null first; for example, an instance whose
			// getInputRequest() was called but left empty equals one whose list was never created.
			List<GJaxbInputRequest> lhsInputRequest;
			lhsInputRequest = (this.isSetInputRequest() ? this.getInputRequest() : null);
			List<GJaxbInputRequest> rhsInputRequest;
			rhsInputRequest = (that.isSetInputRequest() ? that.getInputRequest() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "inputRequest", lhsInputRequest), LocatorUtils.property(thatLocator, "inputRequest", rhsInputRequest), lhsInputRequest, rhsInputRequest, this.isSetInputRequest(), that.isSetInputRequest())) {
				return false;
			}
		}
		{
			List<GJaxbResourceType> lhsOtherResources;
			lhsOtherResources = (this.isSetOtherResources() ? this.getOtherResources() : null);
			List<GJaxbResourceType> rhsOtherResources;
			rhsOtherResources = (that.isSetOtherResources() ? that.getOtherResources() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "otherResources", lhsOtherResources), LocatorUtils.property(thatLocator, "otherResources", rhsOtherResources), lhsOtherResources, rhsOtherResources, this.isSetOtherResources(), that.isSetOtherResources())) {
				return false;
			}
		}
		{
			String lhsProcessId;
			lhsProcessId = this.getProcessId();
			String rhsProcessId;
			rhsProcessId = that.getProcessId();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "processId", lhsProcessId), LocatorUtils.property(thatLocator, "processId", rhsProcessId), lhsProcessId,
					rhsProcessId, this.isSetProcessId(), that.isSetProcessId())) {
				return false;
			}
		}
		{
			String lhsProcessName;
			lhsProcessName = this.getProcessName();
			String rhsProcessName;
			rhsProcessName = that.getProcessName();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "processName", lhsProcessName), LocatorUtils.property(thatLocator, "processName", rhsProcessName), lhsProcessName,
					rhsProcessName, this.isSetProcessName(), that.isSetProcessName())) {
				return false;
			}
		}
		{
			String lhsGranularity;
			lhsGranularity = this.getGranularity();
			String rhsGranularity;
			rhsGranularity = that.getGranularity();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "granularity", lhsGranularity), LocatorUtils.property(thatLocator, "granularity", rhsGranularity), lhsGranularity,
					rhsGranularity, this.isSetGranularity(), that.isSetGranularity())) {
				return false;
			}
		}
		{
			String lhsStrategyName;
			lhsStrategyName = this.getStrategyName();
			String rhsStrategyName;
			rhsStrategyName = that.getStrategyName();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "strategyName", lhsStrategyName), LocatorUtils.property(thatLocator, "strategyName", rhsStrategyName),
					lhsStrategyName, rhsStrategyName, this.isSetStrategyName(), that.isSetStrategyName())) {
				return false;
			}
		}
		return true;
	}

	// Delegates with null locators and the shared JAXB equals strategy; hashCode below uses the
	// same field set, so equal objects get equal hashes.
	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts at 1 and threads the running value through the strategy for each of the seven fields
	// in propOrder order. Empty lists feed in null, as they do in equals, so equal objects hash
	// alike. Reordering the blocks changes the values produced.
	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		int currentHashCode = 1;
		{
			GJaxbResourceType theProcess;
			theProcess = this.getProcess();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "process", theProcess), currentHashCode, theProcess, this.isSetProcess());
		}
		{
			List<GJaxbInputRequest> theInputRequest;
			theInputRequest = (this.isSetInputRequest() ? this.getInputRequest() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "inputRequest", theInputRequest), currentHashCode, theInputRequest, this.isSetInputRequest());
		}
		{
			List<GJaxbResourceType> theOtherResources;
			theOtherResources = (this.isSetOtherResources() ? this.getOtherResources() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "otherResources", theOtherResources), currentHashCode, theOtherResources, this.isSetOtherResources());
		}
		{
			String theProcessId;
			theProcessId = this.getProcessId();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processId", theProcessId), currentHashCode, theProcessId, this.isSetProcessId());
		}
		{
			String theProcessName;
			theProcessName = this.getProcessName();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processName", theProcessName), currentHashCode, theProcessName, this.isSetProcessName());
		}
		{
			String theGranularity;
			theGranularity = this.getGranularity();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "granularity", theGranularity), currentHashCode, theGranularity, this.isSetGranularity());
		}
		{
			String theStrategyName;
			theStrategyName = this.getStrategyName();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strategyName", theStrategyName), currentHashCode, theStrategyName, this.isSetStrategyName());
		}
		return currentHashCode;
	}

	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Copies into a new instance with the default JAXB copy strategy instead of Object.clone, so
	// list contents come from the strategy's copy.
	public Object clone() {
		return copyTo(createNewInstance());
	}

	// Copies into the given target with the shared JAXB copy strategy and no locator; pass null to
	// get a new instance.
	public Object copyTo(Object target) {
		final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
		// A null target gets a fresh instance; a target that is not a GJaxbProcessToDeploy is
		// returned unchanged.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof GJaxbProcessToDeploy) {
			final GJaxbProcessToDeploy copy = ((GJaxbProcessToDeploy) draftCopy);
			{
				// The strategy's answer decides each field: TRUE copies the source value, FALSE
				// clears the target's field, and null leaves the target's current value in place.
				Boolean explicitShouldBeCopiedAndSetProcess = strategy.shouldBeCopiedAndSet(locator, isSetProcess());
				if (explicitShouldBeCopiedAndSetProcess == Boolean.TRUE) {
					GJaxbResourceType sourceProcess;
					sourceProcess = this.getProcess();
					GJaxbResourceType copyProcess = ((GJaxbResourceType) strategy.copy(LocatorUtils.property(locator, "process", sourceProcess), sourceProcess, this.isSetProcess()));
					copy.setProcess(copyProcess);
				} else {
					if (explicitShouldBeCopiedAndSetProcess == Boolean.FALSE) {
						copy.process = null;
					}
				}
			}
			{
				Boolean explicitShouldBeCopiedAndSetInputRequest = strategy.shouldBeCopiedAndSet(locator, isSetInputRequest());
				if (explicitShouldBeCopiedAndSetInputRequest == Boolean.TRUE) {
					List<GJaxbInputRequest> sourceInputRequest;
					sourceInputRequest = (this.isSetInputRequest() ? this.getInputRequest() : null);
					// The list copy the strategy returns is not stored directly. The target's own
					// list is unset first so that old items do not remain, then a fresh list from
					// getInputRequest receives every copied item.
					List<GJaxbInputRequest> copyInputRequest = ((List<GJaxbInputRequest>) strategy.copy(LocatorUtils.property(locator, "inputRequest", sourceInputRequest), sourceInputRequest, this.isSetInputRequest()));
					copy.unsetInputRequest();
					// If the strategy yields null, the target's list stays unset instead of
					// becoming an empty list.
					if (copyInputRequest != null) {
						List<GJaxbInputRequest> uniqueInputRequestl = copy.getInputRequest();
						uniqueInputRequestl.addAll(copyInputRequest);
					}
				} else {
					// A FALSE answer empties the target by unsetting rather than by clearing the
					// existing list, so a list the caller already took from the target keeps its
					// items.
					if (explicitShouldBeCopiedAndSetInputRequest == Boolean.FALSE) {
						copy.unsetInputRequest();
					}
				}
			}
			{
				Boolean explicitShouldBeCopiedAndSetOtherResources = strategy.shouldBeCopiedAndSet(locator, isSetOtherResources());
				if (explicitShouldBeCopiedAndSetOtherResources == Boolean.TRUE) {
					List<GJaxbResourceType> sourceOtherResources;
					sourceOtherResources = (this.isSetOtherResources() ? this.getOtherResources() : null);
					// Uses the same steps as inputRequest: unset the target, then add all copied
					// items into a list the target creates itself.
					List<GJaxbResourceType> copyOtherResources = ((List<GJaxbResourceType>) strategy.copy(LocatorUtils.property(locator, "otherResources", sourceOtherResources), sourceOtherResources, this.isSetOtherResources()));
					copy.unsetOtherResources();
					if (copyOtherResources != null) {
						List<GJaxbResourceType> uniqueOtherResourcesl = copy.getOtherResources();
						uniqueOtherResourcesl.addAll(copyOtherResources);
					}
				} else {
					if (explicitShouldBeCopiedAndSetOtherResources == Boolean.FALSE) {
						copy.unsetOtherResources();
					}
				}
			}
			{
				Boolean explicitShouldBeCopiedAndSetProcessId = strategy.shouldBeCopiedAndSet(locator, isSetProcessId());
				if (explicitShouldBeCopiedAndSetProcessId == Boolean.TRUE) {
					String sourceProcessId;
					sourceProcessId = this.getProcessId();
					String copyProcessId = ((String) strategy.copy(LocatorUtils.property(locator, "processId", sourceProcessId), sourceProcessId, this.isSetProcessId()));
					copy.setProcessId(copyProcessId);
				} else {
					if (explicitShouldBeCopiedAndSetProcessId == Boolean.FALSE) {
						// FALSE writes null straight to the field, which isSetProcessId then
						// reports as unset.
						copy.processId = null;
					}
				}
			}
			{
				Boolean explicitShouldBeCopiedAndSetProcessName = strategy.shouldBeCopiedAndSet(locator, isSetProcessName());
				if (explicitShouldBeCopiedAndSetProcessName == Boolean.TRUE) {
					String sourceProcessName;
					sourceProcessName = this.getProcessName();
					String copyProcessName = ((String) strategy.copy(LocatorUtils.property(locator, "processName", sourceProcessName), sourceProcessName, this.isSetProcessName()));
					copy.setProcessName(copyProcessName);
				} else {
					if (explicitShouldBeCopiedAndSetProcessName == Boolean.FALSE) {
						copy.processName = null;
					}
				}
			}
			{
				Boolean explicitShouldBeCopiedAndSetGranularity = strategy.shouldBeCopiedAndSet(locator, isSetGranularity());
				if (explicitShouldBeCopiedAndSetGranularity == Boolean.TRUE) {
					String sourceGranularity;
					sourceGranularity = this.getGranularity();
					String copyGranularity = ((String) strategy.copy(LocatorUtils.property(locator, "granularity", sourceGranularity), sourceGranularity, this.isSetGranularity()));
					copy.setGranularity(copyGranularity);
				} else {
					if (explicitShouldBeCopiedAndSetGranularity == Boolean.FALSE) {
						copy.granularity = null;
					}
				}
			}
			{
				Boolean explicitShouldBeCopiedAndSetStrategyName = strategy.shouldBeCopiedAndSet(locator, isSetStrategyName());
				if (explicitShouldBeCopiedAndSetStrategyName == Boolean.TRUE) {
					String sourceStrategyName;
					sourceStrategyName = this.getStrategyName();
					String copyStrategyName = ((String) strategy.copy(LocatorUtils.property(locator, "strategyName", sourceStrategyName), sourceStrategyName, this.isSetStrategyName()));
					copy.setStrategyName(copyStrategyName);
				} else {
					if (explicitShouldBeCopiedAndSetStrategyName == Boolean.FALSE) {
						copy.strategyName = null;
					}
				}
			}
		}
		// Returns the target when one of the right type was given, so callers may use either the
		// argument or the result.
		return draftCopy;
	}

	// Used by clone and by copyTo when no target is given; returns an instance whose fields are
	// all null.
	public Object createNewInstance() {
		return new GJaxbProcessToDeploy();
	}

}
