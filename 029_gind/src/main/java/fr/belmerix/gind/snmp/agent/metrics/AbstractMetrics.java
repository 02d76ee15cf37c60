/*
 * Base for metric providers, holding the agent configuration and the shared Sigar instance that
 * MetricsManager injects after loading each one.
 */
package fr.belmerix.gind.snmp.agent.metrics;

import fr.belmerix.gind.agent.GJaxbAgentConfiguration;

import org.hyperic.sigar.Sigar;

public abstract class AbstractMetrics {
	protected GJaxbAgentConfiguration agent = null;
	protected Sigar sigar = null;

	public void setAgentConfiguration(GJaxbAgentConfiguration agent) {
		this.agent = agent;
	}

	public void setSigar(Sigar sigar) {
		this.sigar = sigar;
	}
}
