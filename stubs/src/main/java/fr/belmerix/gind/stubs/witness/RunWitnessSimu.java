package fr.belmerix.gind.stubs.witness;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the simulator's runner (RunWitnessSimu.exe), which can't be had here; the Witness
 * command service (423) runs it, through the script stubs/witness/RunWitnessSimu, at the path of
 * its setting fileExec:
 *
 * RunWitnessSimu simulation_file_folder duration_of_the_simulation id_of_the_simulation break_time_value
 *
 * It reads the model folder/model{id}.wxm and writes folder/report{id}.rpt, the statistics report
 * in the runner's text form (sections "Statistiques des Articles / Stocks / Machines / Variables",
 * a table after a dashed rule each). It does not simulate: its figures are a flow balance of the
 * model over the duration (minutes). A machine runs floor(duration x working share of its shift /
 * cycle time) operations of batchMax parts (1 when not a batch), no more than the stocks it pulls
 * from get; a stock gets the parts of the machines pushing to it and gives them to the machines
 * pulling from it, within what it holds; an
 * article enters by the machines pulling it out of the world and leaves by those pulling it from a
 * stock. It waits break_time_value ms before writing, as the runner waits between its polls.
 * Its exit codes are the runner's: 1 usage, 2 break_time_value not an integer in 100..2000, 3 the
 * model can't be opened, 4 a simulation is already running (beside the folder), 5 the model can't
 * be simulated.
 */
public class RunWitnessSimu {

	private static final String NS = "urn:lanner.simulation.witness.model.structure";

	/** a machine: its module, its operations and the parts moved by each */
	private static class Machine {
		String module;
		boolean reported;
		double cycleTime;
		double capacity;
		double operations;
		double partsPerOperation = 1;
		String inputRule = "";
		String outputRule = "";

