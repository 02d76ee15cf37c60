/*
 * Swing window built from a packager's component list, with one table row per component in list
 * order, so row i always stands for components.get(i). Selecting a row refills the settings table
 * from the packager's ConfigManager, and saving copies the edited rows back into it and writes the
 * file. Start and stop run on background threads and hand their results to the event thread
 * through invokeLater. The processes map they share is written by the start thread and read by
 * stop, close and the state refresh.
 */
package fr.belmerix.gind.packager.swing;

import fr.belmerix.gind.packager.AbstractPackager;
import fr.belmerix.gind.packager.component.AbstractComponent;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The installer window: the packager's components (where each is installed and whether it runs),
 * the settings of the one selected, and buttons to start or stop them all and to save the
 * settings. Closing the window stops what was started.
 */
public class InstallerJFrame extends JFrame {

	private static Logger LOG = Logger.getLogger(InstallerJFrame.class.getName());

	private AbstractPackager packager = null;
	private List<AbstractComponent> components = null;
	/**
	 * Stays null until startAllComponents returns. Its values may be null for components that got
	 * no process, which started() filters out.
	 */
	private Map<AbstractComponent, Process> processes = null;

	/**
	 * Column 4 (State) is the only one rewritten after construction, by refreshStates. No cell can
	 * be edited by the user.
	 */
	private DefaultTableModel componentsModel = new DefaultTableModel(new Object[] { "Component", "Version", "Location", "Installed", "State" }, 0) {
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	/**
	 * Only the Value column can be edited. Edits stay in this model until saveSettings copies them
	 * into the ConfigManager.
	 */
	private DefaultTableModel settingsModel = new DefaultTableModel(new Object[] { "Setting", "Value" }, 0) {
		@Override
		public boolean isCellEditable(int row, int column) {
			return column == 1;
		}
	};
	private JTable componentsTable = new JTable(componentsModel);
	private JTable settingsTable = new JTable(settingsModel);
	private JButton startButton = new JButton("Start all");
	private JButton stopButton = new JButton("Stop all");
	private JButton saveButton = new JButton("Save settings");
	private JLabel status = new JLabel(" ");

	public InstallerJFrame(AbstractPackager packager) {
		super(packager.getName());
		this.packager = packager;
		this.components = packager.getComponents();

		for (AbstractComponent comp : components) {
			// The Installed flag is computed once here and is not refreshed afterwards. Every row
			// starts as stopped.
			componentsModel.addRow(new Object[] { comp.getName(), comp.getVersion(), location(comp), installed(comp) ? "yes" : "no", "stopped" });
		}
		componentsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Each selection change rebuilds the settings table from the stored properties, so any
		// unsaved edits of the previous component are discarded.
		componentsTable.getSelectionModel().addListSelectionListener(e -> showSettings());

		startButton.addActionListener(e -> startAll());
		stopButton.addActionListener(e -> stopAll());
		saveButton.addActionListener(e -> saveSettings());
		// Stop becomes available only after a start has succeeded.
		stopButton.setEnabled(false);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(startButton);
		buttons.add(stopButton);
		buttons.add(saveButton);
		JPanel south = new JPanel(new BorderLayout());
		south.add(status, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.EAST);

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(componentsTable), new JScrollPane(settingsTable));
		split.setResizeWeight(0.5);
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);

