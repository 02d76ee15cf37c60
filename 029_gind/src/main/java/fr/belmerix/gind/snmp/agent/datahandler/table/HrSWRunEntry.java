/*
 * One row of the process table, holding all seven column values already converted to SNMP types.
 * The constructor does each conversion once, and the class has only getters, so a built entry
 * never changes.
 */
package fr.belmerix.gind.snmp.agent.datahandler.table;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

public class HrSWRunEntry {

	private Integer32 hrSWRunIndex;
	private OctetString hrSWRunName;
	private OID hrSWRunID;
	private OctetString hrSWRunPath;
	private OctetString hrSWRunParameters;
	private Integer32 hrSWRunType;
	private Integer32 hrSWRunStatus;

	/**
	 * Software type, stored as its integer value.
	 */
	public enum Type {
		/**
		 * The numbers given here are what the type column stores for each kind.
		 */
		UNKNOWN(1), OPERATING_SYSTEM(2), DEVICE_DRIVER(3), APPLICATION(4);
		private int val;

		Type(int value) {
			this.val = value;
		}

		public int getInteger() {
			return this.val;
		}

	}

	/**
	 * Run status, stored as its integer value.
	 */
	public enum Status {
		/**
		 * The numbers given here are what the status column stores for each state.
		 */
		RUNNING(1), RUNNABLE(2), NOT_RUNNABLE(3), INVALID(4);
		private int val;

		Status(int value) {
			this.val = value;
		}

		public int getInteger() {
			return this.val;
		}

	}

	/**
	 * The id is parsed with new OID, so it must be dotted numeric text: a process id such as 1234
	 * becomes a one-part OID.
	 */
	public HrSWRunEntry(int index, String name, String id, String path, String parameters, Type type, Status status) {

		this.hrSWRunIndex = new Integer32(index);
		this.hrSWRunName = new OctetString(name);
		this.hrSWRunID = new OID(id);
		this.hrSWRunPath = new OctetString(path);
		this.hrSWRunParameters = new OctetString(parameters);
		// Only the enum's integer is kept; the enum constant itself is not stored.
		this.hrSWRunType = new Integer32(type.getInteger());
		this.hrSWRunStatus = new Integer32(status.getInteger());
	}

	public Integer32 getHrSWRunIndex() {
		return hrSWRunIndex;
	}

	public OctetString getHrSWRunName() {
		return hrSWRunName;
	}

	public OID getHrSWRunID() {
		return hrSWRunID;
	}

	public OctetString getHrSWRunPath() {
		return hrSWRunPath;
	}

	public OctetString getHrSWRunParameters() {
		return hrSWRunParameters;
	}

	public Integer32 getHrSWRunType() {
		return hrSWRunType;
	}

	public Integer32 getHrSWRunStatus() {
		return hrSWRunStatus;
	}

}
