/*
 * Base for SNMP tables, holding the table's root OID and leaving subclasses to produce a builder
 * that describes its columns and rows.
 */
package fr.belmerix.gind.snmp.agent.datahandler.table;

import fr.belmerix.gind.snmp.agent.datahandler.MOTableBuilder;

import org.snmp4j.smi.OID;

public abstract class AbstractTable {

	private OID oid = null;

	public AbstractTable(OID oid) {
		this.oid = oid;
	}

	public OID getOid() {
		return oid;
	}

	public abstract MOTableBuilder getBuilder();

}
