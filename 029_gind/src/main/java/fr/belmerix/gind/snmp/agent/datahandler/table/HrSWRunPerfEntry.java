package fr.belmerix.gind.snmp.agent.datahandler.table;

import org.snmp4j.smi.Integer32;

/**
 * One row of the process performance table, holding a CPU value and a memory value as SNMP
 * integers fixed at construction.
 */
public class HrSWRunPerfEntry {

	private Integer32 hrSWRunPerfCPU;
	private Integer32 hrSWRunPerfMem;

	public HrSWRunPerfEntry(int cpu, int mem) {

		this.hrSWRunPerfCPU = new Integer32(cpu);
		this.hrSWRunPerfMem = new Integer32(mem);
	}

	public Integer32 getHrSWRunPerfCPU() {
		return hrSWRunPerfCPU;
	}

	public Integer32 getHrSWRunPerfMem() {
		return hrSWRunPerfMem;
	}

}
