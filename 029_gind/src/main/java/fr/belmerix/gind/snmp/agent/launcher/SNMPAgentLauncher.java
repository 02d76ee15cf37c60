/*
 * Console launcher for the SNMP agent. It registers the refresh-time task, and startRunner builds
 * and starts the agent from the configured file. stopRunner, getInfo and getAgent then use that
 * same agent, so they need startRunner to have run first.
 */
package fr.belmerix.gind.snmp.agent.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.snmp.agent.SNMPAgent;

import java.io.File;

public class SNMPAgentLauncher extends AbstractLauncher {

	private SNMPAgent agent = null;

	public SNMPAgentLauncher() {
		addTask(new ChangeRefreshTimeBetweenTrapsTask());
	}

	@Override
	public String getName() {
		return "SNMP Agent";
	}

	@Override
	public String getPromptName() {
		return "snmp-agent";
	}

	/**
	 * The agent file, setting "snmp-agent-configuration", is resolved against the working directory.
	 */
	@Override
	public void startRunner(Configuration conf) throws Exception {
		// If the setting is absent, String.valueOf gives the text "null", which is then used as
		// the file name.
		agent = new SNMPAgent(new File(String.valueOf(conf.getProperties().get("snmp-agent-configuration"))));
		agent.start();
	}

	@Override
	public void stopRunner() throws Exception {
		// Before startRunner the agent field is still null.
		agent.stop();
	}

	@Override
	public String getInfo() {
		return agent.printAllOids();
	}

	public SNMPAgent getAgent() {
		return agent;
	}
}
