/*
 * JAXB-bound supervisor configuration: agent addresses, trap port, timeout, retry count, OID
 * catalog location and trap flag. It also provides value equality, hashing, text rendering and
 * copying through jaxb2-commons strategies. Each of these walks the fields in the same order as
 * propOrder. Every primitive field reports itself as always set, so zero or false defaults take
 * part in equals, hashCode, toString and copying. An empty agent address list counts as unset and
 * is treated as null in all of these.
 */
package fr.belmerix.gind.supervisor;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy;
import org.jvnet.jaxb2_commons.lang.CopyTo;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * With field access, JAXB reads and writes the fields directly, without setters. propOrder fixes
 * the element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "agentAddress", "supervisorTrapPort", "timeout", "reply", "oidsURL", "activateTrap" })
@XmlRootElement(name = "supervisorConfiguration")
public class GJaxbSupervisorConfiguration extends AbstractJaxbObject implements Cloneable, CopyTo, Equals, HashCode, ToString {

	// No setter exists; callers fill the list returned by getAgentAddress().
	@XmlSchemaType(name = "anyURI")
	protected List<String> agentAddress;

	// Passed to TrapThreadReceiver as the listening port when activateTrap is true.
	protected int supervisorTrapPort;

	// Given to each request target as its timeout, which SNMP4J reads in milliseconds.
	protected int timeout;

	// Used as the retry count of each request target.
	protected int reply;

	// Required element; it is resolved against the configuration document's URI to find the OID
	// catalog.
	@XmlElement(required = true)
	protected String oidsURL;

	// When true, SNMPSupervisor.start() launches the trap receiver.
	protected boolean activateTrap;

	// Creates the list on first access and returns the live instance, so callers change it in
	// place.
	public List<String> getAgentAddress() {
		if (agentAddress == null) {
			agentAddress = new ArrayList<String>();
		}
		return agentAddress;
	}
	
	// An empty list counts as unset, so empty and absent address lists compare and hash the same.
	public boolean isSetAgentAddress() {
		return ((this.agentAddress != null)&&(!this.agentAddress.isEmpty()));
	}

	// After this call, the next getAgentAddress() creates a new empty list.
	public void unsetAgentAddress() {
		this.agentAddress = null;
	}

	public int getSupervisorTrapPort() {
		return supervisorTrapPort;
	}

	public void setSupervisorTrapPort(int value) {
		this.supervisorTrapPort = value;
	}

	// A primitive has no unset state, so this always reports set.
	public boolean isSetSupervisorTrapPort() {
		return true;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int value) {
		this.timeout = value;
	}

	public boolean isSetTimeout() {
		return true;
	}

	public int getReply() {
		return reply;
	}

	public void setReply(int value) {
		this.reply = value;
	}

	public boolean isSetReply() {
		return true;
	}

	public String getOidsURL() {
		return oidsURL;
	}

	public void setOidsURL(String value) {
		this.oidsURL = value;
	}

	// Unlike the primitive fields, this is set only when non-null.
	public boolean isSetOidsURL() {
		return (this.oidsURL != null);
	}

	public boolean isActivateTrap() {
		return activateTrap;
	}

	public void setActivateTrap(boolean value) {
		this.activateTrap = value;
	}

	public boolean isSetActivateTrap() {
		return true;
	}

	public String toString() {
		ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// Writes the strategy's start marker, then every field, then the end marker into the same
	// buffer.
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Fields go out in propOrder order; an unset address list is written as null.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		{
			List<String> theAgentAddress;
			theAgentAddress = (this.isSetAgentAddress() ? this.getAgentAddress() : null);
			strategy.appendField(locator, this, "agentAddress", buffer, theAgentAddress);
		}
		{
			int theSupervisorTrapPort;
			theSupervisorTrapPort = (this.isSetSupervisorTrapPort() ? this.getSupervisorTrapPort() : 0);
			strategy.appendField(locator, this, "supervisorTrapPort", buffer, theSupervisorTrapPort);
		}
		{
			int theTimeout;
			theTimeout = (this.isSetTimeout() ? this.getTimeout() : 0);
			strategy.appendField(locator, this, "timeout", buffer, theTimeout);
		}
		{
			int theReply;
			theReply = (this.isSetReply() ? this.getReply() : 0);
			strategy.appendField(locator, this, "reply", buffer, theReply);
		}
		{
			String theOidsURL;
			theOidsURL = this.getOidsURL();
			strategy.appendField(locator, this, "oidsURL", buffer, theOidsURL);
		}
		{
			boolean theActivateTrap;
			theActivateTrap = (this.isSetActivateTrap() ? this.isActivateTrap() : false);
			strategy.appendField(locator, this, "activateTrap", buffer, theActivateTrap);
		}
		return buffer;
	}