		double flow() {
			return operations * partsPerOperation;
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.exit(1);
		}
		int breakTime;
		try {
			breakTime = Integer.parseInt(args[3]);
		} catch (NumberFormatException e) {
			breakTime = -1;
		}
		if (breakTime < 100 || breakTime > 2000) {
			System.exit(2);
		}
		File folder = new File(args[0]);
		Document model;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			model = factory.newDocumentBuilder().parse(new File(folder, "model" + args[2] + ".wxm"));
		} catch (Exception e) {
			System.exit(3);
			return;
		}
		try (RandomAccessFile lockFile = new RandomAccessFile(new File(folder.getAbsoluteFile().getParentFile(), "witness.lock"), "rw");
				FileLock lock = lockFile.getChannel().tryLock()) {
			if (lock == null) {
				System.exit(4);
			}
			String report;
			try {
				report = simulate(model, Double.parseDouble(args[1]), args[2]);
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(5);
				return;
			}
			Thread.sleep(breakTime);
			Files.writeString(new File(folder, "report" + args[2] + ".rpt").toPath(), report);
		}
		System.exit(0);
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> res = new ArrayList<Element>();
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && NS.equals(n.getNamespaceURI()) && name.equals(n.getLocalName())) {
				res.add((Element) n);
			}
		}
		return res;
	}

	private static Element child(Element parent, String name) {
		List<Element> res = children(parent, name);
		return res.isEmpty() ? null : res.get(0);
	}

	private static String text(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? "" : e.getTextContent().trim();
	}

	/**
	 * A number, a variable of the module, or their product and quotient ("24*60", "Temps_cycle").
	 */
	private static double eval(String expression, Map<String, Double> variables) {
		double res = 1;
		boolean divide = false;
		for (String factor : expression.replace(" ", "").split("((?=[*/])|(?<=[*/]))")) {
			if (factor.equals("*") || factor.equals("/")) {
				divide = factor.equals("/");
				continue;
			}
			double value = variables.containsKey(factor) ? variables.get(factor) : Double.parseDouble(factor);
			res = divide ? res / value : res * value;
		}
		return res;
	}

	private static String simulate(Document doc, double duration, String id) throws Exception {
		Element model = child(doc.getDocumentElement(), "model");
		if (duration <= 0 || model == null) {
			throw new Exception("no model or no duration");
		}
		// working share of each shift: work over work and rest
		Map<String, Double> shifts = new HashMap<String, Double>();
		List<Element> modules = new ArrayList<Element>();
		for (Element ue : children(child(model, "userElements"), "userElement")) {
			if (child(ue, "module") != null) {
				modules.add(child(ue, "module"));
				for (Element inner : children(child(child(ue, "module"), "userElements"), "userElement")) {
					Element shift = child(inner, "shift");
					if (shift != null) {
						double work = 0, all = 0;
						for (Element period : children(child(shift, "shiftPeriods"), "shiftPeriod")) {
							work += Double.parseDouble(text(period, "workingTime"));
							all += Double.parseDouble(text(period, "workingTime")) + Double.parseDouble(text(period, "restTime"));
						}
						shifts.put(text(shift, "name"), all > 0 ? work / all : 1);
					}
				}
			}
		}
		List<Machine> machines = new ArrayList<Machine>();
		Map<String, double[]> stocks = new java.util.LinkedHashMap<String, double[]>();
		Map<String, Double> prices = new java.util.LinkedHashMap<String, Double>();
		for (Element module : modules) {
			String name = text(module, "name");
			Map<String, Double> variables = new HashMap<String, Double>();
			List<Element> elements = children(child(module, "userElements"), "userElement");
			for (Element ue : elements) {
				Element variable = child(ue, "variable");
				String init = variable == null ? "" : text(child(variable, "commonActions"), "initialize");
				if (init.indexOf('=') > 0) {
					try {
						variables.put(text(variable, "name"), Double.parseDouble(init.substring(init.indexOf('=') + 1).trim()));
					} catch (NumberFormatException e) {
						// an expression: not a figure of the balance
					}
				}
			}
			for (Element ue : elements) {
				Element machine = child(ue, "machine");
				Element buffer = child(ue, "buffer");
				if (machine != null) {
					Machine m = new Machine();
					m.module = name;
					m.reported = !"none".equals(text(machine, "reporting"));
					Element batch = child(child(machine, "machineType"), "batch");
					if (batch != null) {
						m.partsPerOperation = eval(text(batch, "batchMax"), variables);
					}
					Element cycle = child(child(machine, "cycles"), "cycle");
					String cycleTime = text(cycle, "cycleTime");
					m.cycleTime = cycleTime.isEmpty() ? 0 : eval(cycleTime, variables);
					m.inputRule = text(cycle, "inputRule");
					m.outputRule = text(cycle, "outputRule");
					double share = shifts.containsKey(text(machine, "shift")) ? shifts.get(text(machine, "shift")) : 1;
					m.capacity = m.cycleTime > 0 ? Math.floor(duration * share / m.cycleTime) : 0;
					m.operations = m.capacity;
					machines.add(m);
				} else if (buffer != null && !"none".equals(text(buffer, "reporting"))) {
					String quantity = text(buffer, "quantity");
					stocks.put(name, new double[] { Double.parseDouble(text(buffer, "capacity")), quantity.isEmpty() ? 0 : eval(quantity, variables) });
				} else if (child(ue, "part") != null) {
					prices.put(name, variables.containsKey("Prix_unitaire") ? variables.get("Prix_unitaire") : 0);
				}
			}
		}

		// a machine pulling from stocks runs no more than they get: repeated until the flows settle
		for (int pass = 0; pass < machines.size(); pass++) {
			for (Machine m : machines) {
				double available = Double.MAX_VALUE;
				for (Map.Entry<String, double[]> stock : stocks.entrySet()) {
					if (m.inputRule.contains(stock.getKey() + ".stock")) {
						double in = stock.getValue()[1];
						for (Machine pushing : machines) {
							in += pushing.outputRule.contains(stock.getKey() + ".stock") ? pushing.flow() : 0;
						}
						available = Math.min(available, in);
					}
				}
				m.operations = Math.min(m.capacity, Math.floor(available / m.partsPerOperation));
			}
		}
		StringBuilder articles = new StringBuilder();
		double averageCapital = 0, maximumCapital = 0;
		for (Map.Entry<String, Double> article : prices.entrySet()) {
			double in = 0, out = 0, assembled = 0;
			for (Machine m : machines) {
				if (m.inputRule.contains(article.getKey() + ".Article out of world")) {
					in += m.flow();
				} else if (m.inputRule.contains(article.getKey() + ".Article from")) {
					out += m.flow();
				}
				if (m.outputRule.contains("Change ALL to " + article.getKey() + ".Article")) {
					assembled += m.operations;
				}
			}
			out = Math.min(out, in + assembled);
			double wip = in + assembled - out;
			double leadTime = out > 0 ? (wip / 2) * duration / out : 0;
			averageCapital += wip / 2 * article.getValue();
			maximumCapital += wip * article.getValue();
			articles.append(row(article.getKey() + ".Article", in, out, 0, assembled, 0, wip, wip / 2, leadTime, 0));
		}
		StringBuilder buffers = new StringBuilder();
		for (Map.Entry<String, double[]> stock : stocks.entrySet()) {
			double in = 0, out = 0;
			for (Machine m : machines) {
				if (m.outputRule.contains(stock.getKey() + ".stock")) {
					in += m.flow();
				}
				if (m.inputRule.contains(stock.getKey() + ".stock")) {
					out += m.flow();
				}
			}
			double initial = stock.getValue()[1];
			out = Math.min(out, initial + in);
			double end = Math.min(stock.getValue()[0], initial + in - out);
			double max = Math.max(initial, end);
			double average = (initial + end) / 2;
			buffers.append(row(stock.getKey() + ".stock", in, out, end, max, 0, average, out > 0 ? average * duration / out : 0, 0, 0, 0,
					out > 0 ? max * duration / out : 0));
		}
		StringBuilder activities = new StringBuilder();
		for (Machine m : machines) {
			if (m.reported) {
				double busy = Math.min(100, m.operations * m.cycleTime * 100 / duration);
				activities.append(row(m.module + ".machine", m.operations, 100 - busy, 0, busy, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
			}
		}

		StringBuilder rpt = new StringBuilder("Rapport de simulation " + id + " - " + text(model, "name") + " - " + fmt(duration) + " min\n\n");
		section(rpt, "Articles", "Nom Entres Expedies Detruits Assembles Rebuts En_cours En_cours_moyen Temps_moyen Temps_max", articles);
		section(rpt, "Stocks", "Nom Entres Sortis Actuel Max Min Moyen Temps_moyen Retards Temps_retard Attente Temps_max", buffers);
		section(rpt, "Machines",
				"Nom Operations Inactif Remplissage Occupe Vidage Bloque Reglage Panne Attente_cycle Attente_reglage Attente_reparation Ecart Disponible Production Rebuts Retouches",
				activities);
		section(rpt, "Variables", "Nom Valeur", new StringBuilder(row("Parametres.Valeur_moyenne_BFR", averageCapital) + row("Parametres.Valeur_max_BFR", maximumCapital)));
		return rpt.toString();
	}

	private static void section(StringBuilder rpt, String name, String header, StringBuilder rows) {
		if (rows.length() > 0) {
			rpt.append("Statistiques des ").append(name).append("\n\n").append(header).append("\n").append("-".repeat(header.length())).append("\n").append(rows).append("\n");
		}
	}

	private static String row(String name, double... values) {
		StringBuilder res = new StringBuilder(name);
		for (double value : values) {
			res.append(" ").append(fmt(value));
		}
		return res.append("\n").toString();
	}

	private static String fmt(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}
}
