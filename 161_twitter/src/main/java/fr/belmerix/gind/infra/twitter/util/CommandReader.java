/*
 * Runs the interactive console: it reads standard input line by line and posts each non-empty line
 * through the shared TwitterManager. The loop ends at end of input. An IOException is printed and
 * the loop continues, but any other exception, such as a rejected tweet, leaves read and ends the
 * prompt.
 */
package fr.belmerix.gind.infra.twitter.util;

import fr.belmerix.gind.infra.twitter.TwitterManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Logger;

public class CommandReader {

	private static Logger LOG = Logger.getLogger(CommandReader.class.getName());

	protected File currentPath;

	/**
	 * Reads from System.in, the same stream that main's thread is blocked on.
	 */
	private BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
	private TwitterManager manager = null;

	public CommandReader(TwitterManager manager) {
		this.manager = manager;
	}

	public void read() throws Exception {
		System.out.println("Gind Tweet Again prompt. Tape 'Ctrl+C' to quit.");
		String line = null;
		while (true) {
			try {
				System.out.println();
				System.out.print("send_tweet:/> ");
				// Returns null at end of input, which ends the prompt.
				line = br.readLine();
				if (line == null) {
					return;
				}
				processCommandLine(line);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	protected void processCommandLine(String command) throws Exception {
		// Empty lines are ignored; lines containing only whitespace are passed through unchanged.
		if ((command != null) && (command.length() > 0)) {
			manager.sendMessage(command);
		}
	}
}