	// Checks the type before identity, so a null argument returns false. It compares fields in
	// propOrder order and stops at the first difference.
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
		if (!(object instanceof GJaxbSupervisorConfiguration)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final GJaxbSupervisorConfiguration that = ((GJaxbSupervisorConfiguration) object);
		{
			List<String> lhsAgentAddress;
			lhsAgentAddress = (this.isSetAgentAddress() ? this.getAgentAddress() : null);
			List<String> rhsAgentAddress;
			rhsAgentAddress = (that.isSetAgentAddress() ? that.getAgentAddress() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "agentAddress", lhsAgentAddress), LocatorUtils.property(thatLocator, "agentAddress", rhsAgentAddress), lhsAgentAddress, rhsAgentAddress)) {
				return false;
			}
		}
		{
			int lhsSupervisorTrapPort;
			lhsSupervisorTrapPort = (this.isSetSupervisorTrapPort() ? this.getSupervisorTrapPort() : 0);
			int rhsSupervisorTrapPort;
			rhsSupervisorTrapPort = (that.isSetSupervisorTrapPort() ? that.getSupervisorTrapPort() : 0);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "supervisorTrapPort", lhsSupervisorTrapPort), LocatorUtils.property(thatLocator, "supervisorTrapPort", rhsSupervisorTrapPort), lhsSupervisorTrapPort, rhsSupervisorTrapPort)) {
				return false;
			}
		}
		{
			int lhsTimeout;
			lhsTimeout = (this.isSetTimeout() ? this.getTimeout() : 0);
			int rhsTimeout;
			rhsTimeout = (that.isSetTimeout() ? that.getTimeout() : 0);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "timeout", lhsTimeout), LocatorUtils.property(thatLocator, "timeout", rhsTimeout), lhsTimeout, rhsTimeout)) {
				return false;
			}
		}
		{
			int lhsReply;
			lhsReply = (this.isSetReply() ? this.getReply() : 0);
			int rhsReply;
			rhsReply = (that.isSetReply() ? that.getReply() : 0);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "reply", lhsReply), LocatorUtils.property(thatLocator, "reply", rhsReply), lhsReply, rhsReply)) {
				return false;
			}
		}
		{
			String lhsOidsURL;
			lhsOidsURL = this.getOidsURL();
			String rhsOidsURL;
			rhsOidsURL = that.getOidsURL();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "oidsURL", lhsOidsURL), LocatorUtils.property(thatLocator, "oidsURL", rhsOidsURL), lhsOidsURL, rhsOidsURL)) {
				return false;
			}
		}
		{
			boolean lhsActivateTrap;
			lhsActivateTrap = (this.isSetActivateTrap() ? this.isActivateTrap() : false);
			boolean rhsActivateTrap;
			rhsActivateTrap = (that.isSetActivateTrap() ? that.isActivateTrap() : false);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "activateTrap", lhsActivateTrap), LocatorUtils.property(thatLocator, "activateTrap", rhsActivateTrap), lhsActivateTrap, rhsActivateTrap)) {
				return false;
			}
		}
		return true;
	}

	// Uses the default JAXB equality strategy without locators.
	public boolean equals(Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts at 1 and folds each field into the running value through the strategy, so field order
	// changes the result.
	public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			List<String> theAgentAddress;
			theAgentAddress = (this.isSetAgentAddress() ? this.getAgentAddress() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "agentAddress", theAgentAddress), currentHashCode, theAgentAddress);
		}
		{
			int theSupervisorTrapPort;
			theSupervisorTrapPort = (this.isSetSupervisorTrapPort() ? this.getSupervisorTrapPort() : 0);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "supervisorTrapPort", theSupervisorTrapPort), currentHashCode, theSupervisorTrapPort);
		}
		{
			int theTimeout;
			theTimeout = (this.isSetTimeout() ? this.getTimeout() : 0);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "timeout", theTimeout), currentHashCode, theTimeout);
		}
		{
			int theReply;
			theReply = (this.isSetReply() ? this.getReply() : 0);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "reply", theReply), currentHashCode, theReply);
		}
		{
			String theOidsURL;
			theOidsURL = this.getOidsURL();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "oidsURL", theOidsURL), currentHashCode, theOidsURL);
		}
		{
			boolean theActivateTrap;
			theActivateTrap = (this.isSetActivateTrap() ? this.isActivateTrap() : false);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "activateTrap", theActivateTrap), currentHashCode, theActivateTrap);
		}
		return currentHashCode;
	}

	// Normalises unset values the same way as equals, so equal objects get equal hashes.
	public int hashCode() {
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Builds the clone from a new instance via copyTo rather than Object.clone().
	public Object clone() {
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	// A null target gets a new instance. A target of another type is returned unchanged, with
	// nothing copied.
	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof GJaxbSupervisorConfiguration) {
			final GJaxbSupervisorConfiguration copy = ((GJaxbSupervisorConfiguration) draftCopy);
			// The target's list is unset and then recreated by its getter, so the copy receives a
			// new list filled with the strategy's copied entries.
			if ((this.isSetAgentAddress()) && (this.agentAddress != null)) {
				List<String> sourceAgentAddress;
				sourceAgentAddress = (this.isSetAgentAddress() ? this.getAgentAddress() : null);
				@SuppressWarnings("unchecked")
				List<String> copyAgentAddress = ((List<String>) strategy.copy(LocatorUtils.property(locator, "agentAddress", sourceAgentAddress), sourceAgentAddress));
				copy.unsetAgentAddress();
				if (copyAgentAddress != null) {
					List<String> uniqueAgentAddressl = copy.getAgentAddress();
					uniqueAgentAddressl.addAll(copyAgentAddress);
				}
			} else {
				// A source with no addresses leaves the copy unset, even if the target had
				// addresses.
				copy.unsetAgentAddress();
			}
			// The primitive fields always report set, so each of them is always copied.
			if (this.isSetSupervisorTrapPort()) {
				int sourceSupervisorTrapPort;
				sourceSupervisorTrapPort = (this.isSetSupervisorTrapPort() ? this.getSupervisorTrapPort() : 0);
				int copySupervisorTrapPort = strategy.copy(LocatorUtils.property(locator, "supervisorTrapPort", sourceSupervisorTrapPort), sourceSupervisorTrapPort);
				copy.setSupervisorTrapPort(copySupervisorTrapPort);
			}
			if (this.isSetTimeout()) {
				int sourceTimeout;
				sourceTimeout = (this.isSetTimeout() ? this.getTimeout() : 0);
				int copyTimeout = strategy.copy(LocatorUtils.property(locator, "timeout", sourceTimeout), sourceTimeout);
				copy.setTimeout(copyTimeout);
			}
			if (this.isSetReply()) {
				int sourceReply;
				sourceReply = (this.isSetReply() ? this.getReply() : 0);
				int copyReply = strategy.copy(LocatorUtils.property(locator, "reply", sourceReply), sourceReply);
				copy.setReply(copyReply);
			}
			if (this.isSetOidsURL()) {
				String sourceOidsURL;
				sourceOidsURL = this.getOidsURL();
				String copyOidsURL = ((String) strategy.copy(LocatorUtils.property(locator, "oidsURL", sourceOidsURL), sourceOidsURL));
				copy.setOidsURL(copyOidsURL);
			} else {
				// A null source URL clears any URL the target already held.
				copy.oidsURL = null;
			}
			if (this.isSetActivateTrap()) {
				boolean sourceActivateTrap;
				sourceActivateTrap = (this.isSetActivateTrap() ? this.isActivateTrap() : false);
				boolean copyActivateTrap = strategy.copy(LocatorUtils.property(locator, "activateTrap", sourceActivateTrap), sourceActivateTrap);
				copy.setActivateTrap(copyActivateTrap);
			}
		}
		return draftCopy;
	}

	// Factory used by clone() and by copyTo() when no target is given.
	public Object createNewInstance() {
		return new GJaxbSupervisorConfiguration();
	}

}
