/*
 * Describes the process performance table under a fixed root OID: two read-only columns, filled
 * with one row per HrSWRunPerfEntry.
 */
package fr.belmerix.gind.snmp.agent.datahandler.table;

import fr.belmerix.gind.snmp.agent.datahandler.MOTableBuilder;

import java.util.List;

import org.snmp4j.agent.mo.MOAccessImpl;
import org.snmp4j.smi.OID;

public class HrSWRunPerfTable extends AbstractTable {

	private List<HrSWRunPerfEntry> tables = null;
	public static final OID hrSWRunPerfTable = new OID(".1.3.6.1.2.1.25.5.1");

	public HrSWRunPerfTable() {
		// With no list, getBuilder declares the columns but adds no rows.
		this(null);
	}

	public HrSWRunPerfTable(List<HrSWRunPerfEntry> tables) {
		super(hrSWRunPerfTable);
		this.tables = tables;
	}

	@Override
	public MOTableBuilder getBuilder() {

		// two INTEGER columns: cpu, mem
		MOTableBuilder builder = new MOTableBuilder(hrSWRunPerfTable).addColumnType(2, MOAccessImpl.ACCESS_READ_ONLY)
				.addColumnType(2, MOAccessImpl.ACCESS_READ_ONLY);

		// Values are added row after row, CPU then memory, so each entry fills both columns in the
		// order they were declared.
		if (tables != null) {
			for (HrSWRunPerfEntry entry : tables) {
				builder.addRowValue(entry.getHrSWRunPerfCPU()).addRowValue(entry.getHrSWRunPerfMem());
			}

		}
		return builder;
	}

}
