/*
 * Gathers host metrics through Sigar: a CPU total, the current date, and two process tables built
 * from the current process list. Each table method reads the process list itself, turns every
 * process into one entry, and builds the table through the matching table class. Errors are
 * printed and turned into a null result.
 */
package fr.belmerix.gind.snmp.agent.metrics;

import fr.belmerix.gind.snmp.agent.datahandler.table.HrSWRunEntry;
import fr.belmerix.gind.snmp.agent.datahandler.table.HrSWRunPerfEntry;
import fr.belmerix.gind.snmp.agent.datahandler.table.HrSWRunPerfTable;
import fr.belmerix.gind.snmp.agent.datahandler.table.HrSWRunTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.hyperic.sigar.ProcCpu;
import org.hyperic.sigar.ProcMem;
import org.hyperic.sigar.ProcState;
import org.hyperic.sigar.SigarException;
import org.snmp4j.agent.mo.MOTable;

public class BasicsMetrics extends AbstractMetrics {

	public BasicsMetrics() {
	}

	public Long getSysCPUpercent() {

		try {
			// A SigarException is printed and the method returns null instead of a value.
			return sigar.getCpu().getTotal();
		} catch (SigarException e) {
			e.printStackTrace();
		}
		return null;
	}

	public Date getHrSystemDate() {
		return GregorianCalendar.getInstance().getTime();
	}

	/**
	 * ***************************************************************************
	 * 
	 * HR SWRUN
	 * 
	 * *****************************************************************************
	 */

	public MOTable getHrSWRunTable() {
		try {
			List<HrSWRunEntry> entries = new ArrayList<>();
			// Row indices start at 0 and rise by one for each process in list order.
			int index = 0;
			String name = "";
			String id = "";
			String path = "";
			String parameters = "";
			// These variables are overwritten for every process, so no value is carried from one
			// row to the next.
			HrSWRunEntry.Status status = null;

			for (long pid : sigar.getProcList()) {

				ProcState state = sigar.getProcState(pid);

				name = state.getName();

				// The process id becomes the row's OID, so pid 1234 is stored as the OID 1234.
				id = String.valueOf(pid);

				try {
					String[] params = sigar.getProcArgs(pid);
					// The arguments are joined by List.toString, so java and -jar give "[java,
					// -jar]".
					parameters = Arrays.asList(params).toString();
				} catch (Exception e) {
					// arguments not readable for this process
					parameters = "";
				}

				// Sigar's single-letter state decides the status: R becomes RUNNING, T and S
				// become NOT_RUNNABLE, and D, Z and any other letter become INVALID.
				if (state.getState() == 'R') {
					status = HrSWRunEntry.Status.RUNNING;
				} else if (state.getState() == 'T') {
					// Traced or stopped on a signal
					status = HrSWRunEntry.Status.NOT_RUNNABLE;
				} else if (state.getState() == 'S') {
					// Sleeping in an interruptible wait
					status = HrSWRunEntry.Status.NOT_RUNNABLE;
				} else if (state.getState() == 'D') {
					// Waiting on disk
					status = HrSWRunEntry.Status.INVALID;
				} else if (state.getState() == 'Z') {
					// Zombie
					status = HrSWRunEntry.Status.INVALID;
				} else {
					status = HrSWRunEntry.Status.INVALID;
				}

				// The path is always the fixed text "unknown path" and the type is always
				// APPLICATION.
				HrSWRunEntry row = new HrSWRunEntry(index, name, id, "unknown path", parameters, HrSWRunEntry.Type.APPLICATION, status);

				index++;
				entries.add(row);
			}

			return new HrSWRunTable(entries).getBuilder().build();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * ***************************************************************************
	 * 
	 * HR SWRUNPERF
	 * 
	 * *****************************************************************************
	 */

	public MOTable getHrSWRunPerfTable() {
		try {
			List<HrSWRunPerfEntry> entries = new ArrayList<>();

			int cpu = 0;
			int mem = 0;

			for (long pid : sigar.getProcList()) {

				try {
					ProcCpu procCpu = sigar.getProcCpu(pid);
					// The long total is cast to int, so values above Integer.MAX_VALUE wrap.
					cpu = (int) procCpu.getTotal();
				} catch (Exception e) {
					// A process whose CPU data cannot be read still gets a row, with 0.
					cpu = 0;
				}

				try {
					ProcMem procMem = sigar.getProcMem(pid);
					// Bytes are divided by 1024 to get kilobytes, so 8388608 bytes becomes 8192.
					mem = (int) (procMem.getSize() / 1024);
				} catch (Exception e) {
					// A process whose memory data cannot be read gets 0.
					mem = 0;
				}

				HrSWRunPerfEntry row = new HrSWRunPerfEntry(cpu, mem);

				entries.add(row);
			}

			return new HrSWRunPerfTable(entries).getBuilder().build();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
