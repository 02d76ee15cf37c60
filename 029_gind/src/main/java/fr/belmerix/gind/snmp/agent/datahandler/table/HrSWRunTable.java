/*
 * Describes the process table under a fixed root OID: seven columns, filled with one row per
 * HrSWRunEntry. Only the status column is read-write.
 */
package fr.belmerix.gind.snmp.agent.datahandler.table;

import fr.belmerix.gind.snmp.agent.datahandler.MOTableBuilder;

import java.util.List;

import org.snmp4j.agent.mo.MOAccessImpl;
import org.snmp4j.smi.OID;

public class HrSWRunTable extends AbstractTable {

	private List<HrSWRunEntry> tables = null;
	public static final OID hrSWRunTable = new OID(".1.3.6.1.2.1.25.4.2.1");

	public HrSWRunTable() {
		// With no list, getBuilder declares the columns but adds no rows.
		this(null);
	}

	public HrSWRunTable(List<HrSWRunEntry> tables) {
		super(hrSWRunTable);
		this.tables = tables;
	}

	@Override
	public MOTableBuilder getBuilder() {

		MOTableBuilder builder = new MOTableBuilder(hrSWRunTable).addColumnType(2, MOAccessImpl.ACCESS_READ_ONLY) // colonne 1 INTEGER  index   
				.addColumnType(4, MOAccessImpl.ACCESS_READ_ONLY) // colonne 2 STRING    name*
				.addColumnType(6, MOAccessImpl.ACCESS_READ_ONLY) // colonne 3 OID       id*
				.addColumnType(4, MOAccessImpl.ACCESS_READ_ONLY) // colonne 4 STRING    path*
				.addColumnType(4, MOAccessImpl.ACCESS_READ_ONLY) // colonne 5 STRING    parameters*
				.addColumnType(2, MOAccessImpl.ACCESS_READ_ONLY) // colonne 6 INTEGER   type*
				.addColumnType(2, MOAccessImpl.ACCESS_READ_WRITE); // colonne 7 INTEGER   status*

		// Each entry adds exactly seven values in column order; a missing or reordered call here
		// would shift every later value into the wrong column.
		if (tables != null) {
			for (HrSWRunEntry entry : tables) {
				builder.addRowValue(entry.getHrSWRunIndex())
						.addRowValue(entry.getHrSWRunName())
						.addRowValue(entry.getHrSWRunID())
						.addRowValue(entry.getHrSWRunPath())
						.addRowValue(entry.getHrSWRunParameters())
						.addRowValue(entry.getHrSWRunType())
						.addRowValue(entry.getHrSWRunStatus());
			}
		}

		return builder;
	}
}