		// DO_NOTHING_ON_CLOSE hands closing to the listener below, so started processes get a stop
		// request before the JVM exits. Unlike stopAll, nothing waits for them to end.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				packager.stopComponents(started());
				dispose();
				System.exit(0);
			}
		});
		setSize(800, 500);
		setLocationRelativeTo(null);
		// Selecting the first row fires the selection listener, so the first component's settings
		// are already shown when the window opens.
		if (!components.isEmpty()) {
			componentsTable.setRowSelectionInterval(0, 0);
		}
	}

	private String location(AbstractComponent comp) {
		try {
			// Resolves the component location to a canonical path. On any failure the cell shows
			// the exception message instead of a path.
			return new File(comp.getLocation().toURI()).getCanonicalPath();
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	private boolean installed(AbstractComponent comp) {
		return new File(location(comp)).exists();
	}

	private AbstractComponent selected() {
		int row = componentsTable.getSelectedRow();
		// Row indexes map straight onto the component list because the table is never sorted or
		// filtered.
		return row < 0 ? null : components.get(row);
	}

	private void showSettings() {
		settingsModel.setRowCount(0);
		AbstractComponent comp = selected();
		if (comp != null) {
			Properties props = packager.getConfigManager().getConfiguration(comp);
			// TreeSet lists the keys alphabetically, so "host" is shown before "port" whatever
			// order the file had.
			for (String key : new TreeSet<>(props.stringPropertyNames())) {
				settingsModel.addRow(new Object[] { key, props.getProperty(key) });
			}
		}
	}

	private void saveSettings() {
		AbstractComponent comp = selected();
		if (comp != null) {
			// Commits the value still being typed. Without this step, the last edited cell would
			// not yet be in the model when it is read below.
			if (settingsTable.isEditing()) {
				settingsTable.getCellEditor().stopCellEditing();
			}
			try {
				for (int i = 0; i < settingsModel.getRowCount(); i++) {
					// String.valueOf turns a null cell into the text "null". If save then fails,
					// the in-memory settings remain changed.
					packager.getConfigManager().setProperty(comp, (String) settingsModel.getValueAt(i, 0), String.valueOf(settingsModel.getValueAt(i, 1)));
				}
				packager.getConfigManager().save(comp);
				status.setText("Settings of " + comp.getName() + " saved");
			} catch (Exception e) {
				LOG.log(Level.SEVERE, null, e);
				JOptionPane.showMessageDialog(this, e.getMessage(), "Settings not saved", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Components start one after the other (a few seconds each), out of the window's thread.
	 */
	private void startAll() {
		startButton.setEnabled(false);
		status.setText("Starting...");
		// Starting blocks for several seconds per component, so it runs off the event thread to
		// keep the window responsive.
		new Thread(() -> {
			try {
				// processes is assigned only when the whole start succeeds. After an exception it
				// keeps its previous value.
				processes = packager.startAllComponents();
			} catch (Exception e) {
				LOG.log(Level.SEVERE, null, e);
				SwingUtilities.invokeLater(() -> {
					refreshStates();
					startButton.setEnabled(true);
					status.setText("Not started");
					JOptionPane.showMessageDialog(this, e.getMessage(), "Components not started", JOptionPane.ERROR_MESSAGE);
				});
				// Returning skips the success branch, and the start button has been re-enabled so
				// the user can try again.
				return;
			}
			SwingUtilities.invokeLater(() -> {
				refreshStates();
				stopButton.setEnabled(true);
				status.setText("Started");
			});
		}).start();
	}

	private void stopAll() {
		stopButton.setEnabled(false);
		status.setText("Stopping...");
		new Thread(() -> {
			// Takes a snapshot of the processes that exist before asking the packager to stop
			// them.
			Map<AbstractComponent, Process> started = started();
			packager.stopComponents(started);
			for (Process p : started.values()) {
				try {
					// Waits up to 10 seconds per process, so with three components the refresh can
					// come after as much as 30 seconds.
					p.waitFor(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					// Restores the interrupt flag instead of swallowing it.
					Thread.currentThread().interrupt();
				}
			}
			SwingUtilities.invokeLater(() -> {
				refreshStates();
				startButton.setEnabled(true);
				status.setText("Stopped");
			});
		}).start();
	}

	/**
	 * The components whose process was made (a start script that could not be run gives none).
	 */
	private Map<AbstractComponent, Process> started() {
		// Builds a fresh map, so callers iterate over a stable copy that leaves out components
		// without a process.
		Map<AbstractComponent, Process> res = new HashMap<>();
		if (processes != null) {
			processes.forEach((comp, p) -> {
				if (p != null) {
					res.put(comp, p);
				}
			});
		}
		return res;
	}

	private void refreshStates() {
		for (int i = 0; i < components.size(); i++) {
			// When nothing has been started, every row shows stopped. Otherwise each row reflects
			// whether its process is still alive.
			Process p = processes != null ? processes.get(components.get(i)) : null;
			componentsModel.setValueAt(p != null && p.isAlive() ? "running" : "stopped", i, 4);
		}
	}
}
