/*
 * Checks one trap condition per run and sends an SNMPv2 trap when the condition holds. The
 * expression is a variable, a comparison operator and a number. The variable is matched by OID
 * name in the shared oidmap, and its current value is fetched from MetricsManager by the dynamic
 * OID's method name. Both sides are compared as doubles.
 */
package fr.belmerix.gind.snmp.agent;

import fr.belmerix.gind.agent.GJaxbTrap;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.oid.GJaxbDynamicOIDVar;
import fr.belmerix.gind.oid.GJaxbOIDVariable;
import fr.belmerix.gind.snmp.agent.metrics.MetricsManager;

import java.util.Comparator;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.snmp4j.smi.OID;

public class TrapThreadSender implements Runnable {
	private static Logger LOG = Logger.getLogger(TrapThreadSender.class.getName());

	private String supervisorAddress = null;
	private GJaxbTrap trap = null;
	private MetricsManager manager = null;
	private Map<OID, GJaxbOIDVariable> oidmap = null;
	/**
	 * Always replaced by the constructor argument.
	 */
	private int trapPort = 162;

	public TrapThreadSender(GJaxbTrap trap, MetricsManager manager, String supervisorAddress, int trapPort, Map<OID, GJaxbOIDVariable> oidmap) {
		this.trap = trap;
		this.supervisorAddress = supervisorAddress;
		this.manager = manager;
		this.oidmap = oidmap;
		this.trapPort = trapPort;
	}

	@Override
	public void run() {
		String expression = this.trap.getExpression();

		try {
			// two-character operators first so that "<=" and ">=" are not split on "<" or ">"
			Pattern pattern = Pattern.compile("(<=|>=|==|!=|<|>)");

			// Splitting on the operator leaves the variable and the threshold; for example "$cpu
			// >= 80" gives "$cpu " and " 80". The assert checks the part count only when
			// assertions are enabled.
			String[] regexp = pattern.split(expression);
			assert regexp.length == 2 : "Incorrect trap expression: " + expression;

			String variable = regexp[0].trim();
			String value = regexp[1].trim();

			// The operator is recovered by removing both operands from the whole expression, so
			// "$cpu >= 80" leaves ">="; this relies on neither operand's text appearing elsewhere
			// in the expression.
			String operation = expression.replace(variable, "").replace(value, "").trim();

			// The dollar sign is removed before the name is looked up.
			OID oid = findOIDFromVariable(variable.replace("$", "").trim());
			assert oid != null : String.format("No OID corresponding to this variable '%s'", variable);

			// The cast requires the named variable to be a dynamic OID; a static one fails with
			// ClassCastException.
			GJaxbDynamicOIDVar dynVar = (GJaxbDynamicOIDVar) this.oidmap.get(oid);
			Object valueObj = manager.findObjectValue(dynVar.getMethodName().getValue());

			if (!(valueObj instanceof Number)) {
				throw new UncheckedException(String.format("Impossible to realize comparison with this expression'%s': Not supported!!!", expression));
			}

			Comparator<Number> comparator = getNumberComparator();

			// The threshold is parsed as a double; a non-numeric threshold throws
			// NumberFormatException, which is not caught here.
			int compare = comparator.compare((Number) valueObj, Double.parseDouble(value));

			boolean sendAlert = false;
			// Each comparison result enables the operators it satisfies: with value 90 and
			// threshold 80, compare is 1, so >, >= and != send the alert.
			if (compare == 1 && (operation.equals(">") || operation.equals(">=") || operation.equals("!="))) {
				sendAlert = true;
			} else if (compare == 0 && (operation.equals("==") || operation.equals(">=") || operation.equals("<="))) {
				sendAlert = true;
			} else if (compare == -1 && (operation.equals("<") || operation.equals("<=") || operation.equals("!="))) {
				sendAlert = true;
			}

			if (sendAlert) {
				// A new sender is built for each alert, carrying the OID and the value that
				// triggered it.
				SNMPTrapSender sender = new SNMPTrapSender(oid, valueObj, this.supervisorAddress, this.trapPort);
				sender.sendTrap_Version2();
			}
		} catch (PatternSyntaxException pse) {
			pse.printStackTrace();
		}

	}

	/**
	 * Linear scan that returns the first OID whose definition name matches, or null when none
	 * does.
	 */
	private OID findOIDFromVariable(String variable) {
		OID oid = null;
		for (Map.Entry<OID, GJaxbOIDVariable> entry : this.oidmap.entrySet()) {
			if (entry.getValue().getOid().getName().equals(variable)) {
				oid = entry.getKey();
				break;
			}
		}
		return oid;
	}

	private Comparator<Number> getNumberComparator() {
		return new Comparator<Number>() {
			// Compares by double value; NaN on either side fails both tests and returns 0.
			public int compare(Number o1, Number o2) {
				if (o1.doubleValue() < o2.doubleValue()) {
					return -1;
				} else if (o1.doubleValue() > o2.doubleValue()) {
					return 1;
				} else {
					return 0;
				}
			};
		};
	}

}
