/*
 * Turns OID definitions read from configuration into snmp4j managed objects. Static definitions
 * become scalars whose value is parsed from the configured text. Dynamic definitions become empty
 * scalars, or, for SEQUENCE_OF, the table built from the matching AbstractTable. getVariable also
 * converts plain Java values returned by metric methods into SNMP variables.
 */
package fr.belmerix.gind.snmp.agent.datahandler;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.oid.GJaxbAccessType;
import fr.belmerix.gind.oid.GJaxbDynamicOIDVar;
import fr.belmerix.gind.oid.GJaxbStaticOIDVar;
import fr.belmerix.gind.oid.GJaxbTypeType;
import fr.belmerix.gind.snmp.agent.datahandler.table.AbstractTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import org.snmp4j.agent.MOAccess;
import org.snmp4j.agent.ManagedObject;
import org.snmp4j.agent.mo.MOAccessImpl;
import org.snmp4j.agent.mo.MOScalar;
import org.snmp4j.agent.mo.snmp.DateAndTime;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

public class MOCreator {

	public static ManagedObject createStaticOid(GJaxbStaticOIDVar staticOid) throws Exception {
		// The assertion only runs when assertions are enabled; a null argument otherwise fails on
		// the first getOid call.
		assert (staticOid != null);
		// ce n'est pas une table
		MOScalar managedObject = new MOScalar(new OID(staticOid.getOid().getId()), getAccess(staticOid.getOid().getAccess()),
				getVariableFromType(staticOid.getOid().getType(), staticOid.getOid().getValue()));
		return managedObject;
	}

	public static ManagedObject createDynamicOid(GJaxbDynamicOIDVar dynamicOid, Map<OID, AbstractTable> tables) {
		if (dynamicOid.getOid().getType() != GJaxbTypeType.SEQUENCE_OF) {
			// Non-table dynamic OIDs start with no value; createDynamicOid never fills them in.
			MOScalar managedObject = new MOScalar(new OID(dynamicOid.getOid().getId()), getAccess(dynamicOid.getOid().getAccess()), null);
			return managedObject;
		}
		// c'est une table
		AbstractTable table = tables.get(new OID(dynamicOid.getOid().getId()));
		assert (table != null) : "Impossible to find table corresponding to this oid: " + dynamicOid.getOid().getId();

		// Each call asks the table for a new builder, so repeated calls build separate table
		// objects from the table's current entry list.
		return table.getBuilder().build();
	}

	private static MOAccess getAccess(GJaxbAccessType access) {
		assert (access != null);
		if (access == GJaxbAccessType.READ_ONLY) {
			return MOAccessImpl.ACCESS_READ_ONLY;
		} else if (access == GJaxbAccessType.READ_WRITE) {
			return MOAccessImpl.ACCESS_READ_WRITE;
		}

		// Any access kind other than READ_ONLY and READ_WRITE ends here.
		throw new UncheckedException("This access is not supported here: " + access);

	}

	public static Variable getVariableFromType(GJaxbTypeType type, String value) throws Exception {
		if (type == GJaxbTypeType.OCTET_STRING) {
			return getVariable(value);
		} else if (type == GJaxbTypeType.INTEGER_32) {
			// Text that is not a whole number throws NumberFormatException.
			return getVariable(Integer.parseInt(value));
		} else if (type == GJaxbTypeType.DATE_AND_TIME) {
			// The text must match this pattern, or parse throws ParseException, which the throws
			// clause passes on.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
			return getVariable(formatter.parse(value));
		}
		// Any other type, including SEQUENCE_OF, gives null.
		return null;
	}

	public static Variable getVariable(Object value) {
		if (value instanceof String) {
			OctetString str = new OctetString((String) value);
			return str;
		} else if (value instanceof Integer) {
			return new Integer32(((Integer) value).intValue());
		} else if (value instanceof Long) {
			// The narrowing cast keeps only the low 32 bits, so a Long above Integer.MAX_VALUE
			// wraps to a different number.
			return new Integer32((int)((Long) value).longValue());
		} else if (value instanceof Date) {
			// The calendar uses the default time zone, so the encoded date and time follow the
			// host's local time.
			GregorianCalendar gCal = (GregorianCalendar) GregorianCalendar.getInstance();
			gCal.setTime((Date) value);
			return DateAndTime.makeDateAndTime(gCal);
		} else {
			// A null value matches no instanceof test and reaches this branch, where
			// value.getClass() throws NullPointerException.
			throw new IllegalArgumentException("Unmanaged Type: " + value.getClass());
		}

	}

}
