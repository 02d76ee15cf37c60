package fr.belmerix.gind.snmp.agent.datahandler;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.agent.MOAccess;
import org.snmp4j.agent.mo.DefaultMOMutableRow2PC;
import org.snmp4j.agent.mo.DefaultMOTable;
import org.snmp4j.agent.mo.MOColumn;
import org.snmp4j.agent.mo.MOMutableTableModel;
import org.snmp4j.agent.mo.MOTableIndex;
import org.snmp4j.agent.mo.MOTableSubIndex;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.Variable;

/**
 * Builds a table rooted at an OID: columns are declared first (SMI syntax and access, numbered
 * from 1), then the values are given row after row, one per column in the declared order. Rows
 * are indexed 1, 2, ...
 */
public class MOTableBuilder {

	private OID tableRootOid = null;
	private List<MOColumn> columns = new ArrayList<>();
	private List<Variable[]> rows = new ArrayList<>();
	private int currentColumn = 0;

	public MOTableBuilder(OID tableRootOid) {
		this.tableRootOid = tableRootOid;
	}

	public MOTableBuilder addColumnType(int syntax, MOAccess access) {
		columns.add(new MOColumn(columns.size() + 1, syntax, access));
		return this;
	}

	public MOTableBuilder addRowValue(Variable value) {
		if (currentColumn == 0) {
			rows.add(new Variable[columns.size()]);
		}
		rows.get(rows.size() - 1)[currentColumn] = value;
		currentColumn = (currentColumn + 1) % columns.size();
		return this;
	}

	public DefaultMOTable build() {
		MOTableIndex index = new MOTableIndex(new MOTableSubIndex[] { new MOTableSubIndex(SMIConstants.SYNTAX_INTEGER) }, false);
		DefaultMOTable table = new DefaultMOTable(tableRootOid, index, columns.toArray(new MOColumn[0]));
		MOMutableTableModel model = (MOMutableTableModel) table.getModel();
		for (int i = 0; i < rows.size(); i++) {
			model.addRow(new DefaultMOMutableRow2PC(new OID(new int[] { i + 1 }), rows.get(i)));
		}
		table.setVolatile(true);
		return table;
	}
}
