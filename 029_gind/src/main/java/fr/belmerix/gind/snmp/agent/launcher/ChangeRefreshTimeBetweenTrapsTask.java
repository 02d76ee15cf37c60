/*
 * Console task that takes exactly one argument, parses it as an int and passes it to the running
 * agent's changeRefreshTimeBetweenTraps.
 */
package fr.belmerix.gind.snmp.agent.launcher;

import fr.belmerix.gind.launcher.tasks.AbstractTask;
import fr.belmerix.gind.snmp.agent.SNMPAgent;

import java.util.List;

public class ChangeRefreshTimeBetweenTrapsTask extends AbstractTask {

	public ChangeRefreshTimeBetweenTrapsTask() {
		setShortcut("c");
		setName("ChangeRefreshTime");
		setDescription("Change the refresh time between two traps");
	}

	@Override
	public void doProcess(List<String> args) throws Exception {
		if (args.isEmpty()) {
			throw new Exception("not enough arguments: need of refresh time");
		} else if (args.size() > 1) {
			throw new Exception("too much arguments: need just of refresh time");
		} else {
			// Text that is not a whole number throws NumberFormatException.
			int refresh = Integer.parseInt(args.get(0));
			// The cast holds because SNMPAgentLauncher registers this task, and the agent is only
			// set after startRunner has run.
			SNMPAgent agent = ((SNMPAgentLauncher) launcher).getAgent();
			agent.changeRefreshTimeBetweenTraps(refresh);
		}

	}

}
